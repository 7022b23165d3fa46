// Stand-in for Dexter's PermissionToken (not served as a jar): goes on with, or cancels, a request paused for a rationale.
package com.karumi.dexter;

public interface PermissionToken {

    void continuePermissionRequest();

    void cancelPermissionRequest();
}
