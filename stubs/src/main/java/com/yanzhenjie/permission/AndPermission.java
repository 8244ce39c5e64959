// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves: asks the system
// for runtime permissions from an activity, then runs onGranted with them all, or onDenied with
// those refused.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A plain Activity that is not a FragmentActivity throws ClassCastException at this cast,
     * whereas the library accepts any Activity.
     */
    public static AndPermission with(Activity activity) {
        return new AndPermission((FragmentActivity) activity);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String[]... groups) {
        for (String[] group : groups) permissions.addAll(Arrays.asList(group));
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    /**
     * Unlike the library, which fails when an asked permission is missing from the manifest, this
     * stub never checks the manifest.
     */
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish(missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "AndPermission").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    private void finish(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }

    /** Asks the system on behalf of the activity and hands the answer back. */
    public static final class RequestFragment extends Fragment {
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) refused.add(names[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.finish(refused);
        }
    }
}
