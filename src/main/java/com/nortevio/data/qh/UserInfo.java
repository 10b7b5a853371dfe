/*
 * Holds a signed-in user's profile and login credentials: tokens, ids, display names, chat-account
 * ids and several flags, mostly read through getters. Many string fields start as empty strings,
 * while token, head image, nickname, the wechat fields and unionid start as null, so callers meet
 * both defaults. toString serializes the whole object to JSON, and getPhone returns the stored
 * phone either as is or after AES decryption.
 */
package com.nortevio.data.qh;

import android.text.TextUtils;

import com.nortevio.data.AESUtil;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UserInfo {

    /**
     * token, username, roomToken, serverId, brokerCode, hzkdUserName, the wechat fields, userType,
     * unionid and isHzgpNewUser have no setter, so within the language they change only through
     * reflective filling such as Gson's.
     */
    private String token;
    private String phone = "";
    private String username = "";
    private String roomToken = "";
    private int serverId;
    private String headImage;
    private String nickname;
    private String brokerCode = "";
    private String hzkdUserName = "";
    private String ctxsUserName = "";

    private String wechatHeadImg;
    private String wechatNickname;

    private String hxid = "";
    private String hxidPwd = "";
    private String cusId = "";
    private int userType;
    private int isNewUser = 0;
    private String unionid;
    private boolean paySuccess;
    // - 1:不存在 1:没有操作秒赚宝 0：操作过秒赚宝
    private int isHzgpNewUser = -1;
    private boolean hasAdvisor;


    /**
     * True only for the raw value 0; the default -1 and the value 1 both give false.
     */
    public boolean isHzgpNewUser() {
        return isHzgpNewUser == 0;
    }

    @Override
    public String toString() {
        // The negated instanceof test is false for the freshly made Gson, so the result comes from
        // the instrumented NBSGsonInstrumentation.toJson call at the end.
        Gson gson = new Gson();
        if (!(gson instanceof Gson)) {
            return gson.toJson(this); 
        } 
     return NBSGsonInstrumentation.toJson(gson, this); 
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Stores the value exactly as given, whether plain or encrypted; getPhone later tells the two
     * apart by length.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    // 11 位为明文手机号，否则按密文解密
    public String getPhone()
    {
        // A non-empty value of exactly 11 characters is returned unchanged; any other value, such
        // as a 24-character one, an empty string or null, is handed to AESUtil.decrypt and that
        // result is returned.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return phone;
        }
        return AESUtil.decrypt(phone);
    }

    public String getRoomToken() {
        return roomToken;
    }

    public int getServerId() {
        return serverId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUsername() {
        return username;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Decimal text of userType, so the default 0 becomes "0".
     */
    public String getUserTypeString() {
        return String.valueOf(userType);
    }

    public void setHxid(String hxid){
        this.hxid = hxid;
    }

    public void setHxidPwd(String hxidPwd) {
        this.hxidPwd = hxidPwd;
    }

    public void setCusId(String cusId) { this.cusId = cusId; }

    public String getHxid(){
        return hxid;
    }

    public String getHxidPwd(){
        return hxidPwd;
    }

    public String getCusId() { return cusId; }

    public String getHzkdUserName() {
        return hzkdUserName;
    }

    public String getCtxsUserName() {
        return ctxsUserName;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getWechatHeadImg() {
        return wechatHeadImg;
    }

    public void setCtxsUserName(String ctxsUserName) {
        this.ctxsUserName = ctxsUserName;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isHasAdvisor() {
        return hasAdvisor;
    }

    public void setHasAdvisor(boolean hasAdvisor) {
        this.hasAdvisor = hasAdvisor;
    }
}
