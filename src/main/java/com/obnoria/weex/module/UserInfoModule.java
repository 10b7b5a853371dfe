/*
 * Gives Weex pages the current user as a map and keeps one long-lived callback informed of login
 * changes. The constructor registers a listener with the routed UserInfoProvider. On each
 * login-status change the listener resends getUserInfoMap to the callback stored by
 * getLongLiveUserInfo, until onActivityDestroy clears it. The other methods pass updates and
 * queries through to the provider.
 */
package com.obnoria.weex.module;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.providers.UserInfoProvider;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class UserInfoModule extends WXModule {
    public static final String TAG = "UserInfoModule";

    /**
     * Holds only the latest callback given to getLongLiveUserInfo; while it is null, login changes
     * are not pushed.
     */
    private JSCallback userInfoCallback;

    public UserInfoModule() {
        addLoginStatusChangeCallback();
        Log.i(TAG, "user info module: " + this);
    }

    private void addLoginStatusChangeCallback() {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        // The weak reference stops the provider-held listener from keeping a destroyed module
        // alive; each new module instance registers one more listener.
        final WeakReference<UserInfoModule> moduleRef = new WeakReference<>(this);
        requestProvider.addLoginStatusCallback(isLogin -> {
            UserInfoModule module = moduleRef.get();
            if (module != null && module.userInfoCallback != null) {
                // isLogin itself is ignored; the full map is rebuilt and pushed on every change.
                module.userInfoCallback.invokeAndKeepAlive(module.getUserInfoMap());
            }
        });

    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Stops pushes after the activity ends, although the listener stays registered.
        userInfoCallback = null;
    }

    @JSMethod
    public void getUserInfo(JSCallback callback) {
        callback.invoke(getUserInfoMap());
    }

    @JSMethod
    public void getLongLiveUserInfo(JSCallback callback) {
        this.userInfoCallback = callback;
        callback.invokeAndKeepAlive(getUserInfoMap());
    }

    private Map<String, Object> getUserInfoMap() {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        Object user = requestProvider.getUserInfo();
        // Round-trips the user object through JSON text to get a mutable map of its serialized
        // fields, to which the active-user flag is then added.
        Map json = JSON.parseObject(JSON.toJSONString(user));
        // 给h5 添加 globAccUserType字段
        json.put("globAccUserType", UserHelper.getInstance().isActiveUser());

        return json;
    }

    @JSMethod
    public void updateUserInfo(Map<String, String> map) {

        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        requestProvider.updateUserInfo(map);
    }

    @JSMethod
    public void getCtxsUserInfo(final JSCallback callback) {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        // Kept alive so the provider may answer more than once.
        requestProvider.getCtxsUserInfo(info -> callback.invokeAndKeepAlive(info));
    }

    @JSMethod
    public void getRiskUserInfo(final JSCallback callback) {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        requestProvider.getRiskUserInfo(callback);
    }

    @JSMethod
    public void fetchOptionalStock(final JSCallback callback) {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        requestProvider.fetchOptionalStock(callback);
    }

    @JSMethod
    public void fetchOptionalStockDicStr(final JSCallback callback) {
        UserInfoProvider requestProvider = (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
        requestProvider.fetchOptionalStockDicStr(callback);
    }
}
