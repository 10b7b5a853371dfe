/*
 * Declares user-account access for Weex pages as an ARouter provider: a synchronous UserInfo
 * getter and updater, asynchronous lookups through JSCallback or the nested callback interfaces,
 * and registration of listeners for login-state changes. Whether registered listeners are kept or
 * replaced is left to implementations.
 */
package com.obnoria.weex.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.nortevio.data.CTXSUserInfo;
import com.nortevio.data.qh.UserInfo;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public interface UserInfoProvider extends IProvider {
    public String PATH = "/yskj/weex/userinfo";

    void getCtxsUserInfo(CtxsUserInfoCallback callback);

    void addLoginStatusCallback(LoginStatusCallback callback);

    void addJsCallback(JSCallback callback);

    UserInfo getUserInfo();

    void updateUserInfo(Map<String,String> userInfo);

    interface LoginStatusCallback{
        void onLoginStatusChange(boolean isLogin);
    }
    interface CtxsUserInfoCallback{
        void invoke(CTXSUserInfo userInfo);
    }

    void fetchOptionalStock(JSCallback callback);

    void fetchOptionalStockDicStr(JSCallback callback);

    void getRiskUserInfo(JSCallback callback);
}
