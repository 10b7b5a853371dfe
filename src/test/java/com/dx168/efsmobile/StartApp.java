/*
 * Launches one activity under Robolectric against the local replacement servers and reports what
 * it shows. startServers points the app at the servers before the application exists. start then
 * takes the package's launch intent, or the class named by the screen system property, and sets
 * the activity up. It lets background work run for settleMs (default 3000 ms) and prefers a
 * showing dialog's window over the activity's own. It prints that window's visible texts
 * depth-first through print and writes it as a PNG through save.
 */
package com.dx168.efsmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: brings up the replacement servers of stubs/ on this machine,
 * launches the app from its launcher intent (or the screen named by -Dscreen=<activity class>) under
 * Robolectric, prints what the screen shows and saves a screenshot to target/screen.png.
 * Run: mvn -B -ntp test -Dtest=StartApp [-Dscreen=com.dx168.efsmobile.application.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServers.start();
    }

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        // A missing or empty screen property falls back to the package's launch intent; otherwise
        // the given name is used as is, so an unknown class name fails at Class.forName below.
        Intent intent = screen == null || screen.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
        // buildActivity needs a Class, so the component's class is loaded by its name; the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Long.getLong reads the settleMs system property and keeps 3000 when it is absent; settle
        // idles the main looper meanwhile, so UI updates posted from server replies land before
        // the screen is read.
        LocalServers.settle(Long.getLong("settleMs", 3000));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts; a dismissed latest dialog leaves the
        // activity's decor view as the subject.
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // The suffix compares view identity, so it appears exactly when the dialog branch was
        // taken.
        System.out.println("== " + activity.getClass().getName() + (shown != activity.getWindow().getDecorView() ? " (dialog on top)" : ""));
        print(shown, "");
        File png = new File("target/screen.png");
        save(shown, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Subtrees that are invisible or gone are skipped as a whole, so none of their texts
        // print.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Each nesting level adds one space, e.g. a TextView that is a grandchild of the root view
        // prints after two spaces.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + " ");
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view without a size from layout is drawn into a 1080 by 1920 bitmap instead, because
        // createBitmap needs positive sizes.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080, height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
