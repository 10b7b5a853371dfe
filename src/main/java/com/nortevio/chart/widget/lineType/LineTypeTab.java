/*
 * A horizontal chart-period tab built from an optional icon and a text label, plus a drop-down
 * arrow when originalType is negative. Its text style and background follow the selected state. It
 * is configured either from XML attributes or from a LineType with explicit icon settings, and
 * both paths end in initView, which rebuilds the children. setSelected restyles the text and swaps
 * the background. A global layout listener redraws the background whenever the size changes,
 * because the selected marker is positioned from the current width and height. Drawables are
 * cached per resource id through weak references.
 */
package com.nortevio.chart.widget.lineType;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;

import java.lang.ref.WeakReference;

public class LineTypeTab extends LinearLayout {
    public static final int SPEC_TYPE_MINUTE = LineType.mm.minutesOfAdjacentData;
    public static final int SPEC_TYPE_MORE = LineType.mp.minutesOfAdjacentData;
    private String lineTypeValue;
    private String typeName;
    private Context context;
    private Drawable background;
    /**
     * Both values are in dp and go through SysUtils.dp2px before use as margins.
     */
    private final static int dropMarginTop = 4;
    private final static int iconMarginRight = 3;
    /**
     * Weak references let the system reclaim drawables; getIcon reloads any entry whose referent
     * has been cleared.
     */
    private final SparseArray<WeakReference<Drawable>> drawableCache = new SparseArray<>();

    private AppCompatImageView icon;
    private AppCompatTextView textView;
    private int iconRes;
    /**
     * A negative value selects the layout with a drop-down arrow (see initView).
     */
    private int originalType;
    private boolean isIconLeft;

    public LineTypeTab(Context context) {
        this(context, null);
    }

    public LineTypeTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTypeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads attributes, then builds the child views the same way the LineType constructor does.
        this.context = context;
        initAttrs(attrs, defStyleAttr);
        initView();
    }

    /**
     * typeName is set only by this constructor; initAttrs leaves it null, so on the XML path the
     * label starts as an empty string.
     */
    public LineTypeTab(Context context, LineType lineType, int iconRes, boolean isIconLeft) {
        super(context);
        this.context = context;
        this.lineTypeValue = lineType.value;
        this.typeName = lineType.name;
        this.isIconLeft = isIconLeft;
        this.iconRes = iconRes;
        this.originalType = lineType.minutesOfAdjacentData;
        initView();
    }

    /**
     * Missing attributes fall back to null, 0, 0 and false. The TypedArray is recycled in finally
     * even if a read throws, and a failure only prints the stack trace, keeping fields read before
     * it.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LineTypeTab, defStyleAttr, 0);
        try {
            lineTypeValue = a.getString(R.styleable.LineTypeTab_lineType);
            originalType = a.getInteger(R.styleable.LineTypeTab_originalType, 0);
            iconRes = a.getResourceId(R.styleable.LineTypeTab_iconRes, 0);
            isIconLeft = a.getBoolean(R.styleable.LineTypeTab_isIconLeft, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        if (originalType < 0) {
            initSpecial();
        } else {
            initNormal();
        }

        // The listener keeps the last seen size, starting at 0 by 0, so the first layout with a
        // real size draws the background. Later layout passes redraw it only when width or height
        // changed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int height;
            int width;

            @Override
            public void onGlobalLayout() {
                if (getWidth() != width || getHeight() != height) {
                    width = getWidth();
                    height = getHeight();
                    switchBackground();
                }
            }
        });
    }

    private void initNormal() {
        // Clearing first means repeated calls, such as from setIconResAndIsLeft, rebuild the
        // children instead of adding duplicates.
        removeAllViews();

        //定义图片控件
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) SysUtils.dp2px(context, LayoutParams.WRAP_CONTENT), ((int) SysUtils.dp2px(context, LayoutParams.WRAP_CONTENT)), 0);
        int marginRright = (int) SysUtils.dp2px(context, iconMarginRight);
        // The 3dp gap goes on the side facing the text: a right margin when the icon comes first,
        // a left margin when it follows the text.
        iconParams.setMargins(isIconLeft ? 0 : marginRright, 0, isIconLeft ? marginRright : 0, 0);
        iconParams.gravity = Gravity.CENTER;
        icon = new AppCompatImageView(context);
        icon.setLayoutParams(iconParams);
        // An iconRes of 0 means no icon; the view is still created and added but hidden, so
        // showIcon can reveal it later.
        if (iconRes != 0) {
            Drawable drawable = getIcon(iconRes);
            icon.setImageDrawable(drawable);
        } else {
            icon.setVisibility(GONE);
        }

        //定义文本控件
        textView = new AppCompatTextView(context);
        textView.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
        textView.setTextColor(ThemeConfig.themeConfig.lineType.unselect_text_color);
        LinearLayout.LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        // A null name gives an empty label; otherwise every occurrence of that character is
        // removed before display.
        String lineTypeText = typeName == null ? "" : typeName.replace("钟", "");
        textView.setText(lineTypeText);

        //将两个控件添加到容器中
        if (isIconLeft) {
            addView(icon);
            addView(textView);
        } else {
            addView(textView);
            addView(icon);
        }
    }

    private void initSpecial() {
        // initNormal clears all children first, so the arrow added here always ends up last, after
        // the icon and the text.
        initNormal();

        LinearLayout.LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) SysUtils.dp2px(context, dropMarginTop);
        iconParams.setMargins(margin, margin, 0, 0);
        iconParams.gravity = Gravity.CENTER;
        AppCompatImageView dropIcon = new AppCompatImageView(context);
        dropIcon.setLayoutParams(iconParams);
        Drawable drawable = getIcon(R.drawable.popup_more_selector);
        dropIcon.setImageDrawable(drawable);
        dropIcon.setVisibility(VISIBLE);

        addView(dropIcon);
    }

    public String getLineType() {
        return lineTypeValue;
    }

    public void setLineType(String lineType) {
        this.lineTypeValue = lineType;
    }

    //lineType改变之后，需要显示的名字
    public String getShowTypeName() {
        // Returns what the label currently shows, which may be text from setLineTypeShowText
        // rather than the derived type name.
        return textView.getText().toString();
    }

    //显示icon
    public void showIcon() {
        // Does nothing before initView has built the icon, or when no icon resource is set.
        if (icon == null || iconRes == 0) {
            return;
        }

        Drawable drawable = getIcon(iconRes);
        icon.setImageDrawable(drawable);
        icon.setVisibility(VISIBLE);
    }

    public void setLineTypeShowText(String text) {
        textView.setText(text);
    }

    public int getOriginalType() {
        return originalType;
    }

    /**
     * Recomputes the label from typeName, undoing any text set through setLineTypeShowText.
     */
    public void resetText() {
        String lineTypeText = typeName == null ? "" : typeName.replace("钟", "");
        textView.setText(lineTypeText);
    }

    public void setIconRes(int iconRes) {
        setIconResAndIsLeft(iconRes, false);
    }

    /**
     * initView builds a fresh text view with the unselected theme size and color, so a selected
     * tab shows unselected text until setSelected runs again. showIcon then makes the new icon
     * visible.
     */
    public void setIconResAndIsLeft(int iconRes, boolean isIconLeft) {
        this.iconRes = iconRes;
        this.isIconLeft = isIconLeft;
        initView();
        showIcon();
    }

    private Drawable getIcon(int res) {
        // On a miss, or when the weak referent was collected, the drawable is loaded and cached;
        // otherwise the cached instance is returned and shared by every caller in this tab.
        if (drawableCache.get(res) == null || drawableCache.get(res).get() == null) {
            Drawable drawable = getResources().getDrawable(res);
            drawableCache.put(res, new WeakReference<>(drawable));
            return drawable;
        } else {
            return drawableCache.get(res).get();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super must run first because both helpers read isSelected().
        super.setSelected(selected);

        switchTextColor();
        switchBackground();
    }

    private void switchTextColor() {
        if (isSelected()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(ThemeConfig.themeConfig.lineType.selected_text_size);
            textView.setTextColor(ThemeConfig.themeConfig.lineType.selected_text_color);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
            textView.setTextColor(ThemeConfig.themeConfig.lineType.unselect_text_color);
        }
    }

    private void switchBackground() {
        if (isSelected()) {
            // The marker is 20dp wide and centred. At density 2 with a width of 120 px, centerX is
            // 60 and the half width is 20, so left is 40 and right is 80, with a 4 px bar at the
            // bottom.
            float centerX = getWidth() / 2f;
            float halfShapeWidth = SysUtils.dp2px(context, 10);
            MyShape shape = new MyShape(centerX - halfShapeWidth, 0, centerX + halfShapeWidth, getHeight(), SysUtils.dp2px(context, 2));
            shape.setBackgroundColor(ThemeConfig.themeConfig.lineType.background);
            shape.setSelectBackgroundColor(ThemeConfig.themeConfig.lineType.selected_background);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            setBackground(drawable);
        } else {
            // The unselected drawable is built once and reused; it reads getRight() and
            // getBottom() at draw time, so it follows later size changes.
            if (background == null) {
                background = new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setStyle(Paint.Style.FILL);// 充满
                        paint.setAntiAlias(true);// 设置画笔的锯齿效果
                        paint.setColor(ThemeConfig.themeConfig.lineType.background);
                        canvas.drawRect(0, 0, getRight(), getBottom(), paint);
                    }
                });
            }
            setBackground(background);
        }
    }


    /**
     * Paints the theme background, then a rounded bar selectOffset high along the bottom edge
     * between left and right. Both colors are read from ThemeConfig each time it draws.
     */
    static class MyShape extends Shape{
        float left,top,right,bottom,selectOffset;
        int backgroundColor,selectBackgroundColor;

        public MyShape(float left,float top,float right,float bottom,float selectOffset){
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.selectOffset = selectOffset;
        }

        public void setBackgroundColor(int backgroundColor){
            this.backgroundColor = backgroundColor;
        }

        public void setSelectBackgroundColor(int selectBackgroundColor){
            this.selectBackgroundColor = selectBackgroundColor;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);// 充满
            paint.setAntiAlias(true);// 设置画笔的锯齿效果

            //绘制背景颜色
            paint.setColor(ThemeConfig.themeConfig.lineType.background);
            canvas.drawRect(0,0,right,bottom, paint);
            //绘制选中的角标颜色
            paint.setColor(ThemeConfig.themeConfig.lineType.selected_background);
            // The corner radius is 2 px in both directions and is not converted from dp.
            canvas.drawRoundRect(left,bottom-selectOffset,right,bottom,2,2,paint);
        }
    }
}
