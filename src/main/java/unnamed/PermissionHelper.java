/*
 * Writes true under each permission's own name into the private preferences file named by PREFS,
 * so a later lookup of a name shows whether it was ever asked for. apply saves in the background
 * and returns at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, in shared preferences, which permissions the app has asked for.
 */
public class PermissionHelper {

    public static final String PREFS = "permission_requested";

    public static void markPermissionsRequested(Context context, String[] permissions) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }
}
