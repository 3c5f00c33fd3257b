/*
 * Shows the hymnal screen. On creation it stores itself in the public static instance field, then
 * starts HimnarioActivity as a child under the key "HimnarioAnimated".
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.content.Intent;
import android.os.Bundle;

public class HimnarioAnimated extends AnimatedActivityGroup 
{
	public static HimnarioAnimated instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		instance = this;

		// inicia child activity
		startChildActivity("HimnarioAnimated", new Intent(this, HimnarioActivity.class));
	}
}
