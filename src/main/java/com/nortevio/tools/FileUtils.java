/*
 * Writes, copies, deletes and unpacks files under plain paths, and builds the app's cache folder
 * paths. Writers create missing parent folders through makeParent and pour data with the shared
 * copy loop; failures are printed and reported as false instead of thrown, except by unzip.
 */
package com.nortevio.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Writes the whole stream to path, replacing the file and creating missing folders. The
     * stream is closed.
     */
    public static boolean writeFile(String path, InputStream in) {
        return writeFile(new File(path), in);
    }

    public static boolean writeFile(File file, InputStream in) {
        // A null stream returns false with no file created.
        if (in == null) {
            return false;
        }
        try {
            // The finally closes the input on every path, also when the folder or the output file
            // can't be created.
            makeParent(file);
            try (OutputStream out = new FileOutputStream(file, false)) {
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Content is encoded as UTF-8; append true adds to the end of an existing file, false replaces
     * it.
     */
    public static boolean writeFile(String path, String content, boolean append) {
        if (content == null) {
            return false;
        }
        try {
            File file = new File(path);
            makeParent(file);
            try (OutputStream out = new FileOutputStream(file, append)) {
                out.write(content.getBytes(Charset.forName("UTF-8")));
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            // A missing or unreadable source throws FileNotFoundException here and returns false;
            // otherwise writeFile closes the opened stream.
            return writeFile(dstPath, new FileInputStream(srcPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFileExist(String path) {
        // Only regular files count, so a folder path gives false.
        return path != null && new File(path).isFile();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        // The result is that of deleting the top file or folder; a child that can't be removed
        // keeps its folder in place and so makes it false.
        return path != null && delete(new File(path));
    }

    /**
     * Deletes the files inside a folder tree but keeps the folders.
     */
    public static void deleteFileWithoutDir(String dirPath) {
        // listFiles returns null when the path is not a folder or can't be read, so such a path
        // does nothing.
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFileWithoutDir(file.getPath());
            } else {
                file.delete();
            }
        }
    }

    /**
     * Extracts every entry of the zip into destDir, keeping the entries' folders.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix test
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // An entry named ../x resolves above the target and stops the extraction with
                // IOException; entries already extracted stay on disk.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    makeParent(out);
                    try (OutputStream os = new FileOutputStream(out)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // this copies one entry and leaves zin open for the next.
                        copy(zin, os);
                    }
                }
                zin.closeEntry();
            }
        }
    }

    /**
     * The app's cache folder, external when mounted.
     */
    public static String getDiskCacheDir(Context context) {
        // Falls back to the internal cache when external storage is not mounted or
        // getExternalCacheDir gives null.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /**
     * Folder for cached videos, ending with a separator so a file name can be appended.
     */
    public static String getVideoCacheDir(Context context) {
        return getDiskCacheDir(context) + File.separator + "video" + File.separator;
    }

    public static String getVoiceCacheDir(Context context) {
        // Unlike getVideoCacheDir, no trailing separator is added.
        return getDiskCacheDir(context) + File.separator + "voice";
    }

    private static boolean delete(File file) {
        // Children go first because File.delete fails on a folder that still has entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    private static void makeParent(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; a failure surfaces as the IOException when the output
            // stream is opened.
            parent.mkdirs();
        }
    }

    /**
     * Neither stream is closed or flushed here; callers own both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
