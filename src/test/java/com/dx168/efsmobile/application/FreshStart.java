package com.dx168.efsmobile.application;

import android.os.Looper;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.google.gson.Gson;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.UserHelper;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
                DataCenter.class, RedDotHelper.class, AdProcessLogicHelper.class}) {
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

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Sets the activity up; close() ends it after the test, so it leaves the app-wide bus as on a device. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    static void close() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        opened.clear();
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
