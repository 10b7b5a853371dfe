package com.dx168.efsmobile.application;

import android.os.Looper;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.google.gson.Gson;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.UserHelper;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What a new process has that Robolectric's per-test application lacks (test support, not a test). */
final class FreshStart {
    private FreshStart() {
    }

    /**
     * Robolectric creates no manifest provider (on a device this one opens the database before the app starts), and the
     * start-up singletons outlive its per-test application: they are made anew, as in a new process.
     */
    static void reset() throws Exception {
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
        for (Class<?> type : new Class<?>[]{MainDialogManger.class, LaunchActivityHandler.class, UserPermissionHelper.class,
                DataCenter.class, RedDotHelper.class}) {
            for (Field f : type.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == HashMap.class ? new HashMap<>() : null);
                }
            }
        }
        for (Class<?> type : new Class<?>[]{PrivacyHelper.class, AppConfigHelper.class}) {
            Field f = Class.forName(type.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
            f.setAccessible(true);
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            if (Modifier.isFinal(f.getModifiers())) {
                sun.misc.Unsafe unsafe = unsafe();
                unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), c.newInstance());
            } else {
                f.set(null, c.newInstance());
            }
        }
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    /** Like LocalServers.settle, but the paused main looper's clock moves on too, so delayed posts run. */
    static void run(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LocalServers.settle(30);
        }
    }

    /** A stored login (token, username, phone, nickname) as a former session left it. */
    static void storeLogin(String phone, String nickname) {
        String token = ApiServer.loginToken(phone);
        UserInfo user = new Gson().fromJson("{\"token\":\"" + token + "\",\"username\":\"u" + phone + "\",\"phone\":\"" + phone
                + "\",\"nickname\":\"" + nickname + "\"}", UserInfo.class);
        UserHelper.getInstance().saveUserInfo(user);
    }
}
