/*
 * Bridges a WebView's file-input request to either the camera or an image picker, and hands the
 * chosen URI back to the page. openFileChooser or onShowFileChooser stores the page's callback.
 * handleFileSelect then checks permissions and shows a two-item dialog. The dialog launches a
 * capture or chooser intent through the fragment if one was given, otherwise through the activity.
 * The host must forward its onActivityResult here; that resolves the stored callback with a URI, a
 * URI array or null. mCurrentPhotoPath is shared between building the camera intent and reading
 * its result, and each delivery or cancel nulls the callback field it used.
 */
package com.dx168.efsmobile.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nortevio.tools.AppFileProvider;
import com.nortevio.tools.AppUtil;
import com.obnoria.applypermission.PermissionChecker;

import java.io.File;

public class WebFileUploadHandler {
    private static final String TAG = WebFileUploadHandler.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; any
     * other request of the host that reuses these values would be routed here too.
     */
    public static final int REQUEST_PHOTO_CAPTURE_CODE = 0x301;
    public static final int REQUEST_FILE_UPLOAD_CODE = 0x302;

    /**
     * Only one of the two callback fields is set per request, depending on which WebChromeClient
     * entry point the WebView called.
     */
    private ValueCallback<Uri> mUploadCallback; //<5.0
    private ValueCallback<Uri[]> mUploadCallback_API21; //>=5.0
    private Activity context;
    private Fragment fragment;
    /**
     * Absolute path of the last file made by createImageFile; it is read back when the capture
     * result arrives, because the camera writes to that file.
     */
    private String mCurrentPhotoPath;

    public WebFileUploadHandler(Activity context) {
        this.context = context;
    }

    /**
     * With a fragment, intents are launched through it, so the result comes back to the fragment's
     * onActivityResult instead of the activity's.
     */
    public WebFileUploadHandler(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * acceptType and capture are ignored; only the single-URI callback is stored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Log.d(TAG, ">> onShowFileChooser: ");
        this.mUploadCallback = uploadMsg;
        handleFileSelect();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.d(TAG, ">> onShowFileChooser: ");
        mUploadCallback_API21 = filePathCallback;
        handleFileSelect();
        return true;
    }

    private void handleFileSelect() {
        // If the permission group is granted the dialog is shown; on denial the pending callback
        // gets null, so the page's file input is not left waiting.
        PermissionChecker.create(context, PermissionChecker.GROUP_H5_UPLOAD_IMG)
                .check(this::showSelectDialog, list -> cancelFilePathCallback());
    }

    private void showSelectDialog() {
        new AlertDialog.Builder(context)
                .setTitle("请选择上传方式")
                .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
                    if (which == 0) {
                        if (fragment != null) {
                            fragment.startActivityForResult(createCameraIntent(), REQUEST_PHOTO_CAPTURE_CODE);
                        } else {
                            context.startActivityForResult(createCameraIntent(), REQUEST_PHOTO_CAPTURE_CODE);
                        }
                    } else {
                        if (fragment != null) {
                            fragment.startActivityForResult(creatImageChooserIntent(), REQUEST_FILE_UPLOAD_CODE);
                        } else {
                            context.startActivityForResult(creatImageChooserIntent(), REQUEST_FILE_UPLOAD_CODE);
                        }
                    }
                })
                .setOnCancelListener(dialog -> cancelFilePathCallback())
                .create()
                .show();
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is added only when some app resolves the capture intent, so createImageFile
        // and mCurrentPhotoPath are set only then; the chooser wraps the intent either way.
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            // The file is exposed as an AppFileProvider URI rather than a raw path, so the camera
            // app can write to it.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppFileProvider.fromFile(context, createImageFile()));
        }
        return Intent.createChooser(cameraIntent, "Image Browser");
    }

    private Intent creatImageChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return Intent.createChooser(intent, "Image Chooser");
    }

    /**
     * Uses the external media directory, or a fixed images folder under the system file path when
     * that is null. The file is named by System.currentTimeMillis() plus ".jpg", missing parent
     * folders are created, and the path is recorded before returning.
     */
    private File createImageFile() {
        String path;
        File file = AppUtil.getExternalMediaDir(context);

        if (file != null) {
            path = file.getPath();
        } else {
            path = AppUtil.getSystemFilePath(context) + "/yintech/images";
        }

        File image = new File(path + "/" + System.currentTimeMillis() + ".jpg");
        if (!image.getParentFile().exists()) {
            image.getParentFile().mkdirs();
        }
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The host calls this for every result; codes other than the three handled here pass through
     * the switch untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "<< onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        switch (requestCode) {
            // A result for request code 101 only cancels any pending callback with null.
            case 101:
                cancelFilePathCallback();
                break;
            case REQUEST_PHOTO_CAPTURE_CODE:
            case REQUEST_FILE_UPLOAD_CODE:
                // A cancelled or failed pick still answers the WebView with null, which lets it
                // accept another chooser request.
                if (resultCode != Activity.RESULT_OK) {
                    cancelFilePathCallback();
                    return;
                }
                if (mUploadCallback == null && mUploadCallback_API21 == null) return;
                // The pre-5.0 callback receives the data URI, or for a capture without one, the
                // file made in createImageFile.
                Uri result = data == null ? null : data.getData();
                // For example, a camera result with no data intent leaves result null, so it
                // becomes the content URI of the file at mCurrentPhotoPath.
                if (result == null && requestCode == REQUEST_PHOTO_CAPTURE_CODE && mCurrentPhotoPath != null) {
                    result = AppFileProvider.fromFile(context, new File(mCurrentPhotoPath));
                }
                // The newer callback takes priority when both are set, and it builds its own array
                // from data instead of using result.
                if (mUploadCallback_API21 != null) {
                    onActivityResult_API21(requestCode, data);
                } else if (mUploadCallback != null) {
                    mUploadCallback.onReceiveValue(result);
                    mUploadCallback = null;
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResult_API21(int requestCode, Intent data) {
        if (mUploadCallback_API21 == null) {
            return;
        }
        Uri[] results = null;
        switch (requestCode) {
            case REQUEST_PHOTO_CAPTURE_CODE:
                // Reads the path recorded by createImageFile; the broadcast asks the media scanner
                // to index the photo, and the same file is returned as a one-element array.
                File file = new File(mCurrentPhotoPath);
                Uri uri = AppFileProvider.fromFile(context, file);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(mediaScanIntent);
                results = new Uri[]{AppFileProvider.fromFile(context, file)};
                break;

            case REQUEST_FILE_UPLOAD_CODE:
                String dataString = data == null ? null : data.getDataString();
                ClipData clipData = data == null ? null : data.getClipData();
                // A multiple selection arrives as ClipData with one URI per item; two picked
                // images give a results array of length two.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data URI, when present, replaces any ClipData array with a one-element
                // array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                break;
        }
        // results stays null for a gallery result with neither a data string nor clip data, and is
        // delivered as null.
        mUploadCallback_API21.onReceiveValue(results);
        mUploadCallback_API21 = null;
    }

    /**
     * Answers whichever callback is pending with null, checking the newer one first, then clears
     * it; does nothing when neither is set.
     */
    private void cancelFilePathCallback() {
        if (mUploadCallback_API21 != null) {
            mUploadCallback_API21.onReceiveValue(null);
            mUploadCallback_API21 = null;
        } else if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(null);
            mUploadCallback = null;
        }
    }

}
