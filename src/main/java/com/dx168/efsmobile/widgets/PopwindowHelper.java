/*
 * Builds and shows a PopupWindow from settings collected by a fluent Builder. Builder setters
 * write into one PopupWindowParams object, and create copies those values onto a new PopupWindow.
 * The show methods call create, run the optional BeforeShowListener, then display the window
 * either below an anchor view or at a position in a parent. The returned helper wraps that window
 * for dismissing or checking whether it is showing.
 */
package com.dx168.efsmobile.widgets;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopwindowHelper {

    /**
     * Used by the shorter show overloads; showAsDropDown uses the horizontal part to align the
     * popup with the anchor's start edge.
     */
    private static final int DEFAULT_ANCHORED_GRAVITY = Gravity.TOP | Gravity.START;
    private final PopupWindow popupWindow;


    /**
     * Width and height stay 0 and the background stays null unless the builder set them; the
     * PopupWindow is built without a Context and gets its content view from params.
     */
    private PopwindowHelper(PopupWindowParams params) {
        popupWindow = new PopupWindow(params.width, params.height);
        popupWindow.setContentView(params.view);
        popupWindow.setOnDismissListener(params.onDismissListener);
        popupWindow.setOutsideTouchable(params.outSideTouchable);
        popupWindow.setAnimationStyle(params.animationStyle);
        popupWindow.setFocusable(params.focusable);
        popupWindow.setTouchable(params.touchable);
        popupWindow.setBackgroundDrawable(params.backGroundDrawable);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 关闭PopView
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    public static class PopupWindowParams {
        public View view;
        public int width;
        public int height;
        public PopupWindow.OnDismissListener onDismissListener;
        /**
         * Defaults applied when a setter is never called; an animation style of -1 asks
         * PopupWindow for its default animation, and focusable starts false.
         */
        public boolean outSideTouchable = true;
        public int animationStyle = -1;
        public boolean focusable;
        public boolean touchable = true;
        public Drawable backGroundDrawable;
    }


    public interface BeforeShowListener {
        /**
         * 在弹窗之前执行一些UI操作
         */
        void onBeforeShow();
    }

    public static class Builder {
        /**
         * Shared by every create call, so each show from the same builder produces a new
         * PopupWindow with the same settings and content view.
         */
        private final PopupWindowParams popupWindowParams = new PopupWindowParams();
        //在弹窗之前执行一些UI操作
        private BeforeShowListener mBeforeShow;

        public Builder setContentView(View contentView) {
            popupWindowParams.view = contentView;
            return this;
        }

        public Builder setWidth(int width) {
            popupWindowParams.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            popupWindowParams.height = height;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            popupWindowParams.onDismissListener = dismissListener;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popupWindowParams.outSideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popupWindowParams.animationStyle = animationStyle;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popupWindowParams.focusable = focusable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            popupWindowParams.touchable = touchable;
            return this;
        }

        public PopwindowHelper create() {
            return new PopwindowHelper(popupWindowParams);
        }

        public PopwindowHelper show(View anchored) {
            return show(anchored, 0, 0);
        }

        public PopwindowHelper show(View anchored, int xoff, int yoff) {
            return show(anchored, xoff, yoff, DEFAULT_ANCHORED_GRAVITY);
        }

        public PopwindowHelper show(View anchor, int xoff, int yoff, int gravity) {
            // The listener runs after the window is built but before it is displayed, and it is
            // not given the window or the helper.
            PopwindowHelper popwindowHelper = this.create();
            PopupWindow popupWindow = popwindowHelper.getPopupWindow();
            if (mBeforeShow != null) {
                mBeforeShow.onBeforeShow();
            }
            // xoff and yoff shift the popup from its drop-down spot under the anchor, in pixels.
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
            return popwindowHelper;
        }

        public PopwindowHelper showAtLocation(View parent, int gravity, int x, int y) {
            PopwindowHelper popwindowHelper = this.create();
            PopupWindow popupWindow = popwindowHelper.getPopupWindow();
            if (mBeforeShow != null) {
                mBeforeShow.onBeforeShow();
            }
            // Unlike show, gravity and x/y place the window relative to the parent's window rather
            // than under a view; parent only supplies the window token.
            popupWindow.showAtLocation(parent, gravity, x, y);
            return popwindowHelper;
        }

        /**
         * @param mBeforeShow 在弹窗之前执行一些UI操作
         * @return Builder
         */
        public Builder setBeforeShow(BeforeShowListener mBeforeShow) {
            this.mBeforeShow = mBeforeShow;
            return this;
        }

        public Builder setBackGroundDrawable(Drawable backGroundDrawable) {
            popupWindowParams.backGroundDrawable = backGroundDrawable;
            return this;
        }
    }

}
