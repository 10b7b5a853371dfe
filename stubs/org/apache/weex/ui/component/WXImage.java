// Plain stand-in for the Weex SDK (native JS engine, not served): the <image> component; it loads through the app's image adapter.
package org.apache.weex.ui.component;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.utils.ImgURIUtil;

public class WXImage extends WXComponent<ImageView> {
    public WXImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(@NonNull Context context) {
        return new ImageView(context);
    }

    /** local: URIs come from the bundled drawables, others go to the image adapter. */
    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        ImageView host = getHostView();
        if (host == null || src == null) {
            return;
        }
        Uri uri = getInstance().rewriteUri(Uri.parse(src), "image");
        if ("local".equals(uri.getScheme())) {
            host.setImageDrawable(ImgURIUtil.getDrawableFromLoaclSrc(getContext(), uri));
            return;
        }
        IWXImgLoaderAdapter adapter = WXSDKEngine.getImgLoaderAdapter();
        if (adapter != null) {
            adapter.setImage(uri.toString(), host, WXImageQuality.NORMAL, new WXImageStrategy());
        }
    }
}
