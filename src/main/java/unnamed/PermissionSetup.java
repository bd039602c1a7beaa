/*
 * with returns a new PermissionRequestBuilder on each call, so no two requests share one.
 */
package unnamed;

import android.content.Context;

/**
 * Starts a permission request.
 */
public class PermissionSetup {

    public static PermissionRequestBuilder with(Context context) {
        return new PermissionRequestBuilder(context);
    }
}
