// Stand-in for Dexter's MultiplePermissionsReport (not served as a jar): the granted and denied permissions of a check.
package com.karumi.dexter;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Dexter's report, this class has no areAllPermissionsGranted. An empty denied list means
 * every permission was granted.
 */
public class MultiplePermissionsReport {

    private final List<PermissionGrantedResponse> granted = new ArrayList<>();
    private final List<PermissionDeniedResponse> denied = new ArrayList<>();

    void add(PermissionGrantedResponse response) {
        granted.add(response);
    }

    void add(PermissionDeniedResponse response) {
        denied.add(response);
    }

    public List<PermissionGrantedResponse> getGrantedPermissionResponses() {
        return granted;
    }

    public List<PermissionDeniedResponse> getDeniedPermissionResponses() {
        return denied;
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        for (PermissionDeniedResponse response : denied) {
            if (response.isPermanentlyDenied()) {
                return true;
            }
        }
        return false;
    }
}
