/*
 * Styles the buttons of a RadioGroup as one joined segmented control. Each child gets text colours
 * keyed on pressed and checked state, plus a state-list background built from two recoloured shape
 * drawables. LayoutSelector picks corner radii by child position so only the group's outer corners
 * are rounded. Every child but the last gets a negative margin equal to the stroke width so
 * neighbouring borders overlap. Resource defaults are overridden by XML attributes, and styling is
 * applied after inflation or through updateBackground.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.dx168.efsmobile.R;

public class SegmentedGroup extends RadioGroup {

    private LayoutSelector mLayoutSelector;
    private Float mCornerRadius;
    private int mTintColor; // unchecked text color
    private int mCheckColor; // checked button color
    private int mCheckedTextColor = Color.WHITE;
    private int mStrokeColor;
    /**
     * Pixel value from getDimension, used both as the border stroke width and as the overlap
     * margin between children.
     */
    private int mMarginDp;

    private Resources resources;
    private final int radio_button_stroke_border = R.dimen.switch_default_view_border;
    private final int radio_button_corner_radius = R.dimen.switch_default_view_radius;
    private final int radio_button_selected_color = R.color.holding_radio_button_selected_color;

    public SegmentedGroup(Context context) {
        super(context);
        init();
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);

        // Built after initAttrs so it sees the final corner radius; its radius arrays are fixed
        // here, so later changes to mCornerRadius do not reach the drawables.
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    private void init() {
        resources = getResources();
        mTintColor = resources.getColor(radio_button_selected_color);
        mStrokeColor = mTintColor;
        mCheckColor = mTintColor;

        mMarginDp = (int) getResources().getDimension(radio_button_stroke_border);
        mCornerRadius = getResources().getDimension(radio_button_corner_radius);
    }

    /**
     * Only stores the value, as do setStrokeColor, setCheckedTextColor and setCheckColor; the
     * change shows at the next updateBackground call.
     */
    public void setmMarginDp(int mMarginDp) {
        this.mMarginDp = mMarginDp;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.segmentedgroup, 0, 0);

        // Attributes are read by index in the segmentedgroup styleable: 0 corner radius, 1 stroke
        // width, 2 tint, 3 check colour, 4 checked text colour, 5 stroke colour; absent ones keep
        // the defaults.
        try {
            mMarginDp = (int) attributes.getDimension(1, getResources().getDimension
                    (radio_button_stroke_border));
            mCornerRadius = attributes.getDimension(0, getResources().getDimension
                    (radio_button_corner_radius));
            mTintColor = attributes
                    .getColor(2, mTintColor);
            mCheckedTextColor = attributes.getColor(4,
                    resources.getColor(R.color.white));
            mCheckColor = attributes.getColor(3, mCheckColor);
            mStrokeColor = attributes.getColor(5, mStrokeColor);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only once inflation finishes; a group filled in code must
        // call updateBackground itself.
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        mTintColor = tintColor;
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setCheckedTextColor(int color) {
        mCheckedTextColor = color;
    }

    public void setCheckColor(int checkColor) {
        mCheckColor = checkColor;
    }

    public void updateBackground() {
        int count = super.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            updateBackground(child);

            // The last child has no neighbour to overlap, so its layout params are left alone.
            if (i == count - 1)
                return;

            // The new params copy only width, height and weight, dropping any other margins on the
            // child; children must carry RadioGroup.LayoutParams for this cast.
            RadioGroup.LayoutParams params = (LayoutParams) child.getLayoutParams();
            LayoutParams layoutParams = new RadioGroup.LayoutParams(params.width,
                    params.height, params.weight);
            // With a 2px stroke and three horizontal buttons, the first two get a -2px right
            // margin, so each shared edge shows one 2px line instead of two.
            if (getOrientation() == HORIZONTAL)
                //noinspection ResourceType
                layoutParams.setMargins(0, 0, -mMarginDp, 0);
            else {
                //noinspection ResourceType
                layoutParams.setMargins(0, 0, 0, -mMarginDp);
            }
            child.setLayoutParams(layoutParams);
        }
    }

    @SuppressWarnings("deprecation")
    private void updateBackground(View view) {

        int pressed = mLayoutSelector.getSelected();
        int normal = mLayoutSelector.getUnselected();

        // The first matching state set wins: pressed shows gray; otherwise unchecked uses
        // mTintColor and checked uses mCheckedTextColor.
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}
                },
                new int[]{
                        Color.GRAY,
                        mTintColor,
                        mCheckedTextColor
                }
        );
        Button rb = (Button) view;
        rb.setTextColor(csl);

        // mutate gives this child its own drawable state, so the recolouring below does not leak
        // into other drawables loaded from the same resource.
        Drawable checked = resources.getDrawable(pressed).mutate();
        // Both resources must be shape drawables for the GradientDrawable casts; only the checked
        // one gets a fill colour, while the unchecked one keeps the fill from its XML.
        Drawable uncheck = resources.getDrawable(normal).mutate();

        ((GradientDrawable) checked).setColor(mCheckColor);
        ((GradientDrawable) checked).setStroke(mMarginDp, mStrokeColor);
        ((GradientDrawable) uncheck).setStroke(mMarginDp, mStrokeColor);

        ((GradientDrawable) checked).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) uncheck).setCornerRadii(mLayoutSelector.getChildRadii(view));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheck);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(stateListDrawable);
        else
            view.setBackgroundDrawable(stateListDrawable);
    }

    private class LayoutSelector {

        private final int SELECTED_LAYOUT = R.drawable.radio_checked;
        private final int UNSELECTED_LAYOUT = R.drawable.radio_unchecked;

        private final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) 0.1, getResources().getDisplayMetrics());

        /**
         * Each array follows setCornerRadii order, x and y for top-left, top-right, bottom-right,
         * bottom-left: rLeft rounds the left corners, rTop the top ones, and rMiddle none.
         */
        private final float[] rLeft, rRight, rMiddle, rDefault, rTop, rBot;

        private float r;

        public LayoutSelector(float radius) {
            r = radius;
            rLeft = new float[]{r, r, minRadius, minRadius, minRadius, minRadius, r, r};
            rRight = new float[]{minRadius, minRadius, r, r, r, r, minRadius, minRadius};
            rMiddle = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};
            rDefault = new float[]{r, r, r, r, r, r, r, r};

            rTop = new float[]{r, r, r, r, minRadius, minRadius, minRadius, minRadius};
            rBot = new float[]{minRadius, minRadius, minRadius, minRadius, r, r, r, r};
        }

        /**
         * Cache of the last (children, child) pair; -1 can never equal a child count, so the first
         * call always computes radii.
         */
        private int children = -1;
        private int child = -1;

        private int getChildren() {
            return SegmentedGroup.this.getChildCount();
        }


        private int getChildIndex(View child) {
            return SegmentedGroup.this.indexOfChild(child);
        }

        private float[] radii;

        private void setChildRadii(int children, int child) {
            if ((this.children == children) && (this.child == child)) return;

            this.children = children;
            this.child = child;

            // One child is rounded all round; index 0 gets rLeft or rTop by orientation, the last
            // index gets rRight or rBot, and the rest get rMiddle, so three horizontal children
            // get rLeft, rMiddle, rRight.
            radii = this.children == 1 ? rDefault :
                    this.child == 0 ? SegmentedGroup.this.getOrientation() == HORIZONTAL ? rLeft : rTop :
                            this.child == this.children - 1 ? SegmentedGroup.this.getOrientation() == HORIZONTAL ? rRight : rBot : rMiddle;
        }

        public float[] getChildRadii(View child) {
            setChildRadii(getChildren(), getChildIndex(child));
            return radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }
    }

}
