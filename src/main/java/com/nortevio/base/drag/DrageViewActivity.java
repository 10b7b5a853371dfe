/*
 * Base activity that lays a draggable floating image over its content view. isShowFloat gates all
 * of it: setIsShowFloat and onResume call initDragView. On first use, initDragView inflates the
 * overlay once and attaches it. After layout it places the image either at a default spot or at
 * the position saved in the OverallDragObserver singleton, which is shared by every activity.
 * leftToRight and rightToLeft shrink and restore the image, and playedLTR records the current
 * state so taps go to dismiss or check. Turning the float off hides the image and disables touch
 * on the overlay.
 */
package com.nortevio.base.drag;

import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.UiUtil;

public abstract class DrageViewActivity extends AppCompatActivity {
    /**
     * Gates every overlay method. Change it only through setIsShowFloat so that initDragView runs
     * on each change.
     */
    private boolean isShowFloat = false;
    protected DraggableFrameLayout draggableFrameLayout;
    protected LinearLayout dragLayout;
    protected ImageView dismissBtn;
    protected ImageView dragImg;
    protected DragImgClickListener mDragImgClickListener;
    /**
     * True after leftToRight has shrunk the image. A tap then dismisses instead of checking, and
     * initDragView replays the shrink when the image reappears.
     */
    public boolean playedLTR = false;
    /**
     * Measured size of dragLayout, filled only inside the posted callback. It stays 0 until the
     * first layout pass.
     */
    protected int dragImageWidth = 0;
    protected int dragImageHeight = 0;

    public void setmDragImgClickListener(DragImgClickListener mDragImgClickListener) {
        this.mDragImgClickListener = mDragImgClickListener;
    }


    /**
     * Does nothing while the float is off. Otherwise it hides the dismiss button, plays the slide
     * animation and marks the frame as shrunk.
     */
    public void leftToRight() {
        if(isShowFloat){
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(DrageViewActivity.this, R.anim.anim_left_to_right);
            animationSet.setRepeatCount(0);
            dismissBtn.setVisibility(View.GONE);
            dragLayout.startAnimation(animationSet);
            playedLTR = true;
            draggableFrameLayout.setShrink(true);
        }
    }

    /**
     * Reverses leftToRight: it shows the dismiss button again and clears the shrunk state on both
     * the flag and the frame.
     */
    public void rightToLeft() {
        if(isShowFloat){
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(DrageViewActivity.this, R.anim.anim_right_to_left);
            animationSet.setRepeatCount(0);
            dismissBtn.setVisibility(View.VISIBLE);
            dragLayout.startAnimation(animationSet);
            playedLTR = false;
            draggableFrameLayout.setShrink(false);
        }

    }

    public void initDragView() {
        if (isShowFloat){
            // Inflates and attaches only once. Later calls reuse the same views and only
            // reposition them.
            if (draggableFrameLayout == null) {
                draggableFrameLayout = (DraggableFrameLayout) LayoutInflater
                        .from(DrageViewActivity.this).inflate(R.layout.float_window_layout, null);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                dragLayout = (LinearLayout) draggableFrameLayout.findViewById(R.id.rl_container);
                dismissBtn = (ImageView) draggableFrameLayout.findViewById(R.id.btn);
                dragImg = (ImageView) draggableFrameLayout.findViewById(R.id.iv_content);
                draggableFrameLayout.setLayoutParams(frameParams);
                // Stops the content root and its ancestors from intercepting touches, so drags
                // reach the overlay.
                group.requestDisallowInterceptTouchEvent(true);
                group.addView(draggableFrameLayout);
                dismissBtn.setOnClickListener(view -> {
                    if (mDragImgClickListener != null) {
                        mDragImgClickListener.onClickDismiss(view);
                    }
                });

                // A tap checks while the image is expanded and dismisses while it is shrunk.
                // Without a listener, neither happens.
                dragLayout.setOnClickListener(view -> {
                    if (!playedLTR) {
                        if (mDragImgClickListener != null) {
                            mDragImgClickListener.onClickCheck(view);
                        }
                    } else {
                        if (mDragImgClickListener != null) {
                            mDragImgClickListener.onClickDismiss(view);
                        }
                    }
                });
            }


            // Posted so that width and height are read after dragLayout has been measured; reading
            // them earlier could give 0.
            dragLayout.post(() -> {
                dragImageWidth = dragLayout.getWidth();
                dragImageHeight = dragLayout.getHeight();

                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A negative saved top means no portrait position has been stored yet (the
                    // observer starts at -1), so a default is computed and saved.
                    if (OverallDragObserver.getInstance().getFinalTop() < 0) {

                        // The default top is screen height, plus the status bar height when the
                        // activity is full screen, minus 85dp, minus the image height. For
                        // example, 1920 + 0 - 255 (if 85dp is 255 px) - 150 = 1515, with the right
                        // edge flush to the screen.
                        int finalStart = draggableFrameLayout.getScreenHeight(DrageViewActivity.this) +
                                (UiUtil.isActivityFullScreen(DrageViewActivity.this) ? SysUtils.getStatusBarHeight(DrageViewActivity.this) : 0) - DensityUtil.convertDpToPx(DrageViewActivity.this, 85) - dragImageHeight;

                        dragLayout.layout(draggableFrameLayout.getScreenWidth(DrageViewActivity.this) - dragImageWidth,
                                finalStart, draggableFrameLayout.getScreenWidth(DrageViewActivity.this), dragImageHeight + finalStart);

                        OverallDragObserver.getInstance().setFinalLeft(draggableFrameLayout.getScreenWidth(DrageViewActivity.this) - dragImageWidth);
                        OverallDragObserver.getInstance().setFinalTop(finalStart);

                    } else {
                        // With the full-screen window flag, or a system UI value of exactly stable
                        // plus layout-fullscreen, the saved top is used as is. Otherwise the
                        // status bar height is subtracted from both the top and bottom edges.
                        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
                                ||
                                getWindow().getDecorView().getSystemUiVisibility() == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                            dragLayout.layout(OverallDragObserver.getInstance().getFinalLeft(),
                                    OverallDragObserver.getInstance().getFinalTop(),
                                    OverallDragObserver.getInstance().getFinalLeft() + dragImageWidth,
                                    OverallDragObserver.getInstance().getFinalTop() + dragImageHeight);
                        } else {
                            dragLayout.layout(OverallDragObserver.getInstance().getFinalLeft(),
                                    OverallDragObserver.getInstance().getFinalTop() - OverallDragObserver.getStatusBarHeight(DrageViewActivity.this.getApplicationContext()),
                                    OverallDragObserver.getInstance().getFinalLeft() + dragImageWidth,
                                    OverallDragObserver.getInstance().getFinalTop() + dragImageHeight - OverallDragObserver.getStatusBarHeight(DrageViewActivity.this.getApplicationContext()));
                        }
                    }
                } else {


                    // Landscape keeps its own saved position. The first time, it defaults to a
                    // fixed top of 250 px at the right edge.
                    if (OverallDragObserver.getInstance().getFinalLandscapeTop() < 0) {
                        int finalLandscapeTop = 250;
                        dragLayout.layout(draggableFrameLayout.getScreenWidth(DrageViewActivity.this) - dragImageWidth,
                                finalLandscapeTop, draggableFrameLayout.getScreenWidth(DrageViewActivity.this), dragImageHeight + finalLandscapeTop);

                        OverallDragObserver.getInstance().setFinalLandscapeLeft(draggableFrameLayout.getScreenWidth(DrageViewActivity.this) - dragImageWidth);
                        OverallDragObserver.getInstance().setFinalLandscapeTop(finalLandscapeTop);

                    } else {
                        dragLayout.layout(OverallDragObserver.getInstance().getFinalLandscapeLeft(),
                                OverallDragObserver.getInstance().getFinalLandscapeTop(),
                                OverallDragObserver.getInstance().getFinalLandscapeLeft() + dragImageWidth,
                                OverallDragObserver.getInstance().getFinalLandscapeTop() + dragImageHeight);
                    }
                }

                // Records whether the image was hidden before it is shown. This way the shrink
                // replays only when the image comes back, for example after onResume hid it, and
                // not on every call.
                boolean wasHidden = dragLayout.getVisibility() != View.VISIBLE;
                dragLayout.setVisibility(View.VISIBLE);
                if (wasHidden) {
                    dragLayout.setVisibility(View.VISIBLE);
                    if (playedLTR){
                        leftToRight();
                    }
                }
            });
            // Re-enables touch on the overlay right away, before the posted placement runs.
            draggableFrameLayout.setDisableTouchEvent(false);
        }
        else {
            // Nothing happens if the overlay was never created or is already hidden.
            // clearAnimation stops any running slide before the image is hidden.
            if (dragLayout != null && dragLayout.getVisibility() == View.VISIBLE) {
                dragLayout.clearAnimation();
                dragLayout.setVisibility(View.INVISIBLE);
                draggableFrameLayout.setDisableTouchEvent(true);
            }
        }

    }

    /**
     * Ignores a repeated value, so initDragView runs only on a real change.
     */
    public void setIsShowFloat(boolean isShowFloat) {
        if (this.isShowFloat != isShowFloat){
            this.isShowFloat = isShowFloat;
            initDragView();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the image first so that initDragView treats it as hidden. It is then placed again
        // from the shared observer values and the shrink state is reapplied.
        if (dragLayout != null) {
            dragLayout.setVisibility(View.INVISIBLE);
        }
        initDragView();
    }


}
