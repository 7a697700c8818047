// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback): the answer to a permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the granted permissions; all is true when every requested one was granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** Called with the denied permissions; never is true when Android will not ask again for one of them. */
    void onDenied(@NonNull List<String> permissions, boolean never);
}
