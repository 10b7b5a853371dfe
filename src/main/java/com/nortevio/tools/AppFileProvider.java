/*
 * Builds a Uri for a file and adds read or write grant flags to an intent. From Android N (API 24)
 * on, it goes through FileProvider with authority "<package name>.app.fileprovider"; below that it
 * returns a plain file Uri and adds no flags. fromFile and addPermission use the same API 24
 * cutoff, so grant flags are added exactly when a content Uri is produced.
 */
package com.nortevio.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppFileProvider extends FileProvider {

    public static Uri fromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return AppFileProvider.fromFile_API24(context, file);
        } else return Uri.fromFile(file);
    }

    public static Uri fromFile_API24(Context context, File file) {
        // The authority string must match the one declared for this provider in the manifest;
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".app.fileprovider", file);
    }

    public static void addPermission(Intent intent, boolean readPermission, boolean writePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (readPermission) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (writePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
