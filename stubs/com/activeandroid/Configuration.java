// Small working replacement for ActiveAndroid 3.1 (not served): database name, version, model classes and serializers.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Configuration {
    private final Context mContext;
    private final String mDatabaseName;
    private final int mDatabaseVersion;
    private final List<Class<? extends Model>> mModelClasses;
    private final List<Class<? extends TypeSerializer>> mTypeSerializers;

    private Configuration(Builder b, String name, int version) {
        mContext = b.mContext;
        mDatabaseName = name;
        mDatabaseVersion = version;
        mModelClasses = b.mModelClasses;
        mTypeSerializers = b.mTypeSerializers;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public int getDatabaseVersion() {
        return mDatabaseVersion;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return mModelClasses;
    }

    public List<Class<? extends TypeSerializer>> getTypeSerializers() {
        return mTypeSerializers;
    }

    public static final class Builder {
        private final Context mContext;
        private String mDatabaseName;
        private Integer mDatabaseVersion;
        private final List<Class<? extends Model>> mModelClasses = new ArrayList<>();
        private final List<Class<? extends TypeSerializer>> mTypeSerializers = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDatabaseName(String name) {
            mDatabaseName = name;
            return this;
        }

        public Builder setDatabaseVersion(int version) {
            mDatabaseVersion = version;
            return this;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            mModelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        @SafeVarargs
        public final Builder addTypeSerializers(Class<? extends TypeSerializer>... classes) {
            mTypeSerializers.addAll(Arrays.asList(classes));
            return this;
        }

        /** Name and version not set here come from the manifest meta-data AA_DB_NAME and AA_DB_VERSION. */
        public Configuration create() {
            Bundle meta = null;
            try {
                meta = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            String name = mDatabaseName;
            if (name == null) {
                name = meta != null && meta.get("AA_DB_NAME") != null ? String.valueOf(meta.get("AA_DB_NAME")) : "Application.db";
            }
            int version = 1;
            if (mDatabaseVersion != null) {
                version = mDatabaseVersion;
            } else if (meta != null && meta.get("AA_DB_VERSION") != null) {
                version = Integer.parseInt(String.valueOf(meta.get("AA_DB_VERSION")).trim());
            }
            // Models and serializers come only from the add methods, unlike ActiveAndroid, which
            // also reads AA_MODELS and AA_SERIALIZERS meta-data and, when no models are given,
            // scans the app's classes for Model subclasses.
            return new Configuration(this, name, version);
        }
    }
}
