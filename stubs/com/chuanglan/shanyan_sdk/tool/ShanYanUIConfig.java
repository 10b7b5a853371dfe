// Stand-in for the Shanyan one-key login SDK (not served): the auth page config. The stand-in never
// shows an auth page, so the builder keeps nothing.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Unlike the SDK's builder, no setter here stores or checks its arguments; each returns the same
 * builder only so that chained configuration code still compiles.
 */
public class ShanYanUIConfig {
    public static class Builder {
        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom) { return this; }
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setNavColor(int c) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNavTextSize(int n) { return this; }
        public Builder setNavTextBold(boolean b) { return this; }
        public Builder setNavTextColor(int c) { return this; }
        public Builder setNavReturnImgHidden(boolean b) { return this; }
        public Builder addCustomView(View v, boolean finishOnClick, boolean dialogLayout, ShanYanCustomInterface l) { return this; }
        public Builder addCustomPrivacyAlertView(View v) { return this; }
        public Builder setRelativeCustomView(View v, boolean finishOnClick, int left, int top, int right, int bottom, ShanYanCustomInterface l) { return this; }
        public Builder setLogoImgPath(Drawable d) { return this; }
        public Builder setLogoWidth(int n) { return this; }
        public Builder setLogoHeight(int n) { return this; }
        public Builder setLogoOffsetY(int n) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumFieldOffsetY(int n) { return this; }
        public Builder setNumberSize(int n) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextSize(int n) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        public Builder setLogBtnOffsetY(int n) { return this; }
        public Builder setLogBtnWidth(int n) { return this; }
        public Builder setLogBtnHeight(int n) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyThree(String name, String url) { return this; }
        public Builder setPrivacyOffsetX(int n) { return this; }
        public Builder setPrivacyOffsetY(int n) { return this; }
        public Builder setPrivacyOffsetBottomY(int n) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean b) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }
        public Builder setPrivacyTextSize(int n) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setOperatorPrivacyAtLast(boolean b) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setCheckBoxWH(int w, int h) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setShanYanSloganHidden(boolean b) { return this; }
        public Builder setSloganOffsetY(int n) { return this; }
        public Builder setSloganTextSize(int n) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setBackPressedAvailable(boolean b) { return this; }

        public ShanYanUIConfig build() { return new ShanYanUIConfig(); }
    }
}
