/*
 * Each nested class names an Android class through @Implements. Tab, Host and Spec add no
 * @Implementation methods. Sandbox replaces a single static method with a fixed answer.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

// Preparación del host (Robolectric): sombras vacías que devuelven el código real de Android a las
// pestañas, para que TabHost inicie de verdad los grupos y sus actividades hijas.
public class SombrasHost
{
	@Implements(TabActivity.class)
	public static class Tab extends ShadowActivityGroup {}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {}

	// El arranque de SDK 35 la consulta con un contexto de sistema que Robolectric deja nulo.
	@Implements(SdkSandboxActivityAuthority.class)
	public static class Sandbox
	{
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
		{
			// Always false, so every intent is treated as an ordinary activity launch and the
			// start path never uses the null system context.
			return false;
		}
	}
}
