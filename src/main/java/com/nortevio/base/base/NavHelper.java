/*
 * Builds argument bundles and starts AtyEmpty or AtyEmptyLand with a fragment name, a bundle and
 * an orientation as extras. obtainArg turns alternating key and value varargs into a Bundle tagged
 * with VC_NAME. The launchFrag overloads default to portrait and to a request code of 0, then
 * resolve a Context from a Context or AbsFrag caller and start the intent, for a result when
 * possible.
 */
package com.nortevio.base.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 导航辅助类
 */
public class NavHelper {
    public static Bundle obtainArg(String vcName, Object... objParams) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(vcName)) {
            args.putString("VC_NAME", vcName);
        }
        if (objParams != null) {
            int len = objParams.length;
            // Parameters come in pairs, with the key at each even index and its value after it;
            // for example, ("id", 5, "title", "A") gives int id=5 and string title="A". The array
            // must have an even length.
            for (int i = 0; i < len; i += 2) {
                String key = objParams[i].toString();
                Object obj = objParams[i + 1];
                // The type checks run in order, so a value that is both Parcelable and
                // Serializable is stored as Parcelable, and values of any other type, or null
                // values, are skipped without error.
                if (obj instanceof CharSequence) {
                    args.putString(key, obj.toString());
                } else if (obj instanceof Boolean) {
                    args.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Integer) {
                    args.putInt(key, (Integer) obj);
                } else if (obj instanceof Parcelable) {
                    args.putParcelable(key, (Parcelable) obj);
                } else if (obj instanceof Serializable) {
                    args.putSerializable(key, (Serializable) obj);
                }
            }
        }
        return args;
    }

    /**
     * 默认竖屏的跳转
     *
     * @param amin
     * @param fragName
     * @param args
     */
    public static void launchFrag(Object amin, String fragName, Bundle args) {
        launchFrag(amin, fragName, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, args);
    }

    /**
     * 自定义横竖屏跳转
     *
     * @param amin
     * @param fragName
     * @param screenOrientation
     * @param args
     */
    public static void launchFrag(Object amin, String fragName, int screenOrientation, Bundle args) {
        launchFrag(amin, fragName, screenOrientation, args, 0);
    }

    /**
     * launchFragResult
     *
     * @param amin
     * @param fragName
     * @param screenOrientation
     * @param args
     */
    public static void launchFrag(Object amin, String fragName, int screenOrientation, Bundle args, int requestCode) {
        Context ac = null;
        if (amin instanceof Context)
            ac = (Context) amin;
        else if (amin instanceof AbsFrag)
            ac = ((AbsFrag) amin).getActivity();
        // A caller that is neither a Context nor an AbsFrag, or an AbsFrag whose getActivity
        // returns null, launches nothing.
        if (ac == null)
            return;
        Intent intent;
        // Only exact landscape picks AtyEmptyLand; every other value, including the portrait
        // default, uses AtyEmpty.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            intent = new Intent(ac, AtyEmptyLand.class);
        } else {
            intent = new Intent(ac, AtyEmpty.class);
        }

        if (args != null) {
            // The orientation is copied into args only when a bundle was given; the separate extra
            // below carries it in every case.
            args.putInt("VC_SCREEN_ORIENTATION", screenOrientation);
        }
        intent.putExtra("KEY_FRAG_ARG", args);
        intent.putExtra("KEY_FRAG_NAME", fragName);
        intent.putExtra("KEY_FRAG_SCREEN_ORIENTATION", screenOrientation);

        // A result is requested only when requestCode is above 0 and the caller is an AbsFrag or
        // AtyEmpty; any other Context always gets a plain start, and the code is ignored.
        if (amin instanceof AbsFrag) {
            AbsFrag fragment = ((AbsFrag) amin);
            if (requestCode > 0)
                fragment.startActivityForResult(intent, requestCode);
            else
                fragment.startActivity(intent);
        } else if (amin instanceof AtyEmpty) {
            AtyEmpty atyEmpty = ((AtyEmpty) amin);
            if (requestCode > 0)
                atyEmpty.startActivityForResult(intent, requestCode);
            else
                atyEmpty.startActivity(intent);
        } else
            ac.startActivity(intent);


    }


}
