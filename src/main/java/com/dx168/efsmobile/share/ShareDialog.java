/*
 * Bottom-sheet dialog that shows a row of share targets and reports the tapped one. Instances come
 * only from the static build methods, each fixing the target list, which target gets a badge, the
 * badge icon and the background dim. onCreate builds one equal-width item per target from the
 * fields as they stand at that moment, so setters only take effect if called before the dialog is
 * first created. Tapping an item passes its type to the select listener, if one is set, and then
 * dismisses; the cancel text cancels instead.
 */
package com.dx168.efsmobile.share;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dx168.efsmobile.R;

public class ShareDialog extends BottomSheetDialog {
    /**
     * Dim used by the common and card dialogs; the image and flash-news dialogs set 0, no dimming.
     */
    private static final float DEFAULT_DIM_AMOUNT = 0.65f;
    private static final int DEFAULT_HIGHLIGHT_RES = R.drawable.ic_share_dialog_recommend;

    /**
     * Default targets and badged target, used when nothing overrides them.
     */
    private static final ShareType[] DEFAULT_TYPES = new ShareType[]{ShareType.WECHAT, ShareType.WECHATMOMENTS};
    private static final ShareType DEFAULT_HIGHLIGHT_TYPE = ShareType.WECHATMOMENTS;

    private ShareTypeSelectListener selectListener;
    private ShareType[] shareTypes = DEFAULT_TYPES;
    private ShareType highlightType = DEFAULT_HIGHLIGHT_TYPE;
    @DrawableRes
    private int highlightIconRes = DEFAULT_HIGHLIGHT_RES;

    /**
     * Private, so callers obtain instances through a build method.
     */
    private ShareDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Two default targets with the recommend badge.
     */
    public static ShareDialog buildCommonDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(DEFAULT_TYPES);
        dialog.setHighlightType(DEFAULT_HIGHLIGHT_TYPE);
        dialog.setHighlightIconRes(DEFAULT_HIGHLIGHT_RES);
        dialog.getWindow().setDimAmount(DEFAULT_DIM_AMOUNT);
        return dialog;
    }

    /**
     * Three targets with the middle card entry badged.
     */
    public static ShareDialog buildCardDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(new ShareType[]{ShareType.WECHAT, ShareType.CARD, ShareType.WECHATMOMENTS});
        dialog.setHighlightType(ShareType.CARD);
        dialog.setHighlightIconRes(R.drawable.ic_share_dialog_hot);
        dialog.getWindow().setDimAmount(DEFAULT_DIM_AMOUNT);
        return dialog;
    }

    /**
     * Picture target first, no background dimming.
     */
    public static ShareDialog buildImageDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(new ShareType[]{ShareType.PICTURE, ShareType.WECHAT, ShareType.WECHATMOMENTS});
        dialog.setHighlightType(ShareType.WECHATMOMENTS);
        dialog.setHighlightIconRes(R.drawable.ic_share_dialog_hot);
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    public static ShareDialog buildFlashNewsDialog(Context context) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareTypes(new ShareType[]{ShareType.WECHAT, ShareType.WECHATMOMENTS, ShareType.PICTURE});
        // A null highlight matches no type, so no item shows a badge.
        dialog.setHighlightType(null);
        dialog.getWindow().setDimAmount(0);
        return dialog;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        Window window = getWindow();
        // Full-size window anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);

        View rootView = findViewById(R.id.vg_dialog_root);
        // Clears the background of the view wrapping the dialog layout so only the layout's own
        // background shows.
        if (rootView.getParent() != null)
            ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Analytics and monitoring hooks bracket the click handling.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
                cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        LinearLayout vgContainer = (LinearLayout) findViewById(R.id.ll_container);
        // Clears leftover items so the row holds only those built below.
        vgContainer.removeAllViews();
        // A null target array leaves the row empty.
        if (shareTypes != null) {
            for (final ShareType type : shareTypes) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_item, null);
                // Zero width with weight 1 splits the row evenly: three targets get a third each.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                item.setLayoutParams(lp);
                ImageView imgIcon = (ImageView) item.findViewById(R.id.iv_icon);
                TextView tvTitle = (TextView) item.findViewById(R.id.tv_name);
                ImageView imgHighlight = (ImageView) item.findViewById(R.id.iv_highlight);
                imgIcon.setImageResource(type.getIconRes());
                tvTitle.setText(type.getName());
                // Types are compared by reference; only the matching item shows the badge, the
                // others hide it entirely.
                if (type == highlightType) {
                    imgHighlight.setVisibility(View.VISIBLE);
                    imgHighlight.setImageResource(highlightIconRes);
                } else {
                    imgHighlight.setVisibility(View.GONE);
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The dialog is dismissed whether or not a listener is set.
                        if (selectListener != null) {
                            selectListener.onShareSelected(type);
                        }
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Items are added in array order, left to right.
                vgContainer.addView(item);
            }
        }
    }

    public void setSelectListener(ShareTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setShareTypes(ShareType[] shareTypes) {
        this.shareTypes = shareTypes;
    }

    public void setHighlightType(ShareType highlightType) {
        this.highlightType = highlightType;
    }

    public void setHighlightIconRes(@DrawableRes int highlightIconRes) {
        this.highlightIconRes = highlightIconRes;
    }

    public interface ShareTypeSelectListener {
        void onShareSelected(ShareType type);
    }
}
