/*
 * Builds a horizontal, scrollable row of chart period tabs from the ChartConstants.TABS_CN table
 * and tracks which tab is selected. Entries keyed mm and mp also collect their child types into
 * two popup lists. Clicking those tabs opens a LineTypeListPopup instead of selecting, and the
 * popup's onItemSelected callback writes the chosen child onto the tab. Every selection, whether
 * by click, popup or the public show method, goes through refreshTabs, which restyles the old and
 * new tab and notifies the listener. In portrait, a layout pass spreads the gap between the scroll
 * view width and the row width across the tab paddings.
 */
package com.nortevio.chart.widget.lineType;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.widget.popup.LineTypeListPopup;
import com.nortevio.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineTypeTabContainer extends HorizontalScrollView implements LineTypeListPopup.TypeIndexPopuplistener{

    static final String TAG = "LineTypeTabContainer";
    private final Context context;
    private final LinearLayout llTabContainer;
    /**
     * One top-level tab per config key. show looks tabs up here, and the mm and mp entries are the
     * parents of the popup choices.
     */
    private final Map<LineType, LineTypeTab> tabs = new HashMap<>();
    /**
     * The tab last passed to refreshTabs. A popup tab becomes current only once one of its items
     * is chosen, not when its popup opens.
     */
    private LineTypeTab currentTab;
    /**
     * Popup items in config order, keyed by the child LineType value. This list holds the children
     * of mm, and the next one holds the children of mp.
     */
    private final List<KeyLineValueCombine> avgPopTabs = new ArrayList<>();
    private final List<KeyLineValueCombine> morePopTabs = new ArrayList<>();
    /**
     * The config the current tabs were built from. It is compared with Arrays.equals, so a
     * repeated init with the same table skips the rebuild.
     */
    private Pair<LineType, LineType[]>[] cacheTabConfig;

    private OnLineTypeChangeListener listener = OnLineTypeChangeListener.EMPTY;


    private boolean isPortrait;
    /**
     * Set by fixPadding once the padding is settled, after which the layout listener stops calling
     * it. It is reset whenever the tabs are rebuilt.
     */
    private boolean alreadyReLayout;

    public LineTypeTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_line_type_tab_container, this);
        llTabContainer = findViewById(R.id.ll_tab_container);

    }

    public void initView(String productCode, String pageCode) {
        // Nothing is built when either code is empty.
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(pageCode)){
            return;
        }
        alreadyReLayout = false;
        final ViewTreeObserver vto = getViewTreeObserver();
        // Early layout passes come before measurement, and fixPadding needs both widths positive,
        // so it keeps being retried here until a pass with real sizes sets alreadyReLayout.
        vto.addOnGlobalLayoutListener(() -> {
            if (alreadyReLayout) {
                return;
            }
            fixPadding();
        });
        initTabsAndPopup();
    }

    // 初始化周期tab
    private void initTabsAndPopup() {
        // Orientation is read before the cache check, so it is refreshed even when the existing
        // tabs are kept.
        isPortrait = SysUtils.isPort(context);
        if (Arrays.equals(cacheTabConfig, ChartConstants.TABS_CN)) {
            return;
        }
        // The views, the map and both popup lists are cleared together so they stay in step with
        // the new config.
        llTabContainer.removeAllViews();
        alreadyReLayout = false;
        tabs.clear();
        avgPopTabs.clear();
        morePopTabs.clear();
        cacheTabConfig = ChartConstants.TABS_CN;
        for (Pair<LineType, LineType[]> lineTypePair : cacheTabConfig) {
            LineType typeKey = lineTypePair.first;
            LineType[] childTypArray = lineTypePair.second;

            // init popup tabs
            if (childTypArray != null) {
                for (LineType childType : childTypArray) {
                    // Only children under mm and mp are kept. Child arrays under any other key are
                    // ignored.
                    switch (typeKey) {
                        case mm: // minute
                            avgPopTabs.add(new KeyLineValueCombine(childType.value, new PopupLineTypeTab(childType.name)));
                            break;
                        case mp: // more
                            morePopTabs.add(new KeyLineValueCombine(childType.value, new PopupLineTypeTab(childType.name)));
                            break;
                    }
                }
            }

            // create normal tabs
            LineTypeTab tab = new LineTypeTab(context, typeKey, 0, false);
            int width;
            // Portrait splits the screen width evenly, e.g. 1080 px over 6 entries gives 180 px
            // each. Landscape uses a fixed 60 dp for mp and 45 dp for the rest, so the row may
            // scroll.
            if (isPortrait) {
                width = SysUtils.getWidth(context) / ChartConstants.TABS_CN.length;
            } else {
                width = typeKey == LineType.mp ? (int) SysUtils.dp2px(context, 60) : (int) SysUtils.dp2px(context, 45);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(layoutParams);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            tabs.put(typeKey, tab);
            llTabContainer.addView(tab);
        }

        // set listener
        for (LineTypeTab tab : tabs.values()) {
            setTabClickListener(tab);
        }

        // This runs directly as well as from the layout listener. Before the first measure both
        // widths are 0, so it does nothing.
        fixPadding();
    }

    private void setTabClickListener(LineTypeTab tab) {
        tab.setOnClickListener(v -> onTabClick(tab, v));
    }

    void onTabClick(LineTypeTab tab, View v) {
        // A repeat click on the current ordinary tab is ignored, comparing line type values. A
        // popup tab has a negative original type and always passes, so its list can be reopened.
        if (currentTab != null &&
                TextUtils.equals(((LineTypeTab) v).getLineType(), currentTab.getLineType()) &&
                tab.getOriginalType() >= 0) {
            return;
        }
        refreshTabState(tab);
    }

    private void refreshTabState(LineTypeTab tab) {
        // A negative original type marks a tab that owns a popup. It opens its list instead of
        // becoming selected.
        if (tab.getOriginalType() < 0) {
            initPopupTabs(tab);
            return;
        }
        refreshTabs(tab);

    }

    // 显示弹窗
    private void initPopupTabs(LineTypeTab currentTab) {
        // Picks the popup list for the tab's kind. An empty list means no popup and no activated
        // state.
        List<KeyLineValueCombine> objTabsList = null;
        if (currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MINUTE) {
            objTabsList = avgPopTabs;
        } else if (currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MORE) {
            objTabsList = morePopTabs;
        }
        if (objTabsList == null || objTabsList.isEmpty()) {
            return;
        }
        showPopupWindow(objTabsList, currentTab);
        currentTab.setActivated(true);
    }

    private void refreshTabs(LineTypeTab currentTab) {
        // Shared selection step used by clicks, popup picks and show.
        LineTypeTab lastTab = this.currentTab;
        this.currentTab = currentTab;

        LineType lineType = LineType.getByValue(this.currentTab.getLineType());
        // The tab is already recorded as current at this point. An unknown value stops before any
        // restyling or listener call.
        if (lineType == null) {
            return;
        }

        // 重置上一个选中
        if (lastTab != null) {
            // This also runs when lastTab is the same tab, so the setSelected(true) below must
            // come after it.
            lastTab.setSelected(false);
            lastTab.resetText();
        }
        // 当前选中
        this.currentTab.setSelected(true);
        // Popup tabs show their chosen child's name with every 钟 character removed, which
        // overrides the label set in onItemSelected. An unknown value shows an empty label.
        if (this.currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MINUTE ||
                this.currentTab.getOriginalType() == LineTypeTab.SPEC_TYPE_MORE) {
            LineType showType = LineType.getByValue(this.currentTab.getLineType());
            String name = showType == null ? "" : showType.name.replace("钟", "");
            this.currentTab.setLineTypeShowText(name);
        }

        listener.onLineTypeChanged(lineType);

        // fixPadding is not run again here: tabs keep their fixed widths whatever their text, so
        // the row width stays the same, and a second run would add its padding on top of the first.

    }

    private LineTypeListPopup listPopup;

    private void showPopupWindow(List<KeyLineValueCombine> objTabs, final LineTypeTab currentView) {
        // Only one popup exists at a time, so the previous one is dismissed first.
        if (listPopup != null) {
            listPopup.dismiss();
        }
        listPopup = new LineTypeListPopup(context, currentView, objTabs, isPortrait);
        listPopup.setTypeIndexlistener(this);
        listPopup.showAtLocation(currentView, isPortrait);
        // The context must be an Activity. The window is dimmed while the popup is open and
        // restored to full alpha, with the tab deactivated, on dismiss.
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);
        listPopup.setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha((Activity) context, 1.0f);
            currentView.setActivated(false);
        });

    }

    @Override
    public void onItemSelected(LineTypeTab currentView, KeyLineValueCombine item) {
        // Popup callback. The tab takes on the chosen child's value and label, then goes through
        // refreshTabs so the listener receives the child type.
        currentView.setLineType(item.getKey());
        currentView.setLineTypeShowText(item.getValue().getLineTypeShow());
        refreshTabs(currentView);
    }

    /**
     * Selects a type from code. A visible top-level tab is handled like a click. Otherwise the
     * minute children are searched first, then the more children, and a match is applied to its
     * parent tab as if picked from the popup.
     */
    public void show(LineType type) {
        LineTypeTab tab = tabs.get(type);
        if (tab != null && tab.getVisibility() != View.GONE) {
            if (currentTab == tab &&
                    tab.getOriginalType() >= 0) {
                return;
            }
            refreshTabState(tab);
            return;
        }
        LineTypeTab popupTab = null;
        KeyLineValueCombine objPop = null;
        for (KeyLineValueCombine item : avgPopTabs) {
            String key = item.getKey();
            PopupLineTypeTab tabObj = item.getValue();
            if (type.value.equals(key)) {
                popupTab = tabs.get(LineType.mm);
                objPop = new KeyLineValueCombine(key, tabObj);
                break;
            }
        }
        if (objPop == null) {
            for (KeyLineValueCombine item : morePopTabs) {
                String key = item.getKey();
                PopupLineTypeTab tabObj = item.getValue();
                if (type.value.equals(key)) {
                    popupTab = tabs.get(LineType.mp);
                    objPop = new KeyLineValueCombine(key, tabObj);
                    break;
                }
            }
        }
        if (objPop != null) {
            handlePopupSelect(popupTab, objPop);
            return;
        }
        // Unknown types fall back to avg once. This check stops the recursion if avg itself cannot
        // be shown.
        if (type == LineType.avg) {
            return;
        }
        show(LineType.avg);
    }

    private void handlePopupSelect(LineTypeTab popupTab, KeyLineValueCombine objPop) {
        // Selects the parent tab without opening its popup, then applies the child as though it
        // were picked from the popup.
        popupTab.setSelected(true);
        onItemSelected(popupTab, objPop);
    }

    public interface OnLineTypeChangeListener {
        /**
         * The default listener only logs, so listener calls need no null check unless a caller
         * replaces it.
         */
        OnLineTypeChangeListener EMPTY = (lineType) -> Log.d(TAG, "===lineType: " + lineType.value);

        void onLineTypeChanged(LineType lineType);
    }

    public void setOnLineTypeChangeListener(OnLineTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Portrait only. Once the scroll view and the row are both measured, the width gap is spread
     * as padding: the two outer edges get 12 dp, each inner edge gets fixPadding, and the last
     * tab's left edge takes the remainder of the integer division.
     */
    private void fixPadding() {
        if (!isPortrait) {
            return;
        }
        Log.d(TAG, ">>>>>> fixPadding Start: ");
        int containerWidth = getMeasuredWidth();
        Log.d(TAG, "containerWidth: " + containerWidth);
        int childWidth = llTabContainer.getMeasuredWidth();
        Log.d(TAG, "    childWidth: " + childWidth);
        if (containerWidth > 0 && childWidth > 0) {
            if (containerWidth == childWidth) {
                alreadyReLayout = true;
                Log.d(TAG, "====== alreadyReLayout");
            } else {
                int childCount = llTabContainer.getChildCount();
                Log.d(TAG, "    childCount: " + childCount);
                View firstChild = llTabContainer.getChildAt(0);
                View lastChild = llTabContainer.getChildAt(childCount - 1);
                int defaultPadding = DensityUtil.convertDpToPx(context, 12);
                // Example with container 1080, row 1000, 5 tabs, 12 dp = 36 px and outer paddings
                // 0: diffWidth = 80 - 36 - 36 = 8, and fixPadding = 8 / 4 / 2 = 1.
                int diffWidth = containerWidth - childWidth - (defaultPadding - firstChild.getPaddingLeft()) - (defaultPadding - lastChild.getPaddingRight());
                int fixPadding = diffWidth / (childCount - 1) / 2;
                Log.d(TAG, "     diffWidth: " + diffWidth);
                Log.d(TAG, "    fixPadding: " + fixPadding);

                firstChild.setPadding(defaultPadding, firstChild.getPaddingTop(),
                        firstChild.getPaddingRight() + fixPadding, firstChild.getPaddingBottom());
                // The last tab's left padding grows by diffWidth minus the other 2(n-1)-1 inner
                // edges, which is 8 - 7 = 1 in the example. The added padding then sums to 36 + 8
                // + 36 = 80, the full gap.
                lastChild.setPadding(lastChild.getPaddingLeft() + diffWidth - (2 * (childCount - 1) - 1) * fixPadding, lastChild.getPaddingTop(),
                        defaultPadding, lastChild.getPaddingBottom());
                for (int i = 1; i < childCount - 1; i++) {
                    View child = llTabContainer.getChildAt(i);
                    child.setPadding(child.getPaddingLeft() + fixPadding, child.getPaddingTop(),
                            child.getPaddingRight() + fixPadding, child.getPaddingBottom());
                }
                // The flag is set after one adjustment so the layout listener does not pad again.
                alreadyReLayout = true;
            }
        }
        Log.d(TAG, "<<<<<< fixPadding End.\n ");
    }

}
