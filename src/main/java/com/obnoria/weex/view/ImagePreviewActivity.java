/*
 * Shows a swipeable full-screen preview of images. startActivity puts a JSON array string of image
 * URLs into the intent and launches with a scene transition from the current top activity.
 * onCreate parses that string into images, binds the ViewPager to ImagePagerAdapter and the circle
 * indicator, and sets fade transitions on Lollipop and later. Each page loads its URL into an
 * ImageView with Glide, and tapping an image closes the preview. The remaining overrides only wrap
 * lifecycle and key steps with tracing calls.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nortevio.tools.LifecycleCallBacks;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.viewpagerindicator.CirclePageIndicator;
import com.obnoria.weex.R;

@NBSInstrumented
public class ImagePreviewActivity extends AppCompatActivity {

  /**
   * The intent extra key written by startActivity and read back in onCreate.
   */
  public static final String IMAGE_LIST = "image_list";

  public NBSTraceUnit _nbs_trace;
  /**
   * Starts empty, so getCount returns 0 and no pages show when no list arrives.
   */
  private String[] images = new String[0];
  private ViewPager viewPager;
  private CirclePageIndicator indicator;

  public static void startActivity(Context context, String list) {
    Intent intent = new Intent(context, ImagePreviewActivity.class);
    intent.putExtra(IMAGE_LIST, list);
    // The transition is built from the top activity, not from the context passed in.
    ActivityOptionsCompat options =
        ActivityOptionsCompat.makeSceneTransitionAnimation(LifecycleCallBacks.getTopActivity());
    ActivityCompat.startActivity(context, intent, options.toBundle());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_image_preview);
    // Window enter and exit transitions need API 21, so older devices open without the fade.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.getWindow().setEnterTransition(new Fade().setDuration(300));
      this.getWindow().setExitTransition(new Fade().setDuration(300));
    }

    if (getIntent() != null) {
      JSONArray imagesArray = JSON.parseArray(getIntent().getStringExtra(IMAGE_LIST));
      // If parsing gives no array, the pager and indicator stay unbound and the screen shows
      // nothing.
      if (imagesArray != null) {
        // Passing a zero-length array makes toArray allocate one of the right size. For example,
        // two URLs give images of length 2 and two pages.
        images = imagesArray.toArray(images);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager.setAdapter(new ImagePagerAdapter());
        indicator.setViewPager(viewPager);
        viewPager.setOnClickListener(listener);
      }
    }
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * The same listener serves the pager and every page's ImageView. It finishes the activity, which
   * plays the exit fade.
   */
  private View.OnClickListener listener =
      new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          NBSActionInstrumentation.onClickEventEnter(v, this);
          finish();
          NBSActionInstrumentation.onClickEventExit();
        }
      };

  class ImagePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // instantiateItem returns the page view itself as the key, so an identity check is enough.
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View itemView =
          LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_preview, null);
      ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
      imageView.setOnClickListener(listener);
      // Each page loads images[position], so position must stay below getCount.
      Glide.with(container.getContext()).load(images[position]).into(imageView);
      container.addView(itemView);
      return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The key is the page view, so removing it from the pager undoes instantiateItem.
      container.removeView((View) object);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
