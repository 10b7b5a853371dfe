/*
 * Copies bundled assets onto the file system. copyAssetsToDestination makes a flat copy into
 * getFilesDir and skips files that already exist, reporting nothing. copyFilesFromAssets walks a
 * whole tree, replaces files and returns whether every copy succeeded.
 */
package com.nortevio.tools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;

public class AssetsUtil {

    /**
     * Copies the files directly under the assets folder assetDir into the app's files folder,
     * leaving files that are already there.
     */
    public static void copyAssetsToDestination(Context context, String assetDir) {
        try {
            // Only the direct children of assetDir are taken, since this method does not recurse.
            String[] names = context.getAssets().list(assetDir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                File dest = new File(context.getFilesDir(), name);
                // Existing files are never overwritten, so an asset that changes in a new build is
                // not copied over an older copy.
                if (!dest.exists()) {
                    try {
                        FileUtils.writeFile(dest, context.getAssets().open(assetDir + "/" + name));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset file or folder tree at assetPath to destPath, replacing files there.
     */
    public static boolean copyFilesFromAssets(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetPath);
            // A non-empty listing is treated as a folder, whose children are copied recursively;
            // anything else is opened as a single file.
            if (names != null && names.length > 0) {
                // Creates any missing parent folders as well.
                new File(destPath).mkdirs();
                for (String name : names) {
                    if (!copyFilesFromAssets(context, assetPath + "/" + name, destPath + File.separator + name)) {
                        // The first child that fails stops the walk with false, and files copied
                        // before it stay in place.
                        return false;
                    }
                }
                return true;
            }
            // The result of FileUtils.writeFile is returned as it is.
            return FileUtils.writeFile(destPath, assets.open(assetPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
