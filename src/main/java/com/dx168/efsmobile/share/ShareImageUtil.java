/*
 * Saves an image to shared storage and supplies the share icon as either a file path or a bitmap.
 * Both saveImage overloads send a URL or a bitmap through one Glide request, which writes the
 * decoded bitmap as a PNG in a callback and then asks the media scanner to index it. The two icon
 * methods read the same asset: one copies it to the external cache once and returns that path, the
 * other decodes it fresh on every call. Nothing is cached in fields, so the methods can be called
 * in any order.
 */
package com.dx168.efsmobile.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.nortevio.tools.AppUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.GlideRequest;
import com.nortevio.tools.ToastUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过 bitmap / image url 保存图片及获取分享图标的逻辑
 */
@NBSInstrumented
public class ShareImageUtil {

    /**
     * Log tag shared by every method here, and public so other classes can log under it.
     */
    public static final String TAG = ShareImageUtil.class.getSimpleName();

    /**
     * 保存图片
     */
    public static void saveImage(Context context, Bitmap bitmap, String imageName) {
        // Delegates to the shared path, so a ready bitmap goes through the same Glide request and
        // callback as a URL does.
        handleSaveImage(context, bitmap, imageName);
    }

    public static void saveImage(Context context, String imageUrl, String imageName) {
        // The URL is loaded asynchronously, so the file exists only after the callback runs, not
        // when this method returns.
        handleSaveImage(context, imageUrl, imageName);
    }

    private static void handleSaveImage(final Context context, Object model,
                                        final String imageName) {
        // The application context ties the Glide request to the app's lifecycle rather than to an
        // activity that may close before the image arrives.
        final Context appContext = context.getApplicationContext();
        GlideRequest<Bitmap> requestBuilder = GlideApp.with(appContext).asBitmap();
        // Choosing the typed load overload by runtime type makes Glide treat a String as a URL or
        // path and a Bitmap as a ready image; any other object goes to the generic overload.
        if (model instanceof String) {
            requestBuilder = requestBuilder.load((String) model);
        } else if (model instanceof Bitmap) {
            requestBuilder = requestBuilder.load((Bitmap) model);
        } else {
            requestBuilder = requestBuilder.load(model);
        }
        // Saving happens only in onResourceReady, after Glide has produced the bitmap.
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    // 获取根目录
                    File fileRoot = AppUtil.getExternalMediaDir(appContext);
                    // Uses the external media directory when AppUtil returns one; otherwise it
                    // falls back to the app's system file path plus "/yintech/images".
                    String fileName;
                    if (fileRoot != null) {
                        fileName = fileRoot.getPath();
                    } else {
                        fileName = AppUtil.getSystemFilePath(appContext) + "/yintech/images";
                    }
                    // 文件最终存储地址
                    fileName = fileName + "/" + imageName + ".png";
                    File file = new File(fileName);
                    // The parent folders are created first, because createNewFile fails if they
                    // are missing; an existing file with the same name is simply overwritten by
                    // the stream below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream outStream = new FileOutputStream(file);
                    // Quality 100 is passed, but PNG compression is lossless and ignores it.
                    resource.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // 使媒体库感知到
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    // Without this scan the saved file would not appear in gallery apps until the
                    // system next rescans storage.
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getPath()}, new
                            String[]{mimeType}, null);
                    ToastUtil.getInstance().showToast("保存成功");
                } catch (Exception e) {
                    ToastUtil.getInstance().showToast("保存失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取分享图标的 path
     */
    public static String getShareIconPath(Context context) {
        InputStream is = null;
        OutputStream os = null;
        String path = null;
        try {
            // 保存在app内缓存目录下
            File dirFile = context.getExternalCacheDir();
            // The path is set before the asset is opened, so it is returned even when the copy
            // below fails.
            path = dirFile + "/share_logo.png";
            // 获取 asset 文件句柄
            is = context.getAssets().open("ic_hz_share.png");
            File file = new File(path);
            // The asset is copied only when the file does not exist yet, so later calls reuse the
            // first copy without decoding again.
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                os = new FileOutputStream(file);
                // The asset is decoded and re-encoded as PNG instead of copying its bytes
                // directly.
                NBSBitmapFactoryInstrumentation.decodeStream(is).compress(Bitmap.CompressFormat
                        .PNG,100, os);
            }
            Log.d(TAG, "Copy file into sd card:" + path);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                is.close();
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "Copy file into sd card fail", e);
            }
        }
        return path;
    }


    /**
     * 获取分享 icon 的 bitmap
     */
    public static Bitmap getShareIconBitmap(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("ic_hz_share.png");
            // Decodes the asset every time it is called; returns null only when opening the asset
            // throws IOException.
            return NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
