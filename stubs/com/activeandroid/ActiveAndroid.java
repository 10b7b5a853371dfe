// Small working replacement for ActiveAndroid 3.1 (not served): opens the SQLite database and creates the model tables.
package com.activeandroid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.serializer.TypeSerializer;

import java.util.HashMap;
import java.util.Map;

public final class ActiveAndroid {
    private static Configuration sConfiguration;
    private static SQLiteOpenHelper sHelper;
    private static final Map<Class<?>, TypeSerializer> sSerializers = new HashMap<>();

    private ActiveAndroid() {
    }

    /** Opens the configured database; a later call replaces the earlier one. */
    public static synchronized void initialize(final Configuration configuration) {
        dispose();
        sConfiguration = configuration;
        // Only the serializers named in the configuration are registered, unlike ActiveAndroid,
        // which also registers its built-in ones, such as the one for java.util.Date.
        for (Class<? extends TypeSerializer> c : configuration.getTypeSerializers()) {
            try {
                TypeSerializer s = c.getConstructor().newInstance();
                sSerializers.put(s.getDeserializedType(), s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create serializer " + c, e);
            }
        }
        sHelper = new SQLiteOpenHelper(configuration.getContext(), configuration.getDatabaseName(), null,
                configuration.getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Upgrades run nothing here, so ActiveAndroid's migration scripts from
            // assets/migrations are never applied.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                // Tables of models registered since the last open are created here too.
                for (Class<? extends Model> c : configuration.getModelClasses()) {
                    db.execSQL(TableInfo.of(c).createSql());
                }
            }
        };
    }

    public static synchronized void dispose() {
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sConfiguration = null;
        sSerializers.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null || sConfiguration.getContext().getApplicationContext() != application()) {
            startProvider();
        }
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sHelper.getWritableDatabase();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Android creates the app's provider (which initialises the ORM) when the app starts; a host that creates providers on
     * first use (Robolectric, which also starts a new Application per test) has it created here.
     */
    private static void startProvider() {
        try {
            Context app = application();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) for (ProviderInfo p : info.providers) {
                if (com.activeandroid.content.ContentProvider.class.isAssignableFrom(Class.forName(p.name))) {
                    ContentProviderClient c = app.getContentResolver().acquireContentProviderClient(p.authority);
                    if (c != null) c.close();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static synchronized Configuration getConfiguration() {
        return sConfiguration;
    }

    static synchronized TypeSerializer getSerializer(Class<?> type) {
        return sSerializers.get(type);
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /** Runs a statement with its values bound as parameters. */
    public static void execSQL(String sql, Object... args) {
        getDatabase().execSQL(sql, TableInfo.toSqlArgs(args));
    }
}
