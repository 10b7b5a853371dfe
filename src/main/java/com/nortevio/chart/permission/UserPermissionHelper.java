/*
 * Answers feature-permission checks from a per-user permission list, stored as JSON in the shared
 * config file and parsed lazily into a static cache. loadUserPermission fetches the list off the
 * main thread and saves it through saveUserPermissionGson only when its JSON changed. Bus events
 * are posted so listeners can re-check. Each save also records, per phone number, whether any
 * "HZFW" permission is granted. A locally stored paid flag overrides hasPermission and both
 * hasOnePermission methods, and stored values 1 and 2 both count as granted.
 */
package com.nortevio.chart.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.CommonResult;
import com.nortevio.data.UserPermission;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.UserPermissionApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserPermissionHelper extends ConfigHelper {

    private static final String KEY_PERMISSIONS_OF_USER = "key_permissions_of_user";

    /**
     * Result of getUserPermission when the list is empty or has no match; it is public and
     * non-final, so it stays at Java's default 0 unless other code assigns it.
     */
    public static int PERMISSION_DEFAULT;

    /**
     * Checks run in order: a paid user passes every function, then a function in
     * FUNCS_AFTER_LOCGIN needs only a login, and any other function is looked up in group "HZFW",
     * where a result above PERMISSION_NONE (0) grants it.
     */
    public static boolean hasPermission(Context context, String func) {
        //如果是已支付用户，功能都有
        if (userHasPaid(context)) {
            return true;
        }

        if (UserPermissionApi.FUNCS_AFTER_LOCGIN.contains(func)) {
            return UserHelper.getInstance().isLogin();
        }
        return getUserPermission(context, "HZFW", func) > ChartConstants.PERMISSION_NONE;
    }


    /**
     * Null or empty means the next getUserPermissionCache call re-reads preferences;
     * saveUserPermissionGson and clear reset it to null so new JSON gets parsed.
     */
    private static List<UserPermission> userPermissionCache;

    /**
     * Only the first record matching both group and func counts, and its stored 1 or 2 becomes 1
     * while anything else becomes 0. For example, a record ("HZFW", f, 2) yields 1. An empty list
     * or no match gives PERMISSION_DEFAULT.
     */
    public static int getUserPermission(Context context, String group, String func) {
        List<UserPermission> permissionList = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(permissionList)) {
            return PERMISSION_DEFAULT;
        }
        for (UserPermission permission : permissionList) {
            if (TextUtils.equals(group, permission.group) && TextUtils.equals(func, permission.func)) {
                return permission.permission == 1 || permission.permission == 2 ? 1 : 0;
            }
        }
        return PERMISSION_DEFAULT;
    }

    /**
     * Ignores func: any record in the group holding 1 or 2 is enough, and an empty list gives
     * false rather than a default.
     */
    public static boolean hasOnePermission(Context context, String group) {
        //如果是已支付用户，判断一个功能的操作都可以
        if (userHasPaid(context)) {
            return true;
        }
        List<UserPermission> permissionList = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(permissionList)) {
            return false;
        }
        for (UserPermission permission : permissionList) {
            if (TextUtils.equals(group, permission.group) &&
                    (permission.permission == ChartConstants.PERMISSION_STANDARD ||
                            permission.permission == 2)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * For each FUNCS_VIP entry in order, only the first record matching group and func is read. If
     * that record holds 0 and a later duplicate holds 1, the func counts as not granted and the
     * next VIP func is tried.
     */
    public static boolean hasOneVipPermission(Context context, String group) {
        List<UserPermission> permissionList = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(permissionList)) {
            return false;
        }

        for (String func : UserPermissionApi.FUNCS_VIP) {
            boolean hasPermission = false;
            // 只看第一条匹配的记录
            for (UserPermission permission : permissionList) {
                if (TextUtils.equals(group, permission.group) &&
                        TextUtils.equals(func, permission.func)) {
                    hasPermission = permission.permission == ChartConstants.PERMISSION_STANDARD ||
                            permission.permission == 2;
                    break;
                }
            }
            if (hasPermission) {
                return true;
            }
        }
        return false;
    }

    private static String getUserPermissionGson(Context context) {
        return getSharedPreferences(context).getString(KEY_PERMISSIONS_OF_USER, null);
    }

    /**
     * Parses only when the cache is null or empty, so a saved empty list is re-read on every call.
     * The result is never null, but when filled it is the shared cache itself, so a caller's
     * changes affect all later lookups.
     */
    public static List<UserPermission> getUserPermissionCache(Context context) {
        if (ArrayUtils.isEmpty(userPermissionCache)) {
            String gsonString = getUserPermissionGson(context);
            if (!TextUtils.isEmpty(gsonString)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<UserPermission>>() {
                }.getType();
                userPermissionCache = gson.fromJson(gsonString, type);
            }
        }
        return userPermissionCache == null ? new ArrayList<UserPermission>() : userPermissionCache;
    }


    public static void saveUserPermissionGson(Context context, String gsonString) {
        // Cleared first so the next read parses the new JSON instead of returning the old list.
        userPermissionCache = null;
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(KEY_PERMISSIONS_OF_USER, gsonString);
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // phone-number record computed next already sees the new list.
        editor.apply();
        saveUserPermissionByPhoneNumber(context);

        BusProvider.getInstance().post(new Event.PermissionChangeEvent());
    }

    /**
     * Removes only the list and its cache; the per-phone-number map and paid flags live under
     * other keys and stay.
     */
    public static void clear(Context context) {
        userPermissionCache = null;
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(KEY_PERMISSIONS_OF_USER);
        editor.apply();
        BusProvider.getInstance().post(new Event.PermissionChangeEvent());
    } 

    /**
     * 获取用户权限列表
     */
    public static void loadUserPermission(final Context context, final Consumer<Boolean> permissionLoadConsumer) {
        // Without a login or username, the consumer gets false at once and no bus event is posted.
        // Otherwise the request runs on the io scheduler and both callbacks run on the main
        // thread.
        UserHelper userHelper = UserHelper.getInstance();
        String loginName = userHelper.getUserInfo().getUsername();
        if (!userHelper.isLogin() || TextUtils.isEmpty(loginName)) {
            if (permissionLoadConsumer != null) {
                try {
                    permissionLoadConsumer.accept(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        UserPermissionApi permissionApi = ApiFactory.getUserPermissionApi();
        Observable<CommonResult<List<UserPermission>>> observable = permissionApi.getUserPermissions(loginName, UserPermissionApi.GROUPS_OF_PERMISSION);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResult<List<UserPermission>>>() {
            @Override
            public void accept(CommonResult<List<UserPermission>> commonResult) throws Exception {

                if (commonResult != null && commonResult.isSuccess()) {
                    // Comparing serialized JSON skips the save and its PermissionChangeEvent when
                    // the server returns the same list. A first load, against a null stored value,
                    // always saves.
                    String oldPermissionString = getUserPermissionGson(context);
                    String currentPermissionString = new Gson().toJson(commonResult.data);
                    if (!TextUtils.equals(oldPermissionString, currentPermissionString)) {
                        saveUserPermissionGson(context, currentPermissionString);
                    }
                    // Posted on every successful response, changed or not, before the consumer
                    // hears true; on an unsuccessful result the consumer hears false first.
                    BusProvider.getInstance().post(new Event.PermissionLoadCompleteEvent());

                    if (permissionLoadConsumer != null) {
                        permissionLoadConsumer.accept(true);
                    }
                } else {
                    if (permissionLoadConsumer != null) {
                        permissionLoadConsumer.accept(false);
                    }
                    BusProvider.getInstance().post(new Event.PermissionLoadCompleteEvent());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request errors end like an unsuccessful result: false to the consumer, then the
                // load-complete event.
                if (permissionLoadConsumer != null) {
                    permissionLoadConsumer.accept(false);
                }
                BusProvider.getInstance().post(new Event.PermissionLoadCompleteEvent());
            }
        });
    }

    /**
     * Keeps a JSON map of phone number to granted-or-not in a separate preference file,
     * overwriting any earlier entry for the same number. The value comes from hasOnePermission, so
     * a paid user is recorded as true.
     */
    private static void saveUserPermissionByPhoneNumber(Context context) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo == null) return;
        String phoneNumber = userInfo.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        boolean hasPermission = hasOnePermission(context, "HZFW");

        SharedPreferences perSp = SharedPreferenceUtil.getSharedPreference(context, "user_permission_file");
        String mapJson = perSp.getString("key_user_permissions_by_phonenumber", null);

        Map<String, Boolean> permissionMap;
        if (!TextUtils.isEmpty(mapJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            permissionMap = gson.fromJson(mapJson, type);
        } else {
            permissionMap = new HashMap<>();
        }

        permissionMap.put(phoneNumber, hasPermission);

        Gson gson = new Gson();
        String newMapJson = gson.toJson(permissionMap);
        SharedPreferences.Editor ed = perSp.edit();
        ed.putString("key_user_permissions_by_phonenumber", newMapJson);
        ed.commit();
    }

    /**
     * Reads the phone-number map, not the list, so it is true when any stored number was recorded
     * with permission, not only the current one. Iteration stops at the first true.
     */
    public static boolean hasOnePermission(Context context) {
        //如果已支付，返回true
        if (userHasPaid(context)) {
            return true;
        }

        SharedPreferences perSp = SharedPreferenceUtil.getSharedPreference(context, "user_permission_file");

        String permissionMapJson = perSp.getString("key_user_permissions_by_phonenumber", null);

        if (TextUtils.isEmpty(permissionMapJson)) {
            return false;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Boolean>>() {
        }.getType();
        Map<String, Boolean> permissionMap = gson.fromJson(permissionMapJson, type);

        boolean isHasPermission = false;
        Iterator iterator = permissionMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) iterator.next();

            isHasPermission = pair.getValue();
            if (isHasPermission) {
                break;
            }
        }

        return isHasPermission;
    }

    /**
     * A false argument writes nothing, so a true already saved for that account stays.
     */
    public static void saveHasPaidStatus(Context context, String account, boolean hasPaid) {
        if (hasPaid) {
            SharedPreferenceUtil.saveBoolean(context, "key_pay_status_by_phone_number" + account, true);
        }
    }

    /**
     * Matches a flag from saveHasPaidStatus only when its account was this phone number; with no
     * user info or phone number the user counts as unpaid.
     */
    public static boolean userHasPaid(Context context) {
        UserInfo info = UserHelper.getInstance().getUserInfo();
        if (info == null) {
            return false;
        }
        String phoneNumber = info.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return SharedPreferenceUtil.getBoolean(context, "key_pay_status_by_phone_number" + phoneNumber, false);
    }

}
