/*
 * Shows child activities inside one group window: each start swaps the group's whole content for
 * the child's window view, which fades in, replacing whatever child was shown before.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimatedActivityGroup extends ActivityGroup 
{
	// Inicia la actividad hija con ese id y muestra su ventana como contenido del grupo
	public void startChildActivity(String id, Intent intent) 
	{
		View vista = getLocalActivityManager().startActivity(id, intent).getDecorView();
		vista.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		setContentView(vista);
	}
}
