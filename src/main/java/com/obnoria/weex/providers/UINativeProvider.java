/*
 * Declares native UI hooks for Weex pages: a navigation call given a vertical position, and a
 * navigation-bar visibility toggle.
 */
package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UINativeProvider extends IProvider {

    void navigation(Context context, float localPosY);

    void showHomeNaviBar(Context context, boolean isShow);
}
