// Replaces AndroidUtilCode (com.blankj.utilcode), whose only served version needs AndroidX; written from this project's callers.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: {@code permission(...).callback(cb).request()}. Permission groups
 * ("android.permission-group.LOCATION", "…STORAGE") stand for their permissions. When all are
 * granted the callback's onGranted runs at once; otherwise they are asked for from the top activity
 * (through a headless fragment) and onGranted or onDenied follows the answer. With no activity to
 * ask from, onDenied runs.
 */
public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";

    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    private PermissionUtils(String... permissions) {
        // Only the LOCATION and STORAGE groups are expanded here. Any other group string is passed
        // through as if it were one permission, unlike AndroidUtilCode, which expands its other
        // groups too.
        for (String p : permissions) {
            if ("android.permission-group.LOCATION".equals(p)) {
                this.permissions.addAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION));
            } else if ("android.permission-group.STORAGE".equals(p)) {
                this.permissions.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else {
                this.permissions.add(p);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // With no top activity, or with one that is not a FragmentActivity, this stub reports a
        // denial. AndroidUtilCode instead asks through its own transparent activity, started from
        // the application context.
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            deliver(false);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            deliver(true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            Bundle args = new Bundle();
            args.putStringArray("permissions", missing.toArray(new String[0]));
            fragment.setArguments(args);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            deliver(false);
        }
    }

    private void deliver(boolean granted) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for the permissions once and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionUtils owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == android.content.pm.PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (owner != null) {
                owner.deliver(granted);
            }
        }
    }
}
