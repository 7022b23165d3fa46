// Stand-in for Dexter (not served as a jar): withActivity(..).withPermissions(..).withListener(..).check() asks the
// framework which permissions the activity holds (checkSelfPermission) and reports on the main thread. No system
// prompt is shown. Denied permissions for which shouldShowRequestPermissionRationale is true are first handed to
// onPermissionRationaleShouldBeShown with a token; the report follows the token's continue or cancel. In the report a
// denied permission is permanently denied when shouldShowRequestPermissionRationale is false for it.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public final class Dexter {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PermissionRequest> rationale = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission) && activity.shouldShowRequestPermissionRationale(permission)) {
                        rationale.add(new PermissionRequest(permission));
                    }
                }
                if (rationale.isEmpty()) {
                    report();
                } else {
                    listener.onPermissionRationaleShouldBeShown(rationale, new Token());
                }
            }
        });
    }

    private boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void report() {
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        for (String permission : permissions) {
            PermissionRequest request = new PermissionRequest(permission);
            if (isGranted(permission)) {
                report.add(new PermissionGrantedResponse(request));
            } else {
                report.add(new PermissionDeniedResponse(request,
                        !activity.shouldShowRequestPermissionRationale(permission)));
            }
        }
        listener.onPermissionsChecked(report);
    }

    /** Ends the paused request once: either call posts the report; later calls do nothing. */
    private final class Token implements PermissionToken {
        private boolean used;

        @Override
        public void continuePermissionRequest() {
            finish();
        }

        @Override
        public void cancelPermissionRequest() {
            // This does the same as continuing, because no prompt is shown. In Dexter, cancelling
            // reports the paused permissions as denied without asking the system, while continuing
            // shows the prompt.
            finish();
        }

        private void finish() {
            if (used) {
                return;
            }
            used = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }
}
