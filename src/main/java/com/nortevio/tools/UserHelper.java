/*
 * Holds the signed-in user's session for the whole process through one shared instance. Account
 * records (UserInfo, CTXSUserInfo, Weixin, Csr) are stored as JSON strings in a private
 * SharedPreferences file and cached in fields. Each save commits through doTransaction and then
 * nulls the cached field, so the next getter re-parses the stored string with Gson. Token, login
 * state, phone, nickname and avatar are all derived from the stored UserInfo, while the course,
 * homework, sign-in and dialog flags live in memory only. init, or the deprecated
 * getInstance(Context), must run before any read or write, since only they set the preferences and
 * editor.
 */
package com.nortevio.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.data.CTXSUserInfo;
import com.nortevio.data.Csr;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.yg.Weixin;
import com.google.gson.Gson;

public class UserHelper {
    private Weixin weixin;
    private Csr csr;
    private UserInfo userInfo;
    private CTXSUserInfo ctxsUserInfo;
    private boolean hasBoughtCourse;
    private int lackHomework;
    private boolean hasSignIn;
    private StockSchoolBean.StockSchoolItem stockSchoolItem;
    private boolean isJoinTraining;
    private boolean showFloatDialog;  // 是否显示浮层引导开通
    private String wxScene = "";
    private boolean getFlashNum = false;

    public boolean isGetFlashNum() {
        return getFlashNum;
    }

    public void setGetFlashNum(boolean getFlashNum) {
        this.getFlashNum = getFlashNum;
    }

    public String getWxScene() {
        return wxScene;
    }

    public void setWxScene(String wxScene) {
        this.wxScene = wxScene;
    }

    public void setStockSchoolItem(StockSchoolBean.StockSchoolItem stockSchoolItem){
        this.stockSchoolItem = stockSchoolItem;
    }

    public StockSchoolBean.StockSchoolItem getStockSchoolItem(){
        return stockSchoolItem;
    }

    public static final int TYPE_REDAY_PLACE = 777;
    public static final int TYPE_REDAY_START = 778;
    public static final int TYPE_STUDYING = 779;
    public static final int TYPE_NO_BUY = 780;       // 未购买课程的用户
    /**
     * Starts at TYPE_NO_BUY, and logout puts it back there.
     */
    private int userStudyStatus = TYPE_NO_BUY;       // 用户学习状态

    private SharedPreferences sharedPreferences;
    /**
     * One editor is reused by every write; each put or transaction ends with commit, which writes
     * to disk synchronously on the calling thread.
     */
    private SharedPreferences.Editor editor;

    /**
     * Preference key that logout removes; getToken does not read it and takes the token from the
     * stored UserInfo instead.
     */
    public static String TOKEN = "token";

    /**
     * Keys are fully qualified class names, so moving or renaming one of these classes changes its
     * key and leaves earlier stored data unread.
     */
    private static final String KEY_CSR = Csr.class.getName();
    private static final String KEY_WX = Weixin.class.getName();
    private static final String KEY_USER = UserInfo.class.getName();
    private static final String KEY_CTXS_USER = CTXSUserInfo.class.getName();

    private static UserHelper instance;

    public static String sendPhone = "";

    private UserHelper() {
    }

    /**
     * Only creates the instance and loads no preferences, so init must also be called once before
     * use.
     */
    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null) {
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        sharedPreferences = application.getSharedPreferences(UserHelper.class.getName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Sets the preferences only when it creates the instance; if getInstance() created it first,
     * this context is ignored and preferences stay unset until init runs.
     */
    @Deprecated
    public static UserHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserHelper();
            instance.sharedPreferences = context.getApplicationContext().getSharedPreferences(UserHelper.class.getName(), Context.MODE_PRIVATE);
            instance.editor = instance.sharedPreferences.edit();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Each put commits on its own; to write several values in one commit, stage them inside
     * doTransaction instead.
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveUserInfo(final UserInfo userInfo) {
        doTransaction(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    userInfo.setPhone(userInfo.getPhone());
                    // Stored with toString while getUserInfo parses with Gson, so toString must
                    // produce JSON that Gson maps back onto UserInfo.
                    editor.putString(KEY_USER, userInfo.toString());
                }
            }
        });
        // Cleared even when userInfo is null, so the next getUserInfo reloads whatever is stored.
        this.userInfo = null;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String userString = sharedPreferences.getString(KEY_USER, "");
            // When nothing is stored, each call returns a fresh, uncached UserInfo, so changes
            // made to it are not kept.
            if (TextUtils.isEmpty(userString)) return new UserInfo();
            userInfo = new Gson().fromJson(userString, UserInfo.class);
        }
        return userInfo;
    }

    public void saveCTXSUserInfo(final CTXSUserInfo ctxsUserInfo) {
        doTransaction(new Runnable() {
            @Override
            public void run() {
                if (ctxsUserInfo != null) {
                    editor.putString(KEY_CTXS_USER, new Gson().toJson(ctxsUserInfo));
                }
            }
        });
        this.ctxsUserInfo = null;
    }

    public CTXSUserInfo getCTXSUserInfo() {
        if (ctxsUserInfo == null) {
            String csrString = sharedPreferences.getString(KEY_CTXS_USER, "");
            // Unlike the other getters, this returns null when nothing is stored, so callers must
            // check for null.
            if (TextUtils.isEmpty(csrString)) return ctxsUserInfo;
            ctxsUserInfo = new Gson().fromJson(csrString, CTXSUserInfo.class);
        }
        return ctxsUserInfo;
    }

    public void saveWeixin(final Weixin weixin) {
        doTransaction(new Runnable() {
            @Override
            public void run() {
                // weixin must not be null: toString is called without a check, and an exception
                // here skips both the commit and the cache reset.
                editor.putString(KEY_WX, weixin.toString());
            }
        });
        this.weixin = null;
    }

    public boolean hasWeiXin() {
        // Checks the unionid on the stored UserInfo, not the saved Weixin record.
        return !TextUtils.isEmpty(getUserInfo().getUnionid());
    }

    public Weixin getWeixin() {
        if (weixin == null) {
            String weixinString = sharedPreferences.getString(KEY_WX, "");
            if (TextUtils.isEmpty(weixinString)) return new Weixin();
            weixin = new Gson().fromJson(weixinString, Weixin.class);
        }
        return weixin;
    }

    public void saveCsr(final Csr csr) {
        doTransaction(new Runnable() {
            @Override
            public void run() {
                // Same contract as saveWeixin: csr must not be null.
                editor.putString(KEY_CSR, csr.toString());
            }
        });
        this.csr = null;
    }

    public Csr getCsr() {
        if (csr == null) {
            String csrString = sharedPreferences.getString(KEY_CSR, "");
            if (TextUtils.isEmpty(csrString)) return new Csr();
            csr = new Gson().fromJson(csrString, Csr.class);
        }
        return csr;
    }

    /**
     * Runs the edits first and then commits once, so all of them reach the file together; the
     * runnable should only stage edits on editor.
     */
    public void doTransaction(Runnable runnable) {
        runnable.run();
        editor.commit();
    }

    public void clearData() {
        // Wipes every key in this preferences file, including values from putString and the other
        // puts, but leaves the cached fields, so getters return the old objects until a save or
        // logout clears them.
        editor.clear();
        editor.commit();
    }

    public void logout() {
        doTransaction(new Runnable() {
            @Override
            public void run() {
                editor.remove(TOKEN);
                editor.remove(KEY_CSR);
                editor.remove(KEY_WX);
                editor.remove(KEY_USER);
                editor.remove(KEY_CTXS_USER);
            }
        });
        csr = null;
        weixin = null;
        userInfo = null;
        ctxsUserInfo = null;
        // isJoinTraining, wxScene and getFlashNum are not reset here and survive logout.
        hasBoughtCourse = false;
        lackHomework = 0;
        userStudyStatus = TYPE_NO_BUY;
        hasSignIn = false;
        stockSchoolItem = null;
        showFloatDialog = false;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        String result = getUserInfo().getToken();
        // Maps a null or empty token to "", so callers never get null.
        return !TextUtils.isEmpty(result) ? result : "";
    }

    public boolean hasPhone() {
        String phone = getUserInfo().getPhone();
        // Whitespace-only counts as no phone: "  " trims to "" and returns false.
        if (phone == null || TextUtils.isEmpty(phone.trim())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isActiveUser() {
        // The boundary is inclusive: userType 2 is not active, while 3 and above are.
        return getUserInfo().getUserType() >= 3;//激活用户
    }

    public String getHeadImgUrl() {
        String url = getUserInfo().getHeadImage();
        String wxUrl = getUserInfo().getWechatHeadImg();
        // Falls back to the WeChat avatar only when the account's own URL is null or empty; the
        // fallback itself may also be empty or null.
        if (TextUtils.isEmpty(url)) return wxUrl;
        else return url;
    }

    public String getNickName() {
        String nName = getUserInfo().getNickname();
        String wxNName = getUserInfo().getWechatNickname();
        // Uses the same fallback as getHeadImgUrl, preferring the account nickname over the WeChat
        // one.
        if (TextUtils.isEmpty(nName)) return wxNName;
        else return nName;
    }

    public boolean hasBoughtCourse() {
        return hasBoughtCourse;
    }

    public void setBoughtCourse(boolean hasBoughtCourse) {
        this.hasBoughtCourse = hasBoughtCourse;
    }

    public void setUserStudyStatus(int userStudyStatus) {
        this.userStudyStatus = userStudyStatus;
    }

    public int getUserStudyStatus() {
        return userStudyStatus;
    }

    public int getLackHomework() {
        return lackHomework;
    }

    public void setLackHomework(int lackHomework) {
        this.lackHomework = lackHomework;
    }

    public boolean hasSignIn() {
        return hasSignIn;
    }

    public void setSignInStatus(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public boolean isJoinTraining() {
        return isJoinTraining;
    }

    public void setJoinTraining(boolean joinTraining) {
        isJoinTraining = joinTraining;
    }

    /**
     * A null Boolean throws NullPointerException when unboxed into the primitive field.
     */
    public void setShowFloatDialog(Boolean isShow){
        this.showFloatDialog = isShow;
    }

    public Boolean shouldShowFloatDialog(){
        return showFloatDialog;
    }
}
