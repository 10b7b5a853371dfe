/*
 * A Weex image whose "src" handling plays local resources as GIFs through Glide. The instance
 * first rewrites the URI for the "image" type. Only the "local" scheme is loaded, and because the
 * superclass setSrc is not called, other schemes are not loaded here.
 */
package com.obnoria.weex.component;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXImage;
import org.apache.weex.ui.component.WXVContainer;
import org.apache.weex.utils.ImgURIUtil;

public class GifImage extends WXImage {
    public GifImage(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        Uri rewrited = getInstance().rewriteUri(Uri.parse(src), "image");
        String scheme = rewrited.getScheme();
        if ("local".equals(scheme)) {
            setLocalSrc(rewrited);
        }
    }

    private void setLocalSrc(Uri rewrited) {
        // A null drawable means the local source could not be resolved, so nothing is loaded.
        Drawable drawable = ImgURIUtil.getDrawableFromLoaclSrc(getContext(), rewrited);
        if (drawable == null) return;
        ImageView host = getHostView();
        if (host == null) return;
        // Glide.with(host) ties the request to the host view's lifecycle.
        Glide.with(host).asGif().load(drawable).into(host);
    }
}
