/*
 * Builds a spreadsheet-like table from styled attributes: a horizontal header RecyclerView beside
 * an inflated title child, and a vertical content RecyclerView below it with row dividers. The
 * constructor reads the attributes, and onFinishInflate then uses them to create and add the
 * recyclers, so the title child must already be inflated. The first touch on a recycler makes it
 * the scroll source, and a shared scroll listener replays its scroll offsets onto every other
 * recycler in views so columns stay aligned.
 */
package com.dx168.efsmobile.widgets.excel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *   整个表格View，解析属性，构建各个子View。
 * </pre>
 *
 */

public class ExcelLayout extends FrameLayout
        implements View.OnTouchListener {

    private int topLayout;
    private int startLayout;
    private RecyclerView topRecycler;
    private RecyclerView contentRecycler;

    private int cellLayout;
    private int titleId;
    private int titleWidth;
    private int cellWidth;
    private int cellHeight;
    private int dividerHeight;
    private int dividerColor;
    private boolean dividerTopShow;
    private int snapGravity;
    private int childPaddingRight;
    /**
     * Recyclers scrolled in lockstep; topRecycler is added first, and onScrolled mirrors scrolls
     * only from members of this list.
     */
    private List<RecyclerView> views = new ArrayList<>();

    public ExcelLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExcelLayout, defStyleAttr, defStyleRes);

        // Indices are positions in the R.styleable.ExcelLayout array, so they follow the order in
        // which it declares its attributes; absent references yield -1.
        titleId = ta.getResourceId(0, -1);
        topLayout = ta.getResourceId(1, -1);
        cellLayout = ta.getResourceId(3, -1);
        startLayout = ta.getResourceId(2, -1);

        // Cell sizes default to 0 px, and dividers to 1 px light grey. A snapGravity of 0 means no
        // snap helper is attached, and the right padding defaults to 12dp converted to pixels.
        cellWidth = ta.getDimensionPixelSize(7, 0);
        cellHeight = ta.getDimensionPixelSize(6, 0);
        dividerTopShow = ta.getBoolean(8, true);
        dividerColor = ta.getColor(4, 0xffcccccc);
        dividerHeight = ta.getDimensionPixelSize(5, 1);
        snapGravity = ta.getInt(10, 0);
        childPaddingRight = ta.getDimensionPixelSize(9,
                DensityUtil.convertDpToPx(context, 12));

        ta.recycle();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onFinishInflate() {
        super.onFinishInflate();
        // titleId must resolve to an inflated child. Its layout width and height are used directly
        // as margin and height, so they are expected to be fixed pixel sizes rather than
        // MATCH_PARENT or WRAP_CONTENT.
        View title = findViewById(titleId);
        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        titleWidth = titleParams.width;
        Context context = getContext();
        topRecycler = new RecyclerView(context);
        if (snapGravity > 0) {
            new GravitySnapHelper(snapGravity).attachToRecyclerView(topRecycler);
        }
        topRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        // Disabling change animations keeps cells from cross-fading when an item is rebound.
        SimpleItemAnimator animator = ((SimpleItemAnimator) topRecycler.getItemAnimator());
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        topRecycler.setLayoutManager(layoutManager);
        // The header takes the title's height and is pushed right by the title's width, so it
        // occupies the rest of the first row.
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, titleParams.height);
        topParams.setMarginStart(titleWidth);
        addView(topRecycler, topParams);
        // Only the header gets the touch listener here; other recyclers take part in syncing only
        // if they are added to views with this listener attached.
        topRecycler.setOnTouchListener(this);
        views.add(topRecycler);

        contentRecycler = new RecyclerView(context);
        contentRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        ((SimpleItemAnimator) contentRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        contentRecycler.setLayoutManager(new LinearLayoutManager(context));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Content starts directly under the header row.
        bottomParams.topMargin = titleParams.height;
        addView(contentRecycler, bottomParams);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // DividerItemDecoration sizes each divider from getIntrinsicHeight, which a plain
        // ColorDrawable reports as -1, so the override supplies dividerHeight.
        ColorDrawable drawable = new ColorDrawable(dividerColor) {
            @Override
            public int getIntrinsicHeight() {
                return dividerHeight;
            }
        };
        drawable.setBounds(0, 0, contentRecycler.getMeasuredWidth(), dividerHeight);
        itemDecoration.setDrawable(drawable);
        contentRecycler.addItemDecoration(itemDecoration);

        if (dividerTopShow) {
            View dividerView = new View(context);
            dividerView.setBackgroundColor(dividerColor);
            LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
            // Overlaps the bottom of the header row; for example, a 40 px title with a 1 px
            // divider gives a top margin of 39.
            dividerParams.topMargin = titleParams.height - dividerHeight;
            addView(dividerView, dividerParams);
        }

        // add sample data when IDE
        if (isInEditMode()) {
            // The layout editor has no real data, so 10 generated header columns and 100 rows are
            // bound for the preview.
            ExcelAdapter<BaseViewHolder, String, String, String> adapter = new ExcelAdapter<BaseViewHolder, String, String, String>(this) {
                @Override
                public BaseViewHolder createViewHolder(View view) {
                    return new BaseViewHolder(view);
                }

                @Override
                public String getCellItem(int x, int y) {
                    return "CELL" + x + "," + y;
                }
            };
            List<String> tops = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                tops.add("TOP" + i);
            }
            adapter.addTopData(tops, true);
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                datas.add("START" + i);
            }
            adapter.addData(datas, true);
        }
    }

    private RecyclerView scrollView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecyclerView rv = (RecyclerView) v;
        if (scrollView != rv) {
            if (scrollView != null) {
                scrollView.stopScroll();
                scrollView.removeOnScrollListener(scrollListener);
            }
            scrollView = rv;
            rv.addOnScrollListener(scrollListener);
        }
        return false;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // For example, if the header is dragged by dx=30, every other listed recycler receives
            // scrollBy(30, dy), and the source is skipped because it has already moved.
            if (views.contains(recyclerView)) {
                for (RecyclerView rv : views) {
                    if (rv != recyclerView) {
                        rv.scrollBy(dx, dy);
                    }
                }
            }
        }
    };

    int getTopLayout() {
        return topLayout;
    }

    int getStartLayout() {
        return startLayout;
    }

    public int getCellLayout() {
        return cellLayout;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getChildPaddingRight() {
        return childPaddingRight;
    }

    RecyclerView getTopRecycler() {
        return topRecycler;
    }

    /**
     * Returns the live list, so recyclers added by callers join the synchronized scrolling.
     */
    List<RecyclerView> getViews() {
        return views;
    }

    public RecyclerView getContentRecycler() {
        return contentRecycler;
    }

    public int getSnapGravity() {
        return snapGravity;
    }

    /**
     * The snap helper is attached only in onFinishInflate, so changing this afterwards does not
     * affect the existing header.
     */
    public void setSnapGravity(int snapGravity) {
        this.snapGravity = snapGravity;
    }
}
