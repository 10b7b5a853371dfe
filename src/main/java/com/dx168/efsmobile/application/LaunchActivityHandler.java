/*
 * Fetches the first ad banner for a seat string and stores it in SharedPreferences. It preloads
 * the banner image with Glide and posts a LaunchActivityMessageEvent on the bus once the
 * conditions hold. Those conditions are: a registered, non-hidden fragment; a freshly loaded
 * banner; a shown counter below 1; and a loaded image. Instances are kept per seat in a static
 * map. Callers use getInstance, register, then loadLaunchActivity. launch is called both after the
 * load and after the image is ready, so whichever of the two finishes last posts the event.
 */
package com.dx168.efsmobile.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class LaunchActivityHandler {
    private static final String TAG = "LaunchHandler";
    /**
     * One handler per seat string for the life of the process.
     */
    private static HashMap<String, LaunchActivityHandler> handlerMap = new HashMap<>();
    private Handler handler;
    private Fragment fragment;
    private Context context;
    private AdBanner mAdbanner;
    private SharedPreferences sharedPreferences;
    /**
     * flag is true after a banner is loaded and is cleared when the event is posted.
     * isPreLoadedImage follows the last Glide result.
     */
    private boolean flag, isPreLoadedImage;
    private Target mTarget;
    private String seatStr;

    private LaunchActivityHandler() {
        this.handler = new Handler();
        this.flag = false;
        this.isPreLoadedImage = false;
    }

    public static LaunchActivityHandler getInstance(Context context, String seatStr) {
        // A seat already in the map returns the existing handler, and the context passed in is
        // then ignored.
        if (handlerMap.get(seatStr) == null) {
            synchronized (LaunchActivityHandler.class) {
                LaunchActivityHandler handler = new LaunchActivityHandler();
                handler.context = context;
                handler.seatStr = seatStr;
                // Preferences file named after the package, private mode.
                handler.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                handlerMap.put(seatStr, handler);
                Log.d(TAG, "getInstance: " + seatStr);
            }
        }
        return handlerMap.get(seatStr);
    }

    /**
     * launch posts nothing while no fragment is registered or while the fragment is hidden.
     */
    public void register(Fragment fragment) {
        this.fragment = fragment;
    }

    public void unregister() {
        this.fragment = null;
    }

    public void launch() {
        boolean shouleLaunch = isShouldShowLaunchActivity();
        Log.d(TAG, "launch: shouleLaunch = " + shouleLaunch);
        if (shouleLaunch) {
            // flag is cleared before posting so a second launch call, from the image callback for
            // example, cannot post again for the same load.
            flag = false;
            // Raising the counter to 1 blocks further shows until save resets it to 0 on the next
            // load.
            markLaunchActivity();
            // Posted 10 ms later through a Handler bound to the looper of the thread that built
            // this object.
            handler.postDelayed(() -> {
                BusProvider.getInstance().post(new LaunchActivityMessageEvent(mAdbanner));
            }, 10);
        }
    }

    public void loadLaunchActivity() {
        // Requests banners for the server id, this seat and "android". The result is observed on
        // the main thread and retried through RetryWithDelay(5, 3000). The error callback is
        // empty, so a final failure is dropped.
        ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, seatStr, "android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(5, 3000))
                .subscribe(result -> {
                    if (result.data != null && result.data.ad != null
                            && result.data.ad.size() > 0) {
                        // Only the first ad in the list is used.
                        mAdbanner = result.data.ad.get(0);
                        //预加载图片
                        if (mAdbanner != null) {
                            save(mAdbanner);
                            flag = true;
                            preLoadImage(mAdbanner);
                            // If the image is not ready yet, this launch fails and preloads again;
                            // onResourceReady then calls launch a second time.
                            launch();
                        }
                    }
                }, e -> {
                });
    }


    /**
     * 预加载图片
     */
    private void preLoadImage(AdBanner adBanner) {
        String picUrl = adBanner.photoUrl;
        Log.d(TAG, "preLoadImage: " + picUrl);
        if (!TextUtils.isEmpty(picUrl)) {
            // The target is kept in a field and also triggers launch once the image is ready.
            mTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    isPreLoadedImage = true;
                    Log.d(TAG, "<<< onResourceReady: ");
                    launch();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load posts nothing; the next launch check tries the preload again.
                    isPreLoadedImage = false;
                    Log.d(TAG, "<<< onLoadFailed: ");
                }
            };

            // The application context keeps the load independent of any fragment; RESOURCE caches
            // the decoded image on disk.
            GlideApp.with(context.getApplicationContext()).load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mTarget);
        }
    }

    /**
     * For seat "information_page_bullet" (any case) the keys are "information_launch_activity_V2"
     * and "information_launch_activity_times". Any other seat uses "launch_activity_V2" and
     * "launch_activity_times". The counter is reset to 0 and commit writes synchronously.
     */
    private void save(AdBanner adBanner) {
        String seat = "launch_activity";
        String t = "launch_activity_times";
        if (!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            seat = "information_launch_activity";
            t = "information_launch_activity_times";
        }
        String key = seat + "_V2";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, new Gson().toJson(adBanner));
        editor.putInt(t, 0);
        editor.commit();
    }

    private int getLaunchTimes() {
        String t = "launch_activity_times";
        if (!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            t = "information_launch_activity_times";
        }
        return sharedPreferences.getInt(t, 0);
    }

    private boolean isShouldShowLaunchActivity() {
        // Example: with a visible fragment, flag true and counter 0 but no image yet, it preloads
        // again and returns false. mAdbanner is non-null here because flag is only set after a
        // non-null banner.
        if (fragment != null && !fragment.isHidden() && flag && getLaunchTimes() < 1) {
            if (isPreLoadedImage) {
                return true;
            }
            // 图片尚未加载完成时重新预加载
            preLoadImage(mAdbanner);
        }
        return false;

    }

    private void markLaunchActivity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String t = "launch_activity_times";
        if (!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            t = "information_launch_activity_times";
        }
        // Read-then-write increment of the seat's counter.
        editor.putInt(t, getLaunchTimes() + 1);
        editor.commit();
    }

    /**
     * Removes exactly the keys "launch_activity" and "launch_activity_times"; the information-seat
     * keys are left as they are.
     */
    public void clearLaunchActivity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("launch_activity");
        editor.remove("launch_activity_times");
        editor.commit();
    }

    /**
     * Bus event carrying the banner to show.
     */
    public static class LaunchActivityMessageEvent {
        public AdBanner adBanner;

        public LaunchActivityMessageEvent(AdBanner adBanner) {
            this.adBanner = adBanner;
        }
    }

    /**
     * Empty marker event with no fields.
     */
    public static class PopupAdEvent {

    }
}
