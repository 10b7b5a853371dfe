// Stand-in for ShareSDK's OnekeyShare (not served): show() sends nothing and reports the share as
// done on the set platform through the callback, on the main thread as the SDK does.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) { params.put("title", title); }

    public void setTitleUrl(String url) { params.put("titleUrl", url); }

    public void setText(String text) { params.put("text", text); }

    public void setImageUrl(String url) { params.put("imageUrl", url); }

    public void setImagePath(String path) { params.put("imagePath", path); }

    public void setImageData(Bitmap bitmap) { params.put("imageData", bitmap); }

    public void setUrl(String url) { params.put("url", url); }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void disableSSOWhenAuthorize() {}

    /** Without a platform the SDK would show its picker: nothing is chosen, so nothing is reported. */
    public void show(Context context) {
        if (platform == null || callback == null) {
            return;
        }
        final Platform p = new Platform(platform);
        final PlatformActionListener l = callback;
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>(params)));
    }
}
