/*
 * Only the context is set by the constructor; every other public field keeps its Java default
 * (null, false or zero) until the caller assigns it. Nothing here checks or combines the fields,
 * so any combination can be handed on.
 */
package unnamed;

import android.content.Context;

/**
 * What a permission request asks for and says; the caller fills the fields and hands them to the
 * permission screen.
 */
public class PermissionRequestBuilder {

    public Context context;
    public PermissionListener permissionListener;
    public String[] permissions;
    public String rationaleTitle;
    public String rationaleMessage;
    public String denyTitle;
    public String denyMessage;
    public boolean hasSettingButton;
    public String deniedCloseButtonText;
    public String rationaleConfirmText;
    public String settingButtonText;
    public int screenOrientation;

    public PermissionRequestBuilder(Context context) {
        this.context = context;
    }
}
