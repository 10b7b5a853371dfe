/*
 * Shows ad banners in a ViewPager, each page either a rounded image or an inflated text row, with
 * an indicator and timed auto-advance. setData drops entries that have neither photo nor text,
 * copies the rest into banners and notifies the adapter. The adapter builds every page fresh and
 * rebuilds all of them on each data change. A click goes first to an optional
 * OnBannerClickListener and otherwise is tracked and handed to NavigateUtil. onMeasure sizes the
 * view to its tallest page, and start advances pages from a Timer through the Handler while
 * isAutoPlay and isAllowScroll are both true.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.bumptech.glide.request.target.Target;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告栏
 */
public class AdBannerView extends LinearLayout {

  private static final String TAG = "AdBannerView";
  private static final int DEFAULT_RADIUS = 5;//圆角dp
  private static final int DEFAULT_INDICATOR_MARGIN = 12;//dp
  private static final int DEFAULT_TEXT_LAYOUT = R.layout.banner_text_search;

  private CustomDrawableIndicator pageIndicator;
  private ViewPager viewPager;

  private OnBannerClickListener onBannerClickListener;

  private Timer timer;
  private Handler handler = new Handler();

  private volatile boolean isAutoPlay = true;
  private List<AdBanner> banners = Lists.newArrayList();

  /**
   * Used only for the image placeholder size; zero or negative skips the placeholder.
   */
  private float ratio;
  private String fromTag;
  private float cornerRadius;
  private float indicatorMargin;
  /**
   * Layout for text pages; its root must be a TextView because instantiateItem casts it.
   */
  private int textLayoutRes;
  /**
   * Measured width from onMeasure; zero until the first measure pass.
   */
  private int bannerWidth;

  /**
   * False from the start of setData until the adapter's change callback runs; timer ticks are
   * ignored meanwhile.
   */
  private boolean isAllowScroll = true;

  private PagerAdapter pagerAdapter = new PagerAdapter() {

    @Override
    public int getCount() {
      return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      // Inflated fresh on each call, with no cache, since getItemPosition forces every page to be
      // rebuilt.
      ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_ad_banner_item, container, false);
      final AdBanner adBanner = banners.get(position);

      RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_image);
      View realView;
      // A photo URL wins; only items without one fall back to the text layout.
      if (!TextUtils.isEmpty(adBanner.photoUrl)) {
        //广告栏大图
        realView = imageView;
        imageView.setVisibility(View.VISIBLE);
        imageView.setCornerRadius(cornerRadius);
        // Both values must be known to size the placeholder; e.g. bannerWidth 1000 and ratio 0.3
        // give a 1000x300 placeholder, while the image itself loads at original size.
        if (ratio > 0 && bannerWidth > 0) {
          Drawable placeHolder = DefaultDrawableCreator
              .getInstance().get(bannerWidth, (int) ((float) bannerWidth * ratio), 0.5f);
          GlideApp.with(getContext()).load(adBanner.photoUrl)
                  .placeholder(placeHolder)
                  .error(placeHolder)
                  .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                  .into(imageView);
        } else {
          GlideApp.with(getContext()).load(adBanner.photoUrl).into(imageView);
        }
      } else {
        //搜索条
        TextView childView = (TextView) LayoutInflater.from(getContext())
            .inflate(textLayoutRes, view, false);
        realView = childView;
        imageView.setVisibility(View.GONE);
        childView.setText(adBanner.textChainAdTitle);
        // The text view goes into the item layout beside the hidden image, so the page stays a
        // ViewGroup.
        view.addView(realView);
      }
      final View clickView = realView;
      clickView.setOnClickListener(v -> {
        // If the listener returns true, tracking and the default jump are both skipped; isImage is
        // true only when the clicked view is an ImageView.
        if (onBannerClickListener == null || !onBannerClickListener
            .onBannerClick(getContext(),adBanner, clickView instanceof ImageView)) {
          // The event name comes from fromTag, with a 1-based position and an empty path.
          SensorsAnalyticsData.track(getContext(), getFromTag(), new JsonObjBuilder()
              .withParam("position", String.valueOf(position + 1))
              .withParam("path", "")
              .build());
          NavigateUtil.handleBannerJump(getContext(), adBanner, BannerType.from(adBanner.seat));
        }
      });

      view.setTag(new Gson().toJson(adBanner));
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
      // Only visible images have a Glide request to clear; text pages hide the image.
      if (imageView != null && imageView.getVisibility() == VISIBLE) {
        GlideApp.with(getContext()).clear(imageView);
      }
      container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
      return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  };

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  public void setData(List<AdBanner> bannerList) {
    setData(bannerList, true);
  }

  public void setData(List<AdBanner> bannerList, boolean showIndicator) {
    isAllowScroll = false; //数据设置完成后才允许滚动
    // Entries with neither a photo URL nor a title are removed from the caller's list in place.
    Iterator<AdBanner> it = bannerList.iterator();
    while (it.hasNext()) {
      AdBanner item = it.next();
      if (TextUtils.isEmpty(item.photoUrl) && TextUtils.isEmpty(item.textChainAdTitle)) {
        it.remove();
      }
    }
    // Copied into this view's own list, so the caller's later changes to bannerList do not reach
    // the adapter.
    banners.clear();
    banners.addAll(bannerList);
    postInvalidate();
    // The indicator shows only when requested and there are at least two banners.
    if (showIndicator && bannerList.size() > 1) {
      pageIndicator.setVisibility(View.VISIBLE);
      pageIndicator.notifyDataSetChanged();
    } else {
      pageIndicator.setVisibility(GONE);
    }
    // Triggers the observer from initView, which sets isAllowScroll back to true.
    pagerAdapter.notifyDataSetChanged();
  }

  public AdBannerView(Context context) {
    this(context, null);
  }

  public AdBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.widget_ad_banner, this, true);
    // Layout inflation comes first because initView looks up its views, and initAttrs comes before
    // initView because initView applies indicatorMargin.
    initAttrs(context, attrs, defStyle);
    initView();
  }

  private void initAttrs(Context context, AttributeSet attrs, int style) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);
    // Attributes are read by raw index: 0 is the corner radius (default 5dp), 2 the indicator
    // margin (default 12dp), 1 the text layout.
    cornerRadius = typedArray.getDimension(0,
        DensityUtil.convertDpToPx(this, DEFAULT_RADIUS));
    indicatorMargin = typedArray.getDimension(2,
        DensityUtil.convertDpToPx(this, DEFAULT_INDICATOR_MARGIN));
    textLayoutRes = typedArray.getResourceId(1,
        DEFAULT_TEXT_LAYOUT);
    typedArray.recycle();
  }

  private void initView() {
    pagerAdapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        isAllowScroll = true;
      }
    });

    viewPager = (ViewPager) findViewById(R.id.vp_activity_banner);
    pageIndicator = (CustomDrawableIndicator) findViewById(R.id.vp_activity_banner_circleIndicator);
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnTouchListener((v, event) -> {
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
      return false;
    });

    // The indicator's parent in the layout must be a RelativeLayout, or this cast throws.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
    params.bottomMargin = (int) indicatorMargin;
    pageIndicator.setLayoutParams(params);
    pageIndicator.setViewPager(viewPager);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    bannerWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Each page is measured with an unspecified height and the tallest one fixes this view's
    // height; for pages of 300 and 280 px the height is exactly 300.
    if (viewPager != null) {
      int height = 0;
      for (int i = 0; i < viewPager.getChildCount(); i++) {
        View child = viewPager.getChildAt(i);
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = child.getMeasuredHeight();
        if (h > height) height = h;
      }
      // With no pages yet the height becomes exactly 0.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void start() {
    // Nothing is scheduled for an empty banner list.
    if (pagerAdapter.getCount() == 0) {
      return;
    }
    // Cancels any running timer, so repeated calls do not stack timers.
    stop();
    timer = new Timer();
    // The first advance comes after 3 seconds, then one every 5 seconds.
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        handler.post(() -> {
          if (isAutoPlay && isAllowScroll) {
            banner();
          }
        });
      }
    }, 3 * 1000, 5 * 1000);
  }

  private void banner() {
    int item = viewPager.getCurrentItem();
    int count = pagerAdapter.getCount();
    // Wraps at the end: with 4 banners, item 3 goes to 0.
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

  public boolean hasData() {
    // Counts only banners kept by setData's filter.
    return banners != null && banners.size() > 0;
  }

  public void setAutoPlay(boolean isAutoPlay) {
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

  public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
    this.onBannerClickListener = onBannerClickListener;
  }

  /**
   * Lets the host take over banner clicks; the click lambda in instantiateItem calls it before any
   * tracking.
   */
  public interface OnBannerClickListener {
    boolean onBannerClick(Context context,AdBanner banner,boolean isImage); //返回true时拦截掉默认的跳转逻辑
  }
}
