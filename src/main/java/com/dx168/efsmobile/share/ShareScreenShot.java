/*
 * Captures the current activity's window as a bitmap, appends a QR-code image below it, saves the
 * result as a JPEG in the disk cache and opens the system share chooser with it. Share runs these
 * steps in a fixed order: takeScreenShot crops the status bar and merges in the QR code through
 * mergeBitmapTB, generateImgFile writes the file, and shareScreen attaches it to an ACTION_SEND
 * intent. decodeSampledBitmapFromResource and calculateInSampleSize load the QR drawable at a
 * reduced size so it stays close to the requested width and height.
 */
package com.dx168.efsmobile.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.nortevio.tools.AppFileProvider;
import com.nortevio.tools.FileUtils;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 截屏并追加二维码后分享
 */
@NBSInstrumented
public class ShareScreenShot {
    private static final String TAG = ShareScreenShot.class.getSimpleName();

    /**
     * 屏幕截屏、发送
     */
    public static void Share(Activity context) {
        // 将当前页面生成图片，并保存到本地
        String bitMapPath = generateImgFile(context, takeScreenShot(context));

        // The path is passed on even if saving failed; shareScreen then attaches the image only
        // when the file exists.
        shareScreen(context, "分享图片", "行情", "行情", bitMapPath);
    }

    /**
     * 对屏幕进行截屏
     * 获取手机的屏幕
     */
    private static Bitmap takeScreenShot(Activity activity) {
        // 图片
        Bitmap bitmap;
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // The decor view's drawing cache holds everything currently drawn in the window, including
        // the status bar area.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();

        // 图片宽度、高度
        int width;
        int height;
        // 获取状态栏高度，后面用于去掉
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height, and the crop starts at this many
        // pixels down.
        int statusBarHeight = frame.top;
        // 获取手机屏幕的宽度及高度
        width = activity.getWindowManager().getDefaultDisplay().getWidth();
        height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 去掉状态栏
        try {
            // 将当前页面生成图片
            bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, Math.min(width, bitmap.getWidth()),
                    Math.min(height, bitmap.getHeight()) - statusBarHeight);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        // The crop above comes before this line because it reads from the drawing cache.
        view.setDrawingCacheEnabled(false);

        try {
            // 再创建一个图片，追加二维码图片到底部
            Bitmap bmp = decodeSampledBitmapFromResource(activity.getResources(), R.drawable.ic_qrcode, width / 2, height / 5);
            // Passing false makes the narrower bitmap set the output width, so the wider one is
            // scaled down to match.
            bitmap = mergeBitmapTB(bitmap, bmp, false);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        return bitmap;
    }

    /**
     * 将当前页面生成图片，并保存到本地
     */
    private static String generateImgFile(Activity mContext, Bitmap bitmap) {
        // The name is a timestamp to the second, so two shots taken in the same second share a
        // name and the later one replaces the earlier file.
        String bitmapFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String bitmapPath = FileUtils.getDiskCacheDir(mContext) + "/" + bitmapFileName + ".jpg";
        try {
            File file = new File(bitmapPath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // 将当前页面生成图片，并保存到本地
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapPath;
    }


    /**
     * 合并两张图片，第二张拼接在第一张下方
     */
    private static Bitmap mergeBitmapTB(Bitmap bm1, Bitmap bm2, boolean alignBottom) {
        Bitmap bmp = null;
        // Returns null when either bitmap is null or recycled, so callers must accept null.
        if (bm1 != null && !bm1.isRecycled() && bm2 != null && !bm2.isRecycled()) {
            int width = 0;
            if (alignBottom) {
                // With alignBottom true the wider bitmap sets the width; otherwise the narrower
                // one does.
                width = bm1.getWidth() > bm2.getWidth() ? bm1.getWidth() : bm2.getWidth();
            } else {
                width = bm1.getWidth() < bm2.getWidth() ? bm1.getWidth() : bm2.getWidth();
            }

            // 都缩放成和长一样大的图片
            if (bm1.getWidth() != width) {
                float rateX = 1.0f * bm1.getHeight() / bm1.getWidth();
                bm1 = Bitmap.createScaledBitmap(bm1, width, (int) (rateX * width), false);
            } else if (bm2.getWidth() != width) {
                float rateX = 1.0f * bm2.getHeight() / bm2.getWidth();
                bm2 = Bitmap.createScaledBitmap(bm2, width, (int) (rateX * width), false);
            }
            int height = bm1.getHeight() + bm2.getHeight();
            // ARGB_4444 uses half the memory of ARGB_8888 but stores fewer bits for each color
            // channel.
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            Rect rect1 = new Rect(0, 0, bm1.getWidth(), bm1.getHeight());
            Rect rect2 = new Rect(0, 0, bm2.getWidth(), bm2.getHeight());
            // The destination rectangle starts at bm1's height, so bm2 is drawn directly below
            // bm1, filling the full width.
            Rect rect3 = new Rect(0, bm1.getHeight(), width, height);

            canvas.drawBitmap(bm1, rect1, rect1, null);
            canvas.drawBitmap(bm2, rect2, rect3, null);
        }
        return bmp;
    }

    /**
     * shareScreen：分享图片
     */
    private static void shareScreen(Activity mContext, String title, String content, String share,
                                    String path) {

        Intent intent = new Intent(Intent.ACTION_SEND);

        // A null or empty path shares plain text; an existing file is shared as image/jpeg through
        // a content URI from AppFileProvider; any other path leaves the intent without a type.
        if (path == null || path.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(path);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, AppFileProvider.fromFile(mContext, f));
            }
        }

        mContext.startActivity(Intent.createChooser(intent, title));
    }


    /**
     * 解析图片
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，进行解析
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass sets only outWidth and outHeight, without allocating pixels, so the
        // sample size can be computed before the real decode.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);

        return bitmap;
    }

    /**
     * 解析图片
     * 计算图片的压缩比率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The sample size stays 1 unless the source is larger than the target in at least one
        // dimension.
        if ((height > reqHeight) || (width > reqWidth)) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
