/*
 * Weex component that shows a scrolling danmaku view filled from a JSON array whose items carry
 * content and icon fields. setProperty sends style attributes to the view, and barrageList parses
 * the array and hands it to addDanMu. addDanMu clears the view and schedules up to 1000 items
 * spaced in time. When infinite is set, drawingFinished replays the stored array. The JS methods
 * start, resume, pause and stop the view.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ykkg.lz.R;
import com.obnoria.danmaku.DrawHandlerCallback;
import com.obnoria.danmaku.HsDanmakuView;
import com.obnoria.weex.WxViewCacheStuffer;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;
import org.apache.weex.utils.WXResourceUtils;
import org.apache.weex.utils.WXUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanMuComponent extends WXComponent<HsDanmakuView> {
    /**
     * Set from the infinite attribute; when true, finishing the drawn items schedules the same
     * array again.
     */
    private boolean loop;
    /**
     * Last array passed to addDanMu, kept for replays. It is stored even when empty or when no
     * host view exists.
     */
    private JSONArray array;
    /**
     * Content longer than this many characters is cut and gets an ellipsis; 0 or less turns
     * cutting off.
     */
    private int maxCount;

    public DanMuComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public DanMuComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected HsDanmakuView initComponentHostView(@NonNull Context context) {
        HsDanmakuView danmakuView = new HsDanmakuView(context);
        danmakuView.setCacheStuffer(new WxViewCacheStuffer(context), new WxViewCacheStuffer.WxProxy(danmakuView));
        danmakuView.setCallback(new DrawHandlerCallback() {
            @Override
            public void prepared() {
                // Playback starts as soon as the view finishes preparing, with no call from JS
                // needed.
                danmakuView.start();
            }

            @Override
            public void drawingFinished() {
                if (array != null && loop) {
                    addDanMu(array);
                }
            }
        });
        return danmakuView;
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        HsDanmakuView hostView = getHostView();
        if (hostView == null) {
            return super.setProperty(key, param);
        }

        switch (key) {
            case "fontSize":
                // Halves the size with integer division, so the default 32 from
                // convertEmptyProperty becomes 16 and 25 becomes 12.
                hostView.setTextSize(WXUtils.getInt(param) / 2);
                return true;
            case "color":
                String colorS = WXUtils.getString(param, null);
                if (colorS != null) {
                    hostView.setTextColor(WXResourceUtils.getColor(colorS));
                    return true;
                }
                return true;
            case "lines":
                hostView.setLines(WXUtils.getInt(param));
                return true;
            case "infinite":
                loop = WXUtils.getBoolean(param, false);
                return true;
            case "itemBackground":
                String bgS = WXUtils.getString(param, null);
                if (bgS != null) {
                    hostView.setItemBackground(WXResourceUtils.getColor(bgS));
                    return true;
                }
                return true;
            case "maxCount":
                // Must be set before barrageList. While maxCount is 0, content is not shortened.
                maxCount = WXUtils.getInt(param);
                return true;
            case "barrageList":
                // The param is cast to CharSequence, so it must be a string. Empty text is
                // skipped, and so is the very object last stored in the tag. The tag is set before
                // parsing, so malformed JSON from the same object is not parsed twice.
                if (hostView.getTag(R.id.tag_danmu_data) != param && !TextUtils.isEmpty((CharSequence) param)) {
                    try {
                        hostView.setTag(R.id.tag_danmu_data, param);
                        JSONArray array = new JSONArray((String) param);
                        addDanMu(array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
        }

        return super.setProperty(key, param);
    }

    @Override
    protected Object convertEmptyProperty(String key, Object param) {
        switch (key) {
            case "fontSize":
                return 32;
            case "color":
                return "black";
        }

        return super.convertEmptyProperty(key, param);
    }

    @Override
    public void onActivityStart() {
    }

    @JSMethod
    public void barrageStart() {
        HsDanmakuView hostView = getHostView();
        if (hostView != null) {
            // Runs 50 ms later on the view's queue and prepares the view first if it is not
            // prepared yet.
            hostView.postDelayed(() -> {
                if (!hostView.isPrepared()) {
                    hostView.prepare();
                }
                hostView.start();
            }, 50);
        }
    }

    @JSMethod
    public void barrageResume() {
        HsDanmakuView hostView = getHostView();
        if (hostView != null) {
            if (hostView.isPrepared()) {
                hostView.resume();
            }
        }
    }

    @JSMethod
    public void barragePause() {
        HsDanmakuView hostView = getHostView();
        if (hostView != null) {
            if (hostView.isPrepared()) {
                hostView.pause();
            }
        }
    }

    @JSMethod
    public void barrageStop() {
        HsDanmakuView hostView = getHostView();
        if (hostView != null) {
            // Stopping pauses and hides the view, but it neither clears the items nor releases the
            // view.
            hostView.pause();
            hostView.hide();
        }
    }

    @WXComponentProp(name = "barrageList")
    public void addDanMu(JSONArray array) {
        // The array is stored before any check, so even an empty array replaces the one used for
        // replays.
        this.array = array;
        int size = array.length();

        HsDanmakuView hostView = getHostView();
        if (hostView != null) {
            if (size < 1)
                return;
            // Clears the view and releases it, then prepares it again unless it already reports
            // prepared.
            hostView.clear();
            hostView.release();
            if (!hostView.isPrepared()) {
                hostView.prepare();
            }

            // Items are added 200 ms later on the view's queue, after the reset above.
            hostView.postDelayed(() -> {
                // Schedules 1000 items by cycling through the array with i % size; with 3 entries
                // the order is 0, 1, 2, 0, 1, 2 and so on.
                for (int i = 0; i < 1000; i++) {
                    try {
                        JSONObject data = array.getJSONObject(i % size);
                        if (data != null) {

                            String content = data.getString("content");
                            String icon = data.getString("icon");
                            // Only the current item's content is cut; the earlier contents read
                            // below for spacing keep their full length.
                            if (maxCount > 0 && !TextUtils.isEmpty(content) && content.length() > maxCount) {
                                content = content.substring(0, maxCount) + "...";
                            }

                            // spacing depends on the longest of the last three contents
                            int len;
                            // len is the longest content among this item and the two before it, or
                            // the one before it when i is 1.
                            if (i == 0) {
                                len = content == null ? 0 : content.length();
                            } else if (i == 1) {
                                String content1 = array.getJSONObject((i - 1) % size).getString("content");
                                len = Math.max(content1 == null ? 0 : content1.length(), content == null ? 0 : content.length());
                            } else {
                                String content1 = array.getJSONObject((i - 1) % size).getString("content");
                                int len1 = Math.max(content1 == null ? 0 : content1.length(), content == null ? 0 : content.length());

                                String content2 = array.getJSONObject((i - 2) % size).getString("content");
                                len = Math.max(content2 == null ? 0 : content2.length(), len1);
                            }

                            // Each item starts at i times the step: 1800 ms, or 1150 ms when len
                            // is under 3. For i = 10 that gives 18000 ms, or 11500 ms for short
                            // texts.
                            long time = 1800;
                            if (len < 3) {
                                time = 1150;
                            }
                            hostView.addDanmaku(i * time, content, icon);
                        }
                    } catch (JSONException e) {
                        // getString throws when a content or icon key is missing. Only that item
                        // is skipped, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }
}
