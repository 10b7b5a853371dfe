/*
 * Stores server-delivered configuration in the app's internal files directory and reads it back. A
 * version map kept in config_version.config is compared with the server's key/version list to
 * produce a dot-joined string of keys that need fetching. Fetched content is written per key as
 * <key>.json plus a backup_<key>.json copy, and convertArrayToString with updateConfigVersionFile
 * records the new versions. Global settings and the app list are written the same way as Gson
 * JSON. The static readers parse a named file through a TypeToken and fall back to its backup_
 * copy when the main file holds malformed JSON.
 */
package com.dx168.efsmobile.config;

import android.content.Context;
import android.util.Log;

import com.nortevio.data.AppList;
import com.nortevio.data.ConfigVersionResult.ConfigVersion;
import com.nortevio.data.GlobalSetting;
import com.nortevio.tools.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class LocalConfigHelper {


    public static final String TAG = LocalConfigHelper.class.getSimpleName();
    //config文件的后缀
    public static final String SUFFEX_CONFIG = ".config";
    //备份文件的后缀
    public static final String SUFFEX_BACKUP = "backup";
    //json文件后缀
    public static final String SUFFEX_JSON = ".json";
    //config文件名
    public static final String CONFIG_VERSION_FILE_NAME = "config_version" + SUFFEX_CONFIG;
    //全局配置文件名
    public static final String FILE_GLOBAL_NAME = "globalSetting";
    //市场国家文件名
    public static final String FILE_MARKETS = "efs_codelist" + SUFFEX_JSON;
    public static final String FILE_EFS_CONFIG_URL = "efs_config_url" + SUFFEX_JSON;
    //全局信息文件名
    public static final String FILE_GLOBAL_SETTING = FILE_GLOBAL_NAME + SUFFEX_JSON;
    /**
     * Joins SUFFEX_BACKUP to a file name, so every backup path is backup_<name>, e.g.
     * backup_globalSetting.json; getBackupLocalConfigInfo rebuilds the same prefix, so the writers
     * and that reader must stay in step.
     */
    public static final String REGULAR_DROP_LINE = "_";
    /**
     * Full file name written by updateAppList; FILE_APPLIST_NAME is the same base without the
     * .json suffix.
     */
    public static final String FILE_APPLIST_SETTING = "appList"+SUFFEX_JSON;
    public static final String FILE_APPLIST_NAME = "appList" ;
    /** get current local config version
     * 获取本地的config版本
     *
     * @param context
     * @return
     */
    public Map<String, String> getLocalConfig(Context context) {
        // Stays null when no config_version.config exists or reading or parsing fails, and
        // getNeedUpdateConfigKeys then treats every server key as needing an update.
        Map<String, String> localConfigVersions = null;
        try {
            File[] results = context.getFilesDir().listFiles();
            for (File file : results) {
                if (file.isFile() && file.getName().equals
                        (CONFIG_VERSION_FILE_NAME)) {
                    // The loop below drains the reader in 1024-char chunks, so a file of any
                    // length is read whole before parsing.
                    FileReader fileReader = new FileReader(file);
                    StringBuffer content = new StringBuffer();
                    char[] tempContent = new char[1024];
                    int tempLen = -1;
                    while ((tempLen = fileReader.read
                            (tempContent)) != -1) {
                        content
                                .append(new String(tempContent, 0, tempLen));
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Log.d(TAG, "getLocalConfig>>>" + content.toString().trim());
                    // Expects a flat JSON object of string keys to string versions, the shape
                    // convertArrayToString writes; an empty file makes Gson return null.
                    localConfigVersions = gson.fromJson
                            (content.toString().trim(), type);
                    fileReader.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return localConfigVersions;
    }

    /** get Need Update Configs
     * 获取需要更新的配置的key
     *
     * @param context
     * @param serverConfigVersions
     * @return
     */
    public String getNeedUpdateConfigKeys(Context context,
                                          ArrayList<ConfigVersion>
                                                  serverConfigVersions) {
        // Chains the local read, the per-key comparison and the dot join; e.g. server a:3, b:1
        // against local a:2, b:1 yields "a".
        Map<String, String> localConfigVersions = getLocalConfig
                (context);
        ArrayList<String> needUpdateConfigKeys = getNeedUpdateConfigKeys
                (serverConfigVersions, localConfigVersions);
        String keysFormatted = initKeys
                (needUpdateConfigKeys);
        return keysFormatted;
    }

    /**  get need update config keys
     *
     * @param serverConfigVersions
     * @param localConfigVersions
     * @return need update keys
     */
    public ArrayList<String> getNeedUpdateConfigKeys(ArrayList<ConfigVersion>
                                                             serverConfigVersions,
                                                     Map<String, String>
                                                             localConfigVersions) {
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < serverConfigVersions.size(); i++) {
            ConfigVersion serverConfigVersion = serverConfigVersions.get(i);
            String serverKey = serverConfigVersion.key;
            String serverVersion = serverConfigVersion.version;
            Log.d(TAG, "server key :: " + serverKey + ">>>>version ::: " +
                    serverVersion);
            // Without a local map nothing can be compared, so every server key is requested.
            if (localConfigVersions == null) {
                Log.d(TAG, "localConfigVersions is empty");
                keys.add(serverKey);
                continue;
            }

            Log.d(TAG, "localConfigVersions is not empty");
            Log.d(TAG, "localVersion::" + localConfigVersions.get(serverKey));
            Log.d(TAG, "serverVersion::" + serverVersion);

            // A key missing from the local map passes null, which compareVersion counts as version
            // 0, so a new key is fetched whenever its server version is above 0.
            boolean isShouldUpdate = compareVersion(serverVersion,
                        localConfigVersions.get(serverKey));
            if (isShouldUpdate) {
                Log.d(TAG, " localConfigVersions not contains the key "
                            + ">>> " + serverKey + " add to update Config" +
                            "keys");
                    keys.add(serverKey);
            }
        }
        return keys;
    }
    /**
     * Parses both versions as decimal integers, with null or non-numeric text counting as 0, and
     * returns true only when the server value is strictly greater; e.g. "10" vs "9" is true
     * (numeric, not string order), "2" vs "2" is false, "abc" vs "1" is false.
     */
    public boolean compareVersion(String serverVersion,String localVersion){
        int serverVestionInt = 0;
        try {
            serverVestionInt = Integer.valueOf(serverVersion);
        } catch (NumberFormatException e) {
            Log.d(TAG, "serverVersion is not a int weight");
        }
        int localVestionInt = 0;
        try {
            localVestionInt = Integer.valueOf(localVersion);
        } catch (NumberFormatException e) {
            Log.d(TAG, "localVersion is not a int weight");
        }
        return serverVestionInt > localVestionInt;
    }

    /** initial the Keys
     *
     * @param keys
     * @return
     */
    public String initKeys(ArrayList<String> keys) {
        // Joins keys with ".", e.g. [a, b, c] becomes "a.b.c"; a single key gets no separator and
        // an empty list gives "".
        StringBuffer keysBuffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i == 0) {
                keysBuffer.append(key);
            } else {
                keysBuffer.append("." + key);
            }
        }
        return keysBuffer.toString();
    }


    /**
     * 更新配置文件
     * update config file
     *
     * @param context
     * @param configMaps
     * @return
     */
    public boolean updateConfigFile(Context context, Map<String, JSONObject>
            configMaps) {
        // Each map key becomes the file name; the loop returns false at the first primary write
        // that fails, leaving later entries unwritten, while a failed backup write is only logged.
        String filePath = context.getFilesDir().getPath();
        //更新配置文件内容
        for (String key : configMaps.keySet()) {
            JSONObject obj = configMaps.get(key);
            // The primary file gets JSONObject.toString(), whereas the backup is built from Gson's
            // reflective serialization of the same object.
            String content = obj.toString();
            Log.i(TAG,"content: " + content);
            Gson gson = new Gson();

            String str = gson.toJson(configMaps.get(key));
            Log.i(TAG,"JSONObject: get: " + str);
            // strip the {"nameValuePairs": wrapper that Gson adds around a JSONObject
            String contentBackup = str.substring(18, str.length() - 1);
            Log.i(TAG,"contentBackup: " + contentBackup);
            // E.g. key k gives <filesDir>/k.json here and <filesDir>/backup_k.json on the next
            // line; both writes overwrite rather than append.
            String path = filePath + File.separator + key + SUFFEX_JSON;
            String backPath = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + key + SUFFEX_JSON;
            //write content->路径
            boolean result = FileUtils.writeFile(path, content, false);
            boolean backupResult = FileUtils.writeFile(backPath, contentBackup, false);
            Log.d(TAG, "updateConfigFile>>>" + path + ">>>" + result);
            Log.d(TAG, "updateConfigFile>>>" + backPath + ">>>" + backupResult);
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * 更新全局文件
     *
     * @param context
     * @return
     */
    public boolean updateGlobalSettingFile(Context context, GlobalSetting g) {
        String filePath = context.getFilesDir().getPath();
        Gson gson = new Gson();
        // The same Gson JSON goes to globalSetting.json and backup_globalSetting.json, the pair
        // that getLocalConfigInfo and its backup fallback read under FILE_GLOBAL_SETTING.
        String globalSetting = gson.toJson(g);
        Log.i(TAG,"new JSONObject: get: " + globalSetting);
        String backupGlobalSetting = globalSetting;
        Log.i(TAG,"new contentBackup: " + backupGlobalSetting);
        String path = filePath + File.separator + FILE_GLOBAL_SETTING;
        String backPath = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + FILE_GLOBAL_SETTING;
        //write content->路径
        boolean result = FileUtils.writeFile(path, globalSetting, false);
        boolean backupResult = FileUtils.writeFile(backPath, backupGlobalSetting, false);
        Log.d(TAG, "new updateConfigFile>>>" + path + ">>>" + result);
        Log.d(TAG, "new updateConfigFile>>>" + backPath + ">>>" + backupResult);
        // Only the primary write decides the result; a failed backup write is just logged.
        return result;
    }

    /**
     * 更新AppList文件
     *
     * @param context
     * @return
     */
    public boolean updateAppList(Context context, AppList g) {
        String filePath = context.getFilesDir().getPath();
        Gson gson = new Gson();
        // Same scheme as updateGlobalSettingFile, writing appList.json and backup_appList.json
        // with identical content.
        String globalSetting = gson.toJson(g);
        Log.i(TAG,"new JSONObject: get: " + globalSetting);
        String backupGlobalSetting = globalSetting;
        Log.i(TAG,"new contentBackup: " + backupGlobalSetting);
        String path = filePath + File.separator + FILE_APPLIST_SETTING;
        String backPath = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + FILE_APPLIST_SETTING;
        //write content->路径
        boolean result = FileUtils.writeFile(path, globalSetting, false);
        boolean backupResult = FileUtils.writeFile(backPath, backupGlobalSetting, false);
        Log.d(TAG, "new updateConfigFile>>>" + path + ">>>" + result);
        Log.d(TAG, "new updateConfigFile>>>" + backPath + ">>>" + backupResult);
        return result;
    }

    /**
     * convert ConfigVersions To a String
     *
     * @param configVersions
     * @return
     */
    public String convertArrayToString(ArrayList<ConfigVersion>
                                               configVersions) {
        // Builds a flat JSON object of key to version string in list order, e.g. [(a,"2"),
        // (b,"5")] gives {"a":"2","b":"5"}, the shape getLocalConfig parses; a repeated key keeps
        // its last version.
        JsonObject jsonObject = new JsonObject();
        for (ConfigVersion cv : configVersions) {
            jsonObject.addProperty(cv.key, cv.version);
        }
        return jsonObject.toString();
    }

    /**
     * 更新版本号配置文件
     * updateConfigVersionFile
     *
     * @param context
     * @return
     */
    public boolean updateConfigVersionFile(Context context,
                                           String configVersionString) {
        // Overwrites (append false) config_version.config, the exact file getLocalConfig searches
        // for.
        String configVersionPath = context.getFilesDir().getPath() +
                File.separator + CONFIG_VERSION_FILE_NAME;
        boolean result = FileUtils.writeFile(configVersionPath,
                configVersionString, false);
        Log.d(TAG, "updateConfigVersionFile>>>" + result);
        return result;
    }

    /**
     * 获取全局配置
     * getGlobalSetting
     *
     * @param context
     * @return
     */
    @Deprecated
    public static GlobalSetting getGlobalSetting(Context context) {
        // Returns null when the file is missing or its JSON is malformed; unlike
        // getLocalConfigInfo there is no backup fallback.
        GlobalSetting globalSettings = null;
        try {
            String globalSettingPath = context.getFilesDir() + File.separator
                    + FILE_GLOBAL_SETTING;
            File globalSettingFile = new File(globalSettingPath);
            FileReader fileReader = new FileReader(globalSettingFile);
            char[] tempContent = new char[1024];
            fileReader.read(tempContent);
            Gson gson = new Gson();
            Type type = new TypeToken<GlobalSetting>() {
            }.getType();
            globalSettings = gson.fromJson(String.valueOf
                    (tempContent).trim(), type);
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return globalSettings;
    }


    /**
     * name is the full file name inside the files directory, e.g. FILE_GLOBAL_SETTING. Malformed
     * JSON falls back to backup_<name>; an IOException, such as a missing main file, returns null
     * without trying the backup.
     */
    public static<T> T getLocalConfigInfo(Context context, TypeToken<T> typeToken, String name) {
        T localConfig = null;
        try {
            String globalSettingPath = context.getFilesDir() + File.separator
                    + name;
            File globalSettingFile = new File(globalSettingPath);
            FileReader fileReader = new FileReader(globalSettingFile);
            StringBuffer stringBuffer = new StringBuffer();
            char[] tempContent = new char[1024];
            int len;
            while((len = fileReader.read(tempContent)) != -1){
                String str = new String(tempContent,0,len);
                stringBuffer.append(str);
            }

            Gson gson = new Gson();
            Log.d(TAG, "getLocalConfigInfo>>>" + stringBuffer.toString().trim());
            // An empty or blank file makes Gson return null rather than throw, so the backup is
            // not consulted in that case.
            localConfig = gson.fromJson(String.valueOf(stringBuffer).trim(), typeToken.getType());

            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            // The fallback result replaces localConfig, so the caller sees the backup's value, or
            // null if the backup also fails.
            localConfig = getBackupLocalConfigInfo(context, typeToken, name);
            e.printStackTrace();
        }
        return localConfig;
    }

    /**
     * Reads backup_<name> with the same chunked loop and TypeToken; any IO or JSON failure returns
     * null, with no further fallback.
     */
    public static<T> T getBackupLocalConfigInfo(Context context, TypeToken<T> typeToken, String name) {
        T localConfig = null;
        try {
            String globalSettingPath = context.getFilesDir() + File.separator
                    + SUFFEX_BACKUP + REGULAR_DROP_LINE + name;
            File globalSettingFile = new File(globalSettingPath);
            FileReader fileReader = new FileReader(globalSettingFile);
            StringBuffer stringBuffer = new StringBuffer();
            char[] tempContent = new char[1024];
            int len;
            while((len = fileReader.read(tempContent)) != -1){
                String str = new String(tempContent,0,len);
                stringBuffer.append(str);
            }

            Gson gson = new Gson();
            Log.d(TAG, "getBackupLocalConfigInfo>>>" + stringBuffer.toString().trim());
            localConfig = gson.fromJson(String.valueOf(stringBuffer).trim(), typeToken.getType());

            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return localConfig;
    }
}
