/*
 * Binds the views of a home-screen layout to fields of a HomeFragment and routes clicks on seven
 * of those views to the fragment's onBusinessClicked method. The constructor looks up each view in
 * the given root view, stores it in the fragment and attaches click listeners. It keeps its own
 * references to the clickable views so that unbind can later remove those listeners. The
 * fragment's fields and listeners stay live from construction until unbind is called, which clears
 * them all exactly once.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private HomeFragment target;

  /**
   * Each of the seven View fields holds a view that got a click listener, so unbind can detach it;
   * views bound only as fields are not kept here.
   */
  private View view2131690602;

  private View view2131690603;

  private View view2131689949;

  private View view2131690615;

  private View view2131690611;

  private View view2131690616;

  private View view2131690614;

  /**
   * Must run on the UI thread. source is the root that every id is searched under, and each lookup
   * is required: a missing view or one of the wrong class makes Utils throw, with the quoted
   * description naming the field or method that needed it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener.
    View view;
    target.activityBannerView = Utils.findRequiredViewAsType(source, R.id.activity_banner_view, "field 'activityBannerView'", ActivityBannerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.statusGapV = Utils.findRequiredView(source, R.id.v_status_gap, "field 'statusGapV'");
    target.mHomeTitleContent = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeTitleContent'", Toolbar.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'bannerViewPager'", ViewPager.class);
    target.newsTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_news, "field 'newsTabLayout'", SlidingTabLayout.class);
    target.homeworkLayout = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'homeworkLayout'", RelativeLayout.class);
    // Found untyped first so the same view can be cast into the typed field and also kept as the
    // listener holder below; the description mentions the method too, so a lookup failure names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_homework_close, "field 'homeworkCloseIv' and method 'onBusinessClicked'");
    target.homeworkCloseIv = Utils.castView(view, R.id.iv_homework_close, "field 'homeworkCloseIv'", ImageView.class);
    view2131690602 = view;
    // Every bound listener calls the same onBusinessClicked with the clicked view, so the fragment
    // must tell the sources apart by p0's id. The debouncing base class drops a rapid second click
    // arriving before its re-enable step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the fragment's handler on every click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homework, "field 'homeworkBtn' and method 'onBusinessClicked'");
    target.homeworkBtn = Utils.castView(view, R.id.btn_homework, "field 'homeworkBtn'", Button.class);
    view2131690603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The avatar follows the same pattern: typed as CircleImageView and routed to the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onBusinessClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.homeworkTipIv = Utils.findRequiredViewAsType(source, R.id.iv_homework_tip, "field 'homeworkTipIv'", ImageView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.iv_message_center, "field 'msgIv'", ImageView.class);
    // The search row is both a LinearLayout field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'searchLayout' and method 'onBusinessClicked'");
    target.searchLayout = Utils.castView(view, R.id.ll_home_search, "field 'searchLayout'", LinearLayout.class);
    view2131690615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_reddot, "field 'ivRedDot'", ImageView.class);
    target.stockChoiceLayout = Utils.findRequiredViewAsType(source, R.id.ll_stockChoice, "field 'stockChoiceLayout'", LinearLayout.class);
    target.newsContentVp = Utils.findRequiredViewAsType(source, R.id.vp_news_content, "field 'newsContentVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tOneNullIv = Utils.findRequiredViewAsType(source, R.id.iv_tone_null, "field 'tOneNullIv'", ImageView.class);
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.ll_viewPagerContainer, "field 'viewPagerContainer'", LinearLayout.class);
    // The unlock button follows the same find, cast, keep and listen steps as the homework button.
    view = Utils.findRequiredView(source, R.id.btn_unlockGoldStock, "field 'unlockBtn' and method 'onBusinessClicked'");
    target.unlockBtn = Utils.castView(view, R.id.btn_unlockGoldStock, "field 'unlockBtn'", Button.class);
    view2131690611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.unlockTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_unlockTipLayout, "field 'unlockTipLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.spaceLayout = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'spaceLayout'", LinearLayout.class);
    target.space = Utils.findRequiredView(source, R.id.tone_space, "field 'space'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // This view has no field on the fragment; it is bound only for its click, so the reference
    // kept here is the only one this class holds.
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onBusinessClicked'");
    view2131690616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like the message-center view, this is bound for its click only.
    view = Utils.findRequiredView(source, R.id.tv_tipMore, "method 'onBusinessClicked'");
    view2131690614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBusinessClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a repeated
    // call fails at the null check instead of clearing again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a hierarchy it no longer
    // uses; after this the fragment's view fields read null.
    target.activityBannerView = null;
    target.swipeRefreshLayout = null;
    target.statusGapV = null;
    target.mHomeTitleContent = null;
    target.bannerViewPager = null;
    target.newsTabLayout = null;
    target.homeworkLayout = null;
    target.homeworkCloseIv = null;
    target.homeworkBtn = null;
    target.ivAvatar = null;
    target.homeworkTipIv = null;
    target.msgIv = null;
    target.searchLayout = null;
    target.hintTv = null;
    target.ivRedDot = null;
    target.stockChoiceLayout = null;
    target.newsContentVp = null;
    target.mAppBarLayout = null;
    target.tOneNullIv = null;
    target.viewPagerContainer = null;
    target.unlockBtn = null;
    target.unlockTipLayout = null;
    target.recyclerView = null;
    target.spaceLayout = null;
    target.space = null;
    target.ivSearch = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // reference is dropped; the seven pairs match the seven listeners set in the constructor.
    view2131690602.setOnClickListener(null);
    view2131690602 = null;
    view2131690603.setOnClickListener(null);
    view2131690603 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131690615.setOnClickListener(null);
    view2131690615 = null;
    view2131690611.setOnClickListener(null);
    view2131690611 = null;
    view2131690616.setOnClickListener(null);
    view2131690616 = null;
    view2131690614.setOnClickListener(null);
    view2131690614 = null;
  }
}
