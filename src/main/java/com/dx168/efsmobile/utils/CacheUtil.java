/*
 * Stores values as Gson JSON strings in one SharedPreferences file under caller-chosen keys, so
 * all callers share one namespace and equal keys overwrite each other. The save methods print and
 * swallow any exception. Reads return null for a null context or for an absent or empty value.
 * getDatasAsync wraps getDatas with RxJava 1, reading on the io scheduler and delivering on the
 * main thread.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.tools.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 数据缓存工具类
 */
public class CacheUtil {

    public static final String TAG = CacheUtil.class.getSimpleName();

    public static <T> void saveData(Context context, String key, T data) {
        if (context == null) return;

        try {
            Gson gson = new Gson();
            // Failures are printed and dropped, so the caller cannot tell that nothing was stored.
            SharedPreferenceUtil.saveString(context, "sp_cache_home_data", key, gson.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getDatas, this method has no catch, so JSON that does not fit tClass throws to the
     * caller.
     */
    public static <T> T getData(Context context, String key, Class<T> tClass) {
        if (context == null) return null;

        SharedPreferences sp = SharedPreferenceUtil.getSharedPreference(context, "sp_cache_home_data");
        String value = sp.getString(key, "");
        // An absent key reads as the "" default, so a missing value and an empty value both give
        // null.
        if (TextUtils.isEmpty(value)) return null;

        Gson gson = new Gson();
        return gson.fromJson(value, tClass);
    }

    public static <T> void saveDatas(Context context, String key, List<T> list) {
        if (context == null) return;

        try {
            long start = System.currentTimeMillis();
            Gson gson = new Gson();
            SharedPreferenceUtil.saveString(context, "sp_cache_home_data", key, gson.toJson(list));
            if (list != null && !list.isEmpty()) {
                Log.d(TAG, "saveDatas - " + list.get(0).getClass().getSimpleName() + ": Size = " + list.size() + ", TimeCost = " + (System.currentTimeMillis() - start));
            } else {
                Log.d(TAG, "saveDatas: Size = " + (list == null ? 0 : list.size()) + ", TimeCost = " + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> List<T> getDatas(Context context, final String key, Class<T> tClass) {
        if (context == null) return null;
        try {
            long start = System.currentTimeMillis();
            SharedPreferences sp = SharedPreferenceUtil.getSharedPreference(context, "sp_cache_home_data");
            String value = sp.getString(key, "");
            if (TextUtils.isEmpty(value)) return null;

            //这里需要用List<Object>类型反序列化，因为gson会将list中的每个int类型转成double, 故重新进行反序列化为T类型
            Type type = new TypeToken<List<Object>>() {
            }.getType();
            Gson gson = new Gson();
            List<Object> res = gson.fromJson(value, type);
            // An empty list is saved as "[]". That passes the empty check above but stops here, so
            // it reads back as null rather than as an empty list.
            if (res == null || res.isEmpty()) return null;

            List<T> list = new ArrayList<>();
            for (Object obj : res) {
                // Each element is first parsed as a generic Object, which Gson turns into maps and
                // doubles. It is then written back to JSON and parsed again as tClass, which costs
                // two extra Gson passes per element.
                list.add(new Gson().fromJson((new Gson()).toJson(obj), tClass));
            }

            Log.d(TAG, "getDatas - " + tClass.getSimpleName() + ": Size = " + list.size() + ", TimeCost = " + (System.currentTimeMillis() - start));
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads on the io scheduler and delivers on the main thread, and callback may receive null.
     * Errors are only logged, and callback is not called for them. Unsubscribe the returned
     * Subscription to drop a pending delivery. A null context returns null.
     */
    public static <T> Subscription getDatasAsync(Context context, final String key, final Class<T> tClass, Action1<List<T>> callback) {
        if (context == null) return null;

        // The "" emitted by just() only starts the chain; map ignores it and does the read and
        // parse on the io thread.
        return Observable.just("").subscribeOn(Schedulers.io()).map(s -> getDatas(context, key, tClass)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, throwable -> Log.e(TAG, "getDatasAsync: " + throwable.getMessage()));
    }
}
