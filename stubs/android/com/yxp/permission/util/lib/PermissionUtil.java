// Stand-in for the yxp PermissionUtil: asks Android for permissions through a headless fragment and
// answers onPermissionGranted() or onPermissionDenied(refused...) on the main thread (never onRationalShow).
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /** The activity must be a FragmentActivity (all the app's activities are). */
    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        if (denied(activity, permissions, null).length == 0) {
            new Handler(Looper.getMainLooper()).post(callBack::onPermissionGranted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission").commitAllowingStateLoss();
    }

    /** The permissions not granted, by the system now or (when given) by the request's results. */
    private static String[] denied(Activity activity, String[] permissions, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int result = results != null && i < results.length ? results[i]
                    : ContextCompat.checkSelfPermission(activity, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied.toArray(new String[0]);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionResultCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callBack == null) {
                // Recreated without its caller: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An interrupted request comes back empty and counts as refused.
            String[] denied = permissions.length == 0 ? this.permissions : denied(requireActivity(), permissions, grantResults);
            if (denied.length == 0) {
                callBack.onPermissionGranted();
            } else {
                callBack.onPermissionDenied(denied);
            }
        }
    }
}
