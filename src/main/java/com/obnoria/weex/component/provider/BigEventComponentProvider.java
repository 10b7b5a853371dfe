/*
 * ARouter provider contract, registered at PATH, that builds a big-event FrameLayout for a
 * FragmentActivity.
 */
package com.obnoria.weex.component.provider;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BigEventComponentProvider extends IProvider {

    String PATH = "/yskj/weex/component/bigevent";

    FrameLayout getBigEvent(FragmentActivity activity);

}
