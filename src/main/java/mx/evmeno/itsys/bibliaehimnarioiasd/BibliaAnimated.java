/*
 * Shows the Bible screen. On creation it stores itself in the public static instance field, then
 * starts BibliaActivity as a child under the key "BibliaAnimated".
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.content.Intent;
import android.os.Bundle;

public class BibliaAnimated extends AnimatedActivityGroup 
{
	public static BibliaAnimated instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		instance = this;

		// inicia child activity
		startChildActivity("BibliaAnimated", new Intent(this, BibliaActivity.class));
	}
}
