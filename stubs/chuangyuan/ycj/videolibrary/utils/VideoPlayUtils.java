// Stand-in for the ycj video library (ExoPlayer wrapper, not served): plays through the ExoPlayer stand-in, renders nothing.
package chuangyuan.ycj.videolibrary.utils;

import android.content.Context;
import android.content.res.Configuration;

public class VideoPlayUtils {
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
