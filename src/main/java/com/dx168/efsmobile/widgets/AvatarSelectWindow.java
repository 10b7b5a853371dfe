/*
 * Shows a bottom sheet of picture actions and, for camera or gallery, gives the chosen image to
 * the host activity as a local file path. Tapping either source dismisses the sheet and adds a
 * headless PickerFragment. That fragment starts the camera or picker itself, turns the answer into
 * a file, and passes the path through a pending result to the activity's own onActivityResult
 * under REQUEST_CODE. The delete row only calls the listener; the host decides what is deleted.
 */
package com.dx168.efsmobile.widgets;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.tools.AppFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 底部弹出的图片选择菜单：拍照 / 从相册选择 / 删除图片（默认隐藏）/ 取消。
 * 选好的图片以本地文件路径放在 "upload_result" 中，通过 REQUEST_CODE 回到宿主 Activity 的 onActivityResult。
 */
public class AvatarSelectWindow extends PopupWindow {

    /** Same value as EditActivity.REQUEST_CODE_AVATAR. */
    public static final int REQUEST_CODE = 0x111;
    /**
     * Only one PickerFragment lives under this tag; pick removes any earlier one before adding the
     * next.
     */
    private static final String PICKER_TAG = "avatar_picker";

    public interface OnDeletePicListener {
        void onDeletePic();
    }

    private final Activity activity;
    private final TextView tvTitle;
    private final TextView tvDelete;
    private OnDeletePicListener onDeletePicListener;

    public AvatarSelectWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Rows stack in add order: optional title, camera, gallery, optional delete, an 8dp grey
        // gap, then cancel. Title and delete start hidden until setTitle or setDeleteTvVisible
        // shows them.
        tvTitle = item(root, "", density, 0xFF999999);
        tvTitle.setVisibility(View.GONE);
        item(root, "拍照", density, 0xFF333333).setOnClickListener(v -> pick(true));
        item(root, "从相册选择", density, 0xFF333333).setOnClickListener(v -> pick(false));
        tvDelete = item(root, "删除图片", density, 0xFFF0082C);
        tvDelete.setVisibility(View.GONE);
        tvDelete.setOnClickListener(v -> {
            dismiss();
            if (onDeletePicListener != null) onDeletePicListener.onDeletePic();
        });
        View gap = new View(activity);
        gap.setBackgroundColor(0xFFF5F5F5);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        item(root, "取消", density, 0xFF333333).setOnClickListener(v -> dismiss());

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside or
        // back dismisses the sheet. The transparent drawable leaves the white rows as the only
        // visible surface.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(LinearLayout root, String text, float density, int color) {
        TextView tv = new TextView(root.getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Each row is 50dp tall, e.g. 150px at density 3.
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return tv;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setDeleteTvVisible(boolean visible) {
        tvDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }

    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void pick(boolean camera) {
        dismiss();
        // A host that is not a FragmentActivity gets no picker and no result.
        if (!(activity instanceof FragmentActivity)) return;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(PICKER_TAG);
        // commitNow applies the removal before the add, so the tag never names two fragments at
        // once.
        if (old != null) fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        PickerFragment fragment = new PickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("camera", camera);
        fragment.setArguments(args);
        fm.beginTransaction().add(fragment, PICKER_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Headless fragment that runs the camera or gallery, turns the result into a local file and hands
     * its path to the host activity through createPendingResult.
     */
    public static class PickerFragment extends Fragment {
        private File photoFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A restored fragment already has its camera or gallery running, so it only recovers
            // the photo file and does not launch again.
            if (savedInstanceState != null) {
                String path = savedInstanceState.getString("photo");
                if (path != null) photoFile = new File(path);
                return;
            }
            Intent intent;
            if (getArguments() != null && getArguments().getBoolean("camera")) {
                // A new timestamped file in the external cache receives the camera output through
                // EXTRA_OUTPUT, which is given as a provider uri.
                photoFile = new File(getActivity().getExternalCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppFileProvider.fromFile(getActivity(), photoFile));
                AppFileProvider.addPermission(intent, true, true);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                // If no app can handle the intent, the fragment removes itself and the host gets
                // no result.
                finish();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Kept so a fragment recreated while the camera is open still knows where the photo
            // went.
            if (photoFile != null) outState.putString("photo", photoFile.getAbsolutePath());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A non-null photoFile marks camera mode, and its path is used only if the camera
            // actually wrote the file. Gallery mode copies the returned content uri into the cache
            // because the host expects a plain file path. A cancel or any failure leaves path null
            // and sends nothing.
            String path = null;
            if (resultCode == Activity.RESULT_OK) {
                if (photoFile != null) {
                    path = photoFile.exists() ? photoFile.getAbsolutePath() : null;
                } else if (data != null && data.getData() != null) {
                    path = copyToCache(data.getData());
                }
            }
            if (path != null) {
                try {
                    // The pending result makes the activity's onActivityResult run with
                    // REQUEST_CODE, RESULT_OK and the path under upload_result, as if the activity
                    // had started the picker itself.
                    PendingIntent pi = getActivity().createPendingResult(REQUEST_CODE, new Intent(), PendingIntent.FLAG_ONE_SHOT);
                    pi.send(getActivity(), Activity.RESULT_OK, new Intent().putExtra("upload_result", path));
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
            // The fragment is removed in every case, so it never outlives one request.
            finish();
        }

        private String copyToCache(Uri uri) {
            // Copies into the app's internal cache in 8 KB chunks. A null stream or any read or
            // write error returns null.
            File file = new File(getActivity().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Uses commitAllowingStateLoss because the result can arrive after the activity's state is
         * saved. A detached fragment has no manager and is left alone.
         */
        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
