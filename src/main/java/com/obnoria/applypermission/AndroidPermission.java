/*
 * Maps each runtime permission the app requests to the Chinese group label shown in permission
 * prompts. PermissionChecker builds its request groups from getValue. It turns denied permission
 * strings back into labels with fromValue, which scans the constants in declaration order and
 * returns null for any string not listed here.
 */
package com.obnoria.applypermission;

import android.Manifest;
import android.text.TextUtils;

public enum AndroidPermission {
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "电话"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储"),
    CAMERA(Manifest.permission.CAMERA, "相机"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "麦克风"),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "位置");

    private String value;
    private String groupName;

    AndroidPermission(String value, String groupName) {
        this.value = value;
        this.groupName = groupName;
    }

    public String getValue() {
        return value;
    }

    public String getGroupName() {
        return groupName;
    }

    public static AndroidPermission fromValue(String value) {
        for (AndroidPermission permission : AndroidPermission.values()) {
            if (TextUtils.equals(permission.value, value)) {
                return permission;
            }
        }
        return null;
    }
}
