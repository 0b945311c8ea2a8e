// Small replacement for AndPermission 1.x (com.yanzhenjie.permission; no served version has the calls
// this project makes): the answer to a permission request.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
