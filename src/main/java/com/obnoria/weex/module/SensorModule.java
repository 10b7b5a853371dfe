/*
 * Passes a page's analytics event to the native tracker with the Weex instance's context, after
 * parsing the event data from JSON text.
 */
package com.obnoria.weex.module;

import com.nortevio.tools.SensorsAnalyticsData;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorModule extends WXModule {
    public static final String weex_load_success = "weex_load_success";
    public static final String weex_render_error = "weex_render_error";

    @JSMethod
    public void trackEvent(String eventName, String eventData){
        JSONObject path = null;
        try {
            // Malformed eventData is only printed, and tracking still runs with null properties.
            path = new JSONObject(eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsData.track(mWXSDKInstance.getContext(), eventName, path);
    }


}
