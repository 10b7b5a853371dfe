/*
 * Builds a full-window dialog in code: a dimmed FrameLayout holding one white hint text near the
 * top-right corner. A tap anywhere on the layer closes it. The place argument, kept in the
 * arguments bundle, only picks the text's top and right margins.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One-time guide over the page pointing at the text-size button; any tap closes it. place says
 * where the button sits: 1 left of another right-hand icon, 3 no title bar (hint at the top),
 * otherwise the right end of the title bar.
 */
public class HighlightSizeDialog extends DialogFragment {

    /**
     * Used when the fragment is re-created; the arguments set by the other constructor are
     * restored with it, so place survives re-creation.
     */
    public HighlightSizeDialog() {
    }

    public HighlightSizeDialog(int place) {
        Bundle args = new Bundle();
        args.putInt("place", place);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Missing arguments count as place 0, which gives the default title-bar position.
        int place = getArguments() == null ? 0 : getArguments().getInt("place");
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getActivity());
        // Black at alpha 0x99 dims the page while the hint shows.
        root.setBackgroundColor(0x99000000);
        // dismissAllowingStateLoss lets a tap close the dialog even after the host's state has
        // been saved, where a plain dismiss would throw.
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        TextView hint = new TextView(getActivity());
        hint.setText("点击这里可以调整字体大小哦");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        // Margins are in dp, scaled by density. Place 3 uses a top margin of 16dp, and other
        // values 56dp; place 1 uses a right margin of 56dp, and other values 12dp. At density 2,
        // place 1 gives 112px top and 112px right.
        lp.topMargin = (int) ((place == 3 ? 16 : 56) * density);
        lp.rightMargin = (int) ((place == 1 ? 56 : 12) * density);
        root.addView(hint, lp);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and MATCH_PARENT size let the dim root fill the whole
            // window, instead of a default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
