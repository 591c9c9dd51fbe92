/*
 * Receives the outcome of a permission request as two lists of permission names, one granted and
 * one denied.
 */
package permission;

import androidx.annotation.NonNull;

public interface PermissionCallback {
    void onGranted(@NonNull String[] permissions);

    void onDenied(@NonNull String[] permissions);
}
