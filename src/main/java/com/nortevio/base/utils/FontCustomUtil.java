/*
 * Loads custom typefaces from the app's assets on first request and keeps each in a static field,
 * so later calls reuse the same Typeface. A null context returns Typeface.DEFAULT and caches
 * nothing. Once a font is cached, the context passed to later calls is ignored.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustomUtil {

    private static String tf_url_din_medium ="font/DIN-Medium.otf";
    private static Typeface tf_din_medium;
    private static String tf_url_din_regular ="font/DIN-Regular.otf";
    private static Typeface tf_din_regular;
    private static String tf_url_helvetica_bold ="font/helvetica_bold.ttf";
    private static Typeface tf_helvetica_bold;
    private static Typeface tf_home_digital;

    /**
     * There is no separate bold asset; the medium face is returned.
     */
    public static Typeface getDinBoldFont(Context context){
        return getDinMediumFont(context);
    }

    public static Typeface getDinMediumFont(Context context){
        if(context == null) return Typeface.DEFAULT;
        // The first call with a non-null context reads the asset. Typeface.createFromAsset throws
        // if the path is missing from the assets.
        if(tf_din_medium == null){
            tf_din_medium=Typeface.createFromAsset(context.getAssets(), tf_url_din_medium);
        }
        return tf_din_medium;
    }

    public static Typeface getDinRegularFont(Context context){
        if(context == null) return Typeface.DEFAULT;
        if(tf_din_regular == null){
            tf_din_regular=Typeface.createFromAsset(context.getAssets(), tf_url_din_regular);
        }
        return tf_din_regular;
    }

    public static Typeface getHelveticaBoldFont(Context context){
        if(context == null) return Typeface.DEFAULT;
        if(tf_helvetica_bold == null){
            tf_helvetica_bold=Typeface.createFromAsset(context.getAssets(), tf_url_helvetica_bold);
        }
        return tf_helvetica_bold;
    }

}
