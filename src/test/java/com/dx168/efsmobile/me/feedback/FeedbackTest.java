/*
 * Exercises FeedbackActivity against the stub feedback server. A screen is built from a plain
 * intent, then a problem type is clicked, content and an optional image path are filled in, and
 * submit is pressed. Results are read back from ApiServer.getFeedbacks: under the username for a
 * signed-in user, under guest otherwise.
 */
package com.dx168.efsmobile.me.feedback;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.*;

/**
 * The feedback screen (opened by a plain intent, as the home menu and the weex router do) sending to the feedback server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    private static FeedbackActivity open() {
        // Built from an explicit intent like the app's own entry points, then settled so start-up
        // work has run before the form is touched.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        LocalServers.settle(200);
        return a;
    }

    /** Content is refused before a type is chosen, and blank content keeps submit disabled. */
    @Test
    public void emptyTextIsRefused() {
        FeedbackActivity a = open();
        Button submit = a.findViewById(R.id.btn_confirm);
        EditText content = a.findViewById(R.id.et_content);
        // With no type and no content, submit starts disabled.
        assertFalse(submit.isEnabled());
        // Focusing the content before a type is picked is answered with a toast, and the focus is
        // taken away again.
        content.requestFocus();
        LocalServers.settle(100);
        assertEquals("请先选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(content.hasFocus());

        a.findViewById(R.id.ll_bug).performClick();
        // Whitespace-only text keeps submit disabled. Text with real characters enables it, even
        // with spaces around it. Clearing it disables it again.
        content.setText("   ");
        assertFalse(submit.isEnabled());
        content.setText(" 闪退 ");
        assertTrue(submit.isEnabled());
        content.setText("");
        assertFalse(submit.isEnabled());
        // Nothing reached the server for the guest account.
        assertTrue(ApiServer.getFeedbacks("guest").isEmpty());
    }

    /** A logged-in user's text and image: the image is uploaded first and the feedback names it. */
    @Test
    public void textAndImageReachServer() throws Exception {
        LocalServers.login("13800000001");
        // Kept in the app's cache directory; the file's length is later compared with the size the
        // server recorded.
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        FeedbackActivity a = open();
        a.findViewById(R.id.ll_sug).performClick();
        LocalServers.settle(100); // ButterKnife takes one click per main-looper turn
        ((EditText) a.findViewById(R.id.et_content)).setText("行情刷新太慢");
        ((EditText) a.findViewById(R.id.et_phone)).setText(" 13800000001 ");
        // Passes in the path the image picker would return, without opening the picker.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("upload_result", img.getAbsolutePath()));
        a.findViewById(R.id.btn_confirm).performClick();
        // Long settle: the image upload has to finish before the feedback itself is sent.
        LocalServers.settle(3000);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> sent = ApiServer.getFeedbacks("u13800000001");
        assertEquals(1, sent.size());
        // Stored content is the typed text prefixed with a bracketed label for the chosen type
        // (ll_sug).
        assertEquals("【产品意见】行情刷新太慢", sent.get(0).get("content"));
        // The phone is stored trimmed of the spaces typed around it.
        assertEquals("13800000001", sent.get(0).get("phone"));
        assertEquals("shot.png", sent.get(0).get("filename"));
        assertEquals(String.valueOf(img.length()), sent.get(0).get("filesize"));
        // Besides the file name and byte size, the feedback names the uploaded attachment, which
        // keeps the file's extension.
        assertTrue(sent.get(0).get("attachment").endsWith(".png"));
        // Logs out here because this class's @After only releases the app.
        UserHelper.getInstance().logout();
    }

    /** An image that can no longer be read fails the whole feedback: nothing is sent and the form is usable again. */
    @Test
    public void unreadableImageFailsWholeFeedback() {
        FeedbackActivity a = open();
        a.findViewById(R.id.ll_func).performClick();
        LocalServers.settle(100);
        ((EditText) a.findViewById(R.id.et_content)).setText("想要分时叠加");
        // A path that does not exist makes the upload step fail before any feedback is sent.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("upload_result", "/nonexistent/gone.png"));
        a.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        // The whole submission fails: the error toast shows, the guest list stays empty, and
        // submit is enabled again for a retry.
        assertEquals("提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.getFeedbacks("guest").isEmpty());
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
    }
}
