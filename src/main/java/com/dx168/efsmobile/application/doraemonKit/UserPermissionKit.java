/*
 * Adds a DoraemonKit entry that builds a permission list granting every VipActivity.VipType and
 * saves it through UserPermissionHelper as JSON produced by Gson.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.UserPermission;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.VipActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserPermissionKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_user_permission;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        // Grant every VIP permission locally
        ArrayList<UserPermission> userPermissionList = new ArrayList<>();
        for (VipActivity.VipType value : VipActivity.VipType.values()) {
            // Each entry uses the type's permissionName as func, the fixed group HZFW and
            // permission 1, so one entry is saved per enum constant.
            UserPermission up = new UserPermission();
            up.func = value.permissionName;
            up.group = "HZFW";
            up.permission = 1;
            userPermissionList.add(up);
        }
        Gson gson = new Gson();
        // Saving uses the click context, not the top activity. If VipType had no values, an empty
        // JSON array would be saved.
        UserPermissionHelper.saveUserPermissionGson(context, gson.toJson(userPermissionList));
    }
}
