// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): asks Android for runtime permissions and reports granted and denied ones.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * {@code XXPermissions.with(activity).permission(...).request(callback)}: permissions already held
 * are reported granted at once; the others are asked for through a headless fragment of the
 * activity, and the callback hears the outcome.
 */
public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || permissions.isEmpty()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Headless fragment that asks once and removes itself when Android answers. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A5A;
        String[] permissions;
        List<String> allPermissions;
        OnPermissionCallback callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions == null) {
                // Re-created by the system without its request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!asked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                asked = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : allPermissions) {
                int i = Arrays.asList(names).indexOf(p);
                boolean ok = i >= 0 ? results[i] == PackageManager.PERMISSION_GRANTED
                        : activity != null && activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(p);
            }
            if (!granted.isEmpty()) {
                callback.onGranted(Collections.unmodifiableList(granted), denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) {
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(p)) {
                        never = true;
                    }
                }
                callback.onDenied(Collections.unmodifiableList(denied), never);
            }
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
