/*
 * Loads images for Weex image views through Glide and supplies the URL handler that each
 * WxSdkInstance installs. The handler rewrites an http URL to a bundled drawable when one exists
 * under a name built from the URL's MD5. setImage resolves the remaining URL forms, applies the
 * placeholder and blur options from the strategy, and reports the outcome to the strategy's image
 * listener.
 */
package com.obnoria.weex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nortevio.tools.EncryptUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.bitmaptransformation.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.obnoria.weex.Weex;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.utils.ImgURIUtil;

public class ImageAdapter implements IWXImgLoaderAdapter {

    public static final String TAG = "WeexImageAdapter";
    private static final String LOCAL_IMAGE = "local-image";

    /**
     * For example, a URL whose MD5 hex is h becomes "local:/weex_h" only if a drawable named
     * weex_h is packaged; otherwise the URL is returned as given, and an empty URL yields the
     * literal "abc".
     */
    public static WXSDKInstance.ImageNetworkHandler imageNetworkHandler = url -> {
        if (TextUtils.isEmpty(url)){
            return "abc";
        }
        // Any URL containing "http", including https, is checked.
        if (url.contains("http")){
            String nameMd5 = "weex_" + EncryptUtil.md5Hex(url).toString();
            final int id = Weex.application.getResources().getIdentifier(nameMd5, "drawable", Weex.application.getPackageName());
            if (id != 0){
                return "local:/" + nameMd5;
            }
        }
        return url;
    };

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality,
                         final WXImageStrategy strategy) {

        // The work is posted to the UI thread, where Glide's into and the view setters are
        // required to run.
        UIHandler.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(view==null || view.getLayoutParams()==null){
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }
                Object drawableUrl = url;
                if (url.startsWith("//")) {
                    drawableUrl = "http:" + url;
                } else {
                    Uri uri = Uri.parse(url);
                    if (LOCAL_IMAGE.equals(uri.getScheme())) {
                        drawableUrl = ImgURIUtil.getDrawableFromLoaclSrc(view.getContext(), uri);
                    }
                }

                // Nothing loads unless both layout dimensions are positive, so views sized by
                // MATCH_PARENT or WRAP_CONTENT, which are negative constants, get no image here.
                if (view != null && view.getLayoutParams().width > 0 && view.getLayoutParams().height > 0) {
                    String placeHolder = strategy.placeHolder;
                    RequestOptions options = new RequestOptions();
                    if (!TextUtils.isEmpty(placeHolder)) {
                        // The placeholder's last path segment is looked up as a drawable name, so
                        // "img/loading" uses the drawable named loading; an unknown name yields id
                        // 0.
                        String name = placeHolder.substring(placeHolder.lastIndexOf("/") + 1);
                        Context context = view.getContext();
                        options.placeholder(context.getResources().getIdentifier(name,
                                "drawable", context.getPackageName()));
                    }

                    // Blur is applied only for radii from 1 to 25; any other value loads the image
                    // without blur.
                    if (strategy.blurRadius > 0 && strategy.blurRadius <= 25) {
                        options.transforms(new BlurTransformation(view.getContext(), strategy.blurRadius, 4));
                    }

                    Glide.with(view)
                            .load(drawableUrl)
                            .apply(options)
                            .into(new ImageViewTarget<Drawable>(view) {
                                @Override
                                protected void setResource(@Nullable Drawable resource) {
                                    view.setImageDrawable(resource);
                                    // The listener is notified with success true only when a
                                    // drawable arrives here. Load failures are reported from
                                    // onLoadFailed with success false.
                                    if (resource != null && strategy.getImageListener() != null) {
                                        strategy.getImageListener().onImageFinish(url, view, true, null);
                                    }

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // The superclass call runs first so that ImageViewTarget
                                    // clears the resource and shows the error drawable before the
                                    // failure is reported.
                                    super.onLoadFailed(errorDrawable);
                                    if (strategy.getImageListener() != null) {
                                        strategy.getImageListener().onImageFinish(url, view, false, null);
                                    }
                                }
                            });
                }
            }
        });
    }
}
