/*
 * onPermissionDenied receives the names of the refused permissions as a list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Hears the answer of the permission screen.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
