/*
 * Shows activity banners as swipeable image pages with a page indicator, advances them on a timer,
 * and opens a banner's link when it is tapped. setData filters the list and notifies the inner
 * PagerAdapter, which inflates and caches one page per position, loads its image over a
 * size-matched placeholder and wires click tracking and navigation. start schedules a Timer whose
 * ticks are posted to the Handler and advance the pager only while both isAutoPlay and
 * isAllowScoll are true. Touches on the pager clear isAutoPlay, and the adapter's change observer
 * sets isAllowScoll. onMeasure records the size used for placeholders before layout and applies
 * the optional ratio.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.data.DxActivity;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.signin.SignInActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于展示活动 banner
 */
public class ActivityBannerView extends LinearLayout {

    private static final String TAG = "ActivityBannerView";

    /**
     * Inflated page views keyed by position, so a page rebuilt at the same index reuses its view;
     * setData clears it so pages are not reused across data sets.
     */
    private Map<Integer, View> viewMap = new HashMap<>();

    private Timer timer;
    /**
     * Bound to the thread that constructs the view, so timer ticks from the Timer thread reach the
     * ViewPager on that thread.
     */
    private Handler handler = new Handler();
    private List<DxActivity> activities = Lists.newArrayList();
    /**
     * Cleared while a finger is down or moving on the pager and set again on release or cancel;
     * timer ticks advance the pager only while it is true.
     */
    private volatile boolean isAutoPlay = true;
    private ViewPager viewPager;
    private CustomDrawableIndicator pageIndicator;
    private GapCirclePageIndicator circlePageIndicator;
    private int widthSize;
    private int heightSize;
    /**
     * False from the start of setData until the adapter's change callback runs, so a tick landing
     * in that window does nothing.
     */
    private boolean isAllowScoll = true;

    /**
     * Height as a fraction of width; zero leaves the incoming height spec untouched in onMeasure.
     */
    private float ratio = 0;

    /**
     * Chooses which analytics event a banner click sends.
     */
    private String fromTag;

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // A cached view is reused; because it may still carry the previous data's listener and
            // tag, both are set again below.
            if (viewMap.get(position) != null) {
                view = viewMap.get(position);
            } else {
                // Inflated without a parent because it is added to the container by hand further
                // down.
                view = LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_banner_item, null);
                viewMap.put(position, view);
            }
            final DxActivity dxActivity = activities.get(position);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
            // Set on every instantiate so the listener captures the current position and item.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // An empty fromTag sends home_tab_Banner and the SignInActivity simple name
                    // sends punch_banner, both with a 1-based position (page 0 reports "1"); any
                    // other tag is sent as the event name with no parameters.
                    if (TextUtils.isEmpty(fromTag)) {
                        DxApplication.getSensorsMap().put("home_tab_Banner", null);
                        SensorsAnalyticsData.track(getContext(), "home_tab_Banner", new JsonObjBuilder()
                                .withParam("position", String.valueOf(position + 1))
                                .build());
                    } else if (SignInActivity.class.getSimpleName().equals(fromTag)) {
                        SensorsAnalyticsData.track(getContext(), "punch_banner", new JsonObjBuilder()
                                .withParam("position", String.valueOf(position + 1))
                                .build());
                    } else {
                        SensorsAnalyticsData.track(getContext(), fromTag);
                    }
                    // Scheme URLs go to NavigateUtil; any other URL is rewritten by
                    // UrlUtil.newUrlWithTokenAgentEnv and opened in WebViewActivity, which also
                    // gets the banner's share fields.
                    if (UrlUtil.isSchemeUrl(dxActivity.url)) {
                        NavigateUtil.handleSchemeJump(getContext(), dxActivity.url);
                    } else {
                        String url = UrlUtil.newUrlWithTokenAgentEnv(getContext(), dxActivity.url);
                        ShareData shareData = new ShareData(dxActivity.shareTitle, dxActivity.shareContent, url, dxActivity.shareImg);
                        getContext().startActivity(WebViewActivity.buildIntent(getContext(), url, dxActivity.title, shareData));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            container.addView(view);
            // getItemPosition compares this tag with the current item's URL.
            view.setTag(dxActivity.url);

            //占位图按 view 的宽高生成
            int width = getWidth() != 0 ? getWidth() : widthSize;
            int height = getHeight() != 0 ? getHeight() : heightSize;
            Drawable placeHolder = DefaultDrawableCreator.getInstance().get(width, height, 0.5f);
            GlideApp.with(getContext())
                    .load(dxActivity.img)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(ivImage);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // A page is kept (POSITION_UNCHANGED, -1) only when its tag equals the URL of the item
            // at the current index. Any other page, or a null object, gets POSITION_NONE (-2) and
            // is rebuilt on notifyDataSetChanged.
            if (object != null) {
                View view = (View) object;
                int currentItem = viewPager.getCurrentItem();
                // If the list shrank below the current index, the page is reported as removed
                // instead of indexing out of range.
                if (currentItem > activities.size() - 1) {
                    return -2;
                }
                DxActivity dxActivity = activities.get(currentItem);
                if (TextUtils.equals(dxActivity.url, (String) view.getTag())) {
                    return -1;
                }
            }
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Shows the indicator whenever there is more than one page.
     */
    public void setData(List<DxActivity> activities) {
        setData(activities, true);
    }

    public void setData(List<DxActivity> activities, boolean showIndicator) {
        isAllowScoll = false; //数据设置完成后才允许滚动
        viewMap.clear();
        // Items with no image URL are removed from the caller's list in place, and that same list
        // object then backs the adapter, so the caller's later changes affect getCount.
        Iterator<DxActivity> it = activities.iterator();
        while (it.hasNext()) {
            DxActivity item = it.next();
            if (TextUtils.isEmpty(item.img)) {
                it.remove();
            }
        }
        this.activities = activities;
        // A single page or an empty list hides the indicator even when showIndicator is true.
        if (showIndicator && activities.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.notifyDataSetChanged();
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        // Fires the observer registered in the constructor, which sets isAllowScoll back to true,
        // and makes the pager call getItemPosition for each page.
        pagerAdapter.notifyDataSetChanged();
    }

    public boolean hasActivity() {
        // Counts only items that survived the image filter in setData.
        return pagerAdapter.getCount() != 0;
    }

    public ActivityBannerView(Context context) {
        this(context, null);
    }

    public ActivityBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_activity_banner, this, true);

        //监听数据变化
        pagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Ends the window opened in setData, so auto-advance resumes once the adapter has
                // announced the new data.
                isAllowScoll = true;
            }
        });

        viewPager = (ViewPager) findViewById(R.id.vp_activity_banner);
        pageIndicator = (CustomDrawableIndicator) findViewById(R.id.vp_activity_banner_circleIndicator);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isAutoPlay = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isAutoPlay = true;
                        break;
                    default:
                        break;
                }
                // Returning false lets the ViewPager still handle the touch; the listener only
                // toggles auto-play.
                return false;
            }
        });
        // Bound after setAdapter so the indicator can read the pager's adapter.
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Kept for the placeholder size used before the view has been laid out.
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio != 0) {
            // With ratio 0.4 and widthSize 1000 the height is forced to exactly 400.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY);
        }
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void start() {
        start(5000);
    }

    /**
     * The first advance comes after one duration, then one every duration milliseconds; nothing is
     * scheduled when the adapter is empty.
     */
    public void start(int duration) {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        // Cancels any running timer, so calling start again does not stack timers.
        stop();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAutoPlay && isAllowScoll) {
                            banner();
                        }
                    }
                });
            }
        }, duration, duration);
    }

    private void banner() {
        int item = viewPager.getCurrentItem();
        int count = pagerAdapter.getCount();
        // Wraps at the end: with 3 pages, item 2 goes to 0 and item 0 goes to 1.
        if (item >= count - 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(item + 1);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            // Nulled so a second stop does nothing and start can create a fresh Timer.
            timer = null;
        }
    }

    public void setAutoPlay(boolean isAutoPlay) {
        // The next touch on the pager overwrites this value.
        this.isAutoPlay = isAutoPlay;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }
}
