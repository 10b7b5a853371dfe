/*
 * Loading indicator that inflates its layout into itself and plays an animated PNG, decoded from
 * the video_loading drawable resource, in the layout's image view.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dx168.efsmobile.R;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;

public class VideoLoadingView extends LinearLayout {

    public VideoLoadingView(Context context) {
        this(context,null);
    }

    public VideoLoadingView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this LinearLayout the parent of the inflated views, so the
        // findViewById below finds the image.
        LayoutInflater.from(context).inflate(R.layout.video_loading_view,this,true);
        ImageView loadingImage = findViewById(R.id.iv_video_loading);
        // The loader reads the resource as a stream so APNGDrawable can decode and animate its
        // frames.
        ResourceStreamLoader resourceStreamLoader = new ResourceStreamLoader(context, R.drawable.video_loading);
        loadingImage.setImageDrawable(new APNGDrawable(resourceStreamLoader));
    }

}
