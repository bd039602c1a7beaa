// Stand-in for the permission library's screen, whose served release reports denials as a List,
// not the ArrayList that the launcher's listener takes. It asks for the permissions in its intent
// that are not granted yet and tells the listener which were granted or denied, then finishes.
// It shows no rationale or denial dialog.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.PermissionListener;

/**
 * Checks each permission named in the intent's "permissions" extra and asks the system only for
 * those not yet granted. The answer goes to the static listener that startActivity set, and when
 * nothing is needed it reports granted at once and finishes.
 */
public class TedPermissionActivity extends Activity {

    static final int REQUEST_CODE = 10;
    private static PermissionListener listener;

    /** Starts the screen with the request in the intent; listener hears the answer. */
    public static void startActivity(Context context, Intent intent, PermissionListener permissionListener) {
        listener = permissionListener;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            answer(needed);
        } else {
            requestPermissions(needed.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        answer(denied);
    }

    private void answer(ArrayList<String> denied) {
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}
