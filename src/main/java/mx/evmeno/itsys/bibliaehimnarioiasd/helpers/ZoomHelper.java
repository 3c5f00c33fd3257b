/*
 * Stores two independent zoom sizes, one for the Bible and one for the hymnal, in the app's
 * default shared preferences; every method reaches them through the static context, so it must be
 * assigned before the first call.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ZoomHelper {

    private static final String ZOOM_BIBLIA = "zoom_b";
    private static final String ZOOM_HIMNARIO = "zoom_h";

    /**
     * Both getters return this until a size has been saved under their key.
     */
    private static final int ZOOM_DEFAULT = 20;

    public static Context context;

    public static void setZoomBiblia(int size){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes in the background and reports no success or failure.
        pref.edit().putInt(ZOOM_BIBLIA, size).apply();
    }

    public static void setZoomHimnario(int size){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putInt(ZOOM_HIMNARIO, size).apply();
    }

    public static int getZoomBiblia() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(ZOOM_BIBLIA, ZOOM_DEFAULT);
    }

    public static int getZoomHimnario() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(ZOOM_HIMNARIO, ZOOM_DEFAULT);
    }
}
