/*
 * Holds the permission query plus a group name, function codes under it and lists of those codes,
 * all implicitly public static final.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.UserPermission;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserPermissionApi {

    String PERMISSION_REQUEST_PATH = "api/rest/users/permissions/list";

    String GROUP_HZFW = "HZFW";
    /**
     * Joining a one-element array yields "HZFW". The value is built by a method call, so unlike
     * the path it cannot be used inside an annotation.
     */
    String GROUPS_OF_PERMISSION = Joiner.on(",").join(new String[]{GROUP_HZFW});

    String FUNC_BDW = "HZFW.bdw";
    String FUNC_SQJZ = "HZFW.sqjz";
    String FUNC_CHYSP = "HZFW.chysp";
    String FUNC_AIZG = "HZFW.aizg";
    String FUNC_CGKJ = "HZFW.cgkj";
    String FUNC_HJTD = "HZFW.hjtd";
    String FUNC_HJBS = "HZFW.hjbs";
    String FUNC_JJLD = "HZFW.jjld";
    String FUNC_DKZB = "HZFW.dkzb";


    @Deprecated
    String FUNC_CMFB = "HZFW.cmfb";
    @Deprecated
    String FUNC_DKQS = "HZFW.dkqs";
    @Deprecated
    String FUNC_SSLJZF = "HZFW.ssljzf";
    @Deprecated
    String FUNC_JHLD = "HZFW.jhld";
    @Deprecated
    String FUNC_QSQN = "HZFW.qsqn";
    @Deprecated
    String FUNC_MSJP = "HZFW.msjp";
    @Deprecated
    String FUNC_WLKX = "HZFW.wlkx";


    /**
     * FUNCS_VIP mixes current and deprecated codes, while FUNCS_AFTER_LOCGIN holds only deprecated
     * ones. All three lists are mutable ArrayLists shared through the interface.
     */
    List<String> FUNCS_VIP = Lists.newArrayList(FUNC_HJBS, FUNC_CMFB, FUNC_SQJZ, FUNC_BDW, FUNC_DKQS, FUNC_HJTD);
    List<String> FUNCS_AFTER_LOCGIN = Lists.newArrayList(FUNC_CMFB, FUNC_WLKX, FUNC_DKQS, FUNC_SSLJZF, FUNC_JHLD, FUNC_MSJP);
    /**
     * Lists each of the 16 FUNC_ codes exactly once, deprecated ones included.
     */
    List<String> FUNCS_ALL = Lists.newArrayList(FUNC_WLKX, FUNC_AIZG, FUNC_HJBS, FUNC_CMFB, FUNC_SQJZ, FUNC_BDW,
            FUNC_HJTD, FUNC_DKQS, FUNC_SSLJZF, FUNC_JHLD, FUNC_MSJP, FUNC_CGKJ, FUNC_QSQN, FUNC_JJLD, FUNC_DKZB, FUNC_CHYSP);

    // 获取用户权限
    @GET(PERMISSION_REQUEST_PATH)
    Observable<CommonResult<List<UserPermission>>> getUserPermissions(@Query("username") String username, @Query("groups") String groups);
}
