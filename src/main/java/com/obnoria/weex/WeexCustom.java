/*
 * Maps Weex tag names to custom module and component classes in two public static tables, filled
 * by the initializer blocks of anonymous HashMap subclasses.
 */
package com.obnoria.weex;

import com.obnoria.weex.component.DanMuComponent;
import com.obnoria.weex.component.RiskSweepComponent;
import com.obnoria.weex.component.WebComponent;

import java.util.HashMap;

import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

public class WeexCustom {

    public static HashMap<String, Class<? extends WXModule>> modules = new HashMap<String, Class<? extends WXModule>>(){{

    }};
    /**
     * Two tag names, "wx-web" and "wx-kLineWeb", resolve to the same WebComponent class.
     */
    public static HashMap<String, Class<? extends WXComponent>> components = new HashMap<String, Class<? extends WXComponent>>(){{
        put("RiskSweep", RiskSweepComponent.class);
        put("wx-web",WebComponent.class);
        put("wx-kLineWeb",WebComponent.class);
        put("barrage-czy",DanMuComponent.class);
    }};

}
