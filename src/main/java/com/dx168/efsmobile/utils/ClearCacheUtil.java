/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths recursively through
 * getFolderSize and formats the total with getFormatSize. clearAllCache applies the same mount
 * check, so it deletes the same directories that were measured.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存
 */
public class ClearCacheUtil {

    /**
     * 获取应用总共缓存大小，包括内部缓存、外部缓存
     * 对象为删除方法相对应
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = 0;

        //获取内部缓存大小
        cacheSize += getFolderSize(context.getCacheDir());

        //获取外部缓存大小
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If getExternalCacheDir returns null, getFolderSize catches the resulting exception
            // and adds 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache(Context context) {
        //清除内部缓存
        deleteDir(context.getCacheDir());

        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }


    /**
     * 删除缓存目录和文件
     *
     * @param dir
     */
    private static boolean deleteDir(File dir) {
        //目录不为空结束遍历调用自身，最终dir指向一个文件 直接删除
        if (dir != null && dir.isDirectory()) {
            // Children are deleted first, depth-first, because File.delete fails on a non-empty
            // directory. The first failure stops the walk and leaves the remaining entries in
            // place.
            String[] chlidren = dir.list();
            for (int i = 0; i < chlidren.length; i++) {
                boolean success = deleteDir(new File(dir, chlidren[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory itself is removed too, not just emptied. A plain file reaches this line
        // directly and is deleted.
        return dir.delete();
    }


    /**
     * 获取文件夹、文件大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file, so a file passed in directly yields 0
            // through the caught exception. Only files found inside directories add their length.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * 返回文件大小
     *
     * @param size 文件 包括文件夹 单位byte
     * @return 文件大小 动态单位byte Kb MB GB TB
     */
    public static String getFormatSize(double size) {
        //1kb=1024byte
        double kb = size / 1024;
        // Below 1024 the raw double is printed, so 512 gives "512.0Byte".
        if (kb < 1) {
            return size + "Byte";
        }

        //1mb=1024kb
        double mb = kb / 1024;
        if (mb < 1) {
            // 1536 bytes gives kb 1.5 and "1.50KB", and 3145728 bytes gives "3.00MB". Building the
            // BigDecimal from Double.toString makes HALF_UP round the printed decimal digits.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        //1gb=1024mb
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        //1TB=1024gb
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            BigDecimal bigDecimal = new BigDecimal(tb);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
