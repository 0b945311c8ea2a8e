package com.valvivo.library.base;

import java.util.List;

/**
 * Callback for a permission request; onGranted when all pass, else onDenied with the rest.
 */
public interface PermissionListener {

    /**
     * Authorization passed.
     * 权限通过
     */
    void onGranted();

    /**
     * Denial of permissions (some denied, some not requested, etc.)
     * @param deniedPermission 权限不通过（有被拒绝也有未请求的权限等）
     */
    void onDenied(List<String> deniedPermission);
}
