/*
 * Treats a null permission array and an empty one alike, as nothing to request.
 */
package unnamed;

public class PermissionUtils {

    public static boolean isEmpty(String[] permissions) {
        return permissions == null || permissions.length == 0;
    }
}
