package com.dx168.efsmobile;

import android.app.Application;
import android.content.Context;

import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    @Test
    public void appResourcesAndPreferencesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.dx168.efsmobile", context.getPackageName());
        assertEquals(context.getString(R.string.app_name), context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
        SharedPreferenceUtil.saveBoolean(context, SharedPreferenceUtil.KEY_SAVEDEBUG, true);
        assertEquals(true, SharedPreferenceUtil.getBoolean(context, SharedPreferenceUtil.KEY_SAVEDEBUG, false));
    }
}
