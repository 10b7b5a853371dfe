/*
 * Static helpers that read an asset into one string or write a string to a file path; each logs
 * and swallows any exception.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class SDKFileUtil {
    public static String getFromAssets(String fileName, Context context) {
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine drops line breaks, so lines are joined with nothing between them: an asset
            // holding a, newline, b yields ab.
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "getFromAssets ERROR:" + fileName);
            // A failed read returns the empty string, indistinguishable from an empty asset.
            return "";
        }
    }

    public static void downloadFile(String fileName, String fileContent) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileWriter without an append flag replaces any existing content; the exists check
            // above only creates a missing file.
            FileWriter fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(fileContent);
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "downloadFile ERROR!");
        }
    }
}
