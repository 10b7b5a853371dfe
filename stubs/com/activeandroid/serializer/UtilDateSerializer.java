// Small working replacement for ActiveAndroid 3.1 (not served): stores java.util.Date as epoch millis.
package com.activeandroid.serializer;

import java.util.Date;

public final class UtilDateSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return Date.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return long.class;
    }

    @Override
    public Long serialize(Object data) {
        return data == null ? null : ((Date) data).getTime();
    }

    @Override
    public Date deserialize(Object data) {
        return data == null ? null : new Date((Long) data);
    }
}
