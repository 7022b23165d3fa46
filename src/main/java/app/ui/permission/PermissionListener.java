/*
 * Reacts to the result of a multi-permission request for the given MainActivity.
 * onPermissionsChecked ignores granted permissions. For denied ones, it shows a short denial toast
 * per permission, or, once any permission is permanently denied, shows a single dialog offering
 * the app settings and stops. onPermissionRationaleShouldBeShown asks the user to allow the
 * permissions and passes the request's token to every way out of that dialog.
 */
package app.ui.permission;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CancelPermissionListener;
import app.listeners.CancelPermissionOnDismissListener;
import app.listeners.ContinuePermissionListener;
import app.listeners.DismissDialogListener3;
import app.listeners.OpenAppSettingsListener;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ixmebex.musajjal.Activities.MainActivity;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener{
    public final MainActivity activity;



    public PermissionListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
            // granted permissions are only matched, nothing else is done with them
            switch (response.getPermissionName()) {
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                default:
                    break;
            }
        }

        // The permanent-denial check applies to the whole report. It is true on the very first
        // denied response whenever any permission is permanently denied, whichever one that is.
        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
            if (report.isAnyPermissionPermanentlyDenied()) {
                switch (response.getPermissionName()) {
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.READ_CONTACTS":
                    case "android.permission.WRITE_CONTACTS":
                        Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Permissions Needed");
                builder.setMessage("Please allow permissions to save database and send messages");
                builder.setPositiveButton("Allow", new OpenAppSettingsListener(activity));
                builder.setNegativeButton("Cancel", new DismissDialogListener3(activity));
                builder.show();
                // Returning here shows the dialog only once. For example, if READ_CONTACTS is
                // denied first and WRITE_CONTACTS is permanently denied, only READ_CONTACTS gets a
                // toast before the dialog.
                return;
            }
            // With no permanent denial, each denied permission among the four listed gets its own
            // toast, so two denied permissions give two toasts. Other permission names get none.
            switch (response.getPermissionName()) {
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Dexter holds the request until the token is continued or cancelled, so the Allow button, the
     * Cancel button and the dismiss listener all receive it.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> PermissionRequests, PermissionToken token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Please allow permission");
        builder.setMessage("Please allow permission to save database and send messages");
        builder.setPositiveButton("Allow", new ContinuePermissionListener(activity, token));
        builder.setNegativeButton("Cancel", new CancelPermissionListener(activity, token));
        builder.setOnDismissListener(new CancelPermissionOnDismissListener(activity, token));
        builder.show();
    }
}
