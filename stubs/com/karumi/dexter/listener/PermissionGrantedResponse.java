// Stand-in for Dexter's PermissionGrantedResponse (not served as a jar): a permission the activity holds.
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {

    private final PermissionRequest request;

    public PermissionGrantedResponse(PermissionRequest request) {
        this.request = request;
    }

    public String getPermissionName() {
        return request.getName();
    }
}
