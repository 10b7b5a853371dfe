// Replacement for Matisse (com.zhihu.android:matisse, not served): the picker screen. It lists the device's images of the
// chosen MIME types from MediaStore in a grid, lets the user tick up to maxSelectable of them (checked against the filters),
// and returns them as Matisse.obtainPathResult/obtainItemResult read them.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    private SelectionCreator spec;
    private final List<Item> items = new ArrayList<>();
    private final ArrayList<Item> picked = new ArrayList<>();
    private TextView done;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options come from the static SelectionCreator.current that forResult sets, so the screen
        // closes at once when it is null; the library reads them from its SelectionSpec singleton.
        spec = SelectionCreator.current;
        if (spec == null) {
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        ArrayList<Item> defaults = getIntent().getParcelableArrayListExtra(Matisse.EXTRA_DEFAULT_SELECTION);
        if (defaults != null) picked.addAll(defaults);

        float dp = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int columns = Math.max(1, spec.gridExpectedSize > 0 ? Math.round(width / (float) spec.gridExpectedSize) : 4);
        cellSize = width / columns;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff222222);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(v -> finish());
        TextView title = barText("选择图片");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        done.setOnClickListener(v -> finishWithResult());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp));

        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new BaseAdapter() {
            @Override public int getCount() { return items.size(); }
            @Override public Object getItem(int position) { return items.get(position); }
            @Override public long getItemId(int position) { return items.get(position).id; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(cellSize - 2, cellSize - 2, Gravity.CENTER));
                    TextView badge = new TextView(MatisseActivity.this);
                    badge.setGravity(Gravity.CENTER);
                    badge.setTextColor(Color.WHITE);
                    int s = (int) (24 * dp);
                    cell.addView(badge, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.END));
                }
                Item item = items.get(position);
                spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * spec.thumbnailScale),
                        new ColorDrawable(0xffeeeeee), (ImageView) cell.getChildAt(0), item.uri);
                TextView badge = (TextView) cell.getChildAt(1);
                int index = picked.indexOf(item);
                badge.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "✓");
                badge.setBackgroundColor(index < 0 ? 0x66000000 : 0xff1e8ae8);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
        new Thread(this::load).start();
    }

    private TextView barText(String text) {
        TextView v = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setTextColor(Color.WHITE);
        v.setTextSize(16);
        v.setText(text);
        return v;
    }

    /**
     * Only MediaStore.Images is queried, so video MIME types match nothing, and there are no
     * albums, camera capture or original-image switch, whatever the options say; the library's
     * picker offers all of these.
     */
    private void load() {
        List<String> types = new ArrayList<>();
        for (MimeType t : spec.mimeTypes) types.add(t.toString());
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN (" + TextUtils.join(",", java.util.Collections.nCopies(types.size(), "?")) + ")";
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA};
        List<Item> found = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                types.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                found.add(new Item(id, c.getString(1), uri, c.getLong(2), c.getString(3)));
            }
        } catch (SecurityException e) {
            runOnUiThread(() -> Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show());
        }
        runOnUiThread(() -> {
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
        });
    }

    private void toggle(Item item) {
        if (!picked.remove(item)) {
            if (picked.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Filter f : spec.filters) {
                String cause = f.filter(this, item);
                if (cause != null) {
                    Toast.makeText(this, cause, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
        if (spec.onSelectedListener != null) spec.onSelectedListener.onSelected(uris(), paths());
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + "/" + spec.maxSelectable + ")");
        done.setEnabled(!picked.isEmpty());
        done.setAlpha(picked.isEmpty() ? 0.5f : 1f);
    }

    private ArrayList<Uri> uris() {
        ArrayList<Uri> list = new ArrayList<>();
        for (Item i : picked) list.add(i.uri);
        return list;
    }

    private ArrayList<String> paths() {
        ArrayList<String> list = new ArrayList<>();
        for (Item i : picked) list.add(i.path);
        return list;
    }

    /**
     * Results use the library's extra keys, but no original-enable flag is added, unlike the
     * library, which also returns EXTRA_RESULT_ORIGINAL_ENABLE.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris());
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths());
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_ITEM, picked);
        setResult(RESULT_OK, result);
        finish();
    }
}
