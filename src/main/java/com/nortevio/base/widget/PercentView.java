/*
 * Draws a two-colour ratio bar whose first and third segments are weighted children inflated from
 * lay_percent_view, with optional percentage labels underneath. init reads styled attributes,
 * colours the segments and labels and sets the bar height. setPercent and both setWeight overloads
 * turn their input into a first-segment share out of 100 and hand both shares to
 * setAnimatePercent, which sets layout weights either at once or step by step through posted
 * runnables. animGeneration is shared state that lets a newer call stop older pending steps, and
 * every setter hides the middle segment.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PercentView extends LinearLayout {

  private LinearLayout llPercentView;
  private LinearLayout llBottomShow;
  private AppCompatTextView tvPercent1;
  private AppCompatTextView tvPercent2;
  private AppCompatTextView tvPercent3;
  private AppCompatTextView tvPercent11;
  private AppCompatTextView tvPercent33;
  private boolean enableAnim;
  private boolean showText;
  /**
   * Bumped by every setter; each posted animation step carries the value it started with and stops
   * once they differ, so only the latest call keeps animating.
   */
  private int animGeneration;

  public PercentView(Context context) {
    this(context, null);
  }

  public PercentView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.lay_percent_view, this);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentView, 0, 0);
    // Read as a dimension in pixels with a default of 1, then rounded and used as the bar's layout
    // height.
    float height = a.getDimension(R.styleable.PercentView_pvHeightPercent, 1);
    int percent = a.getInteger(R.styleable.PercentView_pvPercent, 0);
    int percentColor1 = a.getColor(R.styleable.PercentView_pvColor1, getResources().getColor(R.color.common_quote_red));
    int percentColor2 = a.getColor(R.styleable.PercentView_pvColor2, getResources().getColor(R.color.common_quote_default));
    int percentColor3 = a.getColor(R.styleable.PercentView_pvColor3, getResources().getColor(R.color.common_quote_green));
    int textColor = a.getColor(R.styleable.PercentView_pvTextColor, Color.WHITE);
    showText = a.getBoolean(R.styleable.PercentView_pvShowText, false);
    enableAnim = a.getBoolean(R.styleable.PercentView_pvEnableAnim, false);
    a.recycle();

    llPercentView = (LinearLayout) findViewById(R.id.ll_percent_view);
    llBottomShow = (LinearLayout) findViewById(R.id.ll_bottom_show);
    tvPercent1 = (AppCompatTextView) findViewById(R.id.tv_percent_1);
    tvPercent11 = (AppCompatTextView) findViewById(R.id.tv_percent_11);
    tvPercent2 = (AppCompatTextView) findViewById(R.id.tv_percent_2);
    tvPercent3 = (AppCompatTextView) findViewById(R.id.tv_percent_3);
    tvPercent33 = (AppCompatTextView) findViewById(R.id.tv_percent_33);

    ViewUtils.setBackgroundColor(tvPercent1, percentColor1);
    ViewUtils.setBackgroundColor(tvPercent2, percentColor2);
    ViewUtils.setBackgroundColor(tvPercent3, percentColor3);
    DataHelper.setTextColor(tvPercent1, textColor);
    DataHelper.setTextColor(tvPercent2, textColor);
    DataHelper.setTextColor(tvPercent3, textColor);
    DataHelper.setTextColorResId(tvPercent11, R.color.common_quote_red);
    DataHelper.setTextColorResId(tvPercent33, R.color.common_quote_green);
    // The label row is shown only when pvShowText is true; the same flag blanks the label text
    // later.
    ViewUtils.setVisibility(llBottomShow, showText ? VISIBLE : GONE);

    setHeightPercent(Math.round(height));
    // The default of 0 skips setPercent, leaving segment weights and visibility as laid out.
    if (percent > 0) {
      setPercent(percent);
    }
  }

  /**
   * Sets h, in pixels, as the layout height of the bar row.
   */
  public void setHeightPercent(int h) {
    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) llPercentView.getLayoutParams();
    p.height = h;
    llPercentView.setLayoutParams(p);
  }

  /**
   * 0 <= nf <= 100
   */
  public void setPercent(float nf) {
    // Segment one gets nf and segment three gets the rest: 30 gives weights 30 and 70.
    animGeneration++;
    setAnimatePercent(nf, 0, tvPercent1, tvPercent11);
    setAnimatePercent(100 - nf, 0, tvPercent3, tvPercent33);
    ViewUtils.setVisibility(tvPercent1, VISIBLE);
    ViewUtils.setVisibility(tvPercent2, GONE);
    ViewUtils.setVisibility(tvPercent3, VISIBLE);
  }

  public void setWeight(double nf1, double nf2) {
    animGeneration++;
    BigDecimal bd1 = new BigDecimal(nf1);
    BigDecimal bd2 = new BigDecimal(nf2);
    BigDecimal result;
    // Share of nf1 in the total, times 100, kept to two decimals HALF_UP: 1 and 3 give 25.00 and
    // 75.00. A total of zero gives segment one the full 100.
    if (BigDecimal.ZERO.equals(bd1.add(bd2))) {
      result = new BigDecimal(100);
    } else {
      result = bd1.multiply(new BigDecimal(100)).divide(bd1.add(bd2), 2, RoundingMode.HALF_UP);
    }
    BigDecimal result2 = new BigDecimal(100).subtract(result);
    setAnimatePercent(result.floatValue(), 0, tvPercent1, tvPercent11);
    setAnimatePercent(result2.floatValue(), 0, tvPercent3, tvPercent33);
    ViewUtils.setVisibility(tvPercent1, VISIBLE);
    ViewUtils.setVisibility(tvPercent2, GONE);
    ViewUtils.setVisibility(tvPercent3, VISIBLE);
  }

  public void setWeight(float nf1, float nf2) {
    animGeneration++;
    BigDecimal bd1 = new BigDecimal(nf1);
    BigDecimal bd2 = new BigDecimal(nf2);
    BigDecimal result;
    // Only nf2 is tested here, so an nf2 of zero gives segment one 100 whatever nf1 is; otherwise
    // 3 and 1 give 75.00 and 25.00.
    if (BigDecimal.ZERO.equals(bd2)) {
      result = new BigDecimal(100);
    } else {
      result = bd1.multiply(new BigDecimal(100)).divide(bd1.add(bd2), 2, RoundingMode.HALF_UP);
    }
    BigDecimal result2 = new BigDecimal(100).subtract(result);
    setAnimatePercent(result.floatValue(), 0, tvPercent1, tvPercent11);
    setAnimatePercent(result2.floatValue(), 0, tvPercent3, tvPercent33);
    ViewUtils.setVisibility(tvPercent1, VISIBLE);
    ViewUtils.setVisibility(tvPercent2, GONE);
    ViewUtils.setVisibility(tvPercent3, VISIBLE);
  }


  /**
   * Animated, each posted step raises the weight by 1 while the step is below percent. So the
   * final weight is percent rounded up: 30.5 ends at 31 and shows "31%". A percent of 0 or less
   * sets the weight to 0. Without animation the weight is exact and the text prints the float, e.g.
   * "30.5%".
   */
  private void setAnimatePercent(final float percent, final int startPercent, final AppCompatTextView textView1, final AppCompatTextView textView2) {
    // The same params object is changed and set again on every step, so each step's weight
    // replaces the last.
    final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) textView1.getLayoutParams();
    if (enableAnim){
      final int generation = animGeneration;
      // At the start of a chain a non-positive target sets weight 0 and the 0% label at once; the
      // posted step below then does nothing because 0 is not below the target.
      if (startPercent == 0 && percent <= 0) {
        p.weight = 0;
        textView1.setLayoutParams(p);
        DataHelper.setText(textView2, showText ? "0%" : "");
      }
      final int animValue = startPercent + 1;
      // Each step runs about 1 ms later through the view's message queue, so reaching 70 takes 70
      // posted steps; the two segments' chains run side by side.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          // Stops when a newer setter has run or the step has reached the target.
          if (generation == animGeneration && startPercent < percent) {
            p.weight = animValue;
            textView1.setLayoutParams(p);
            DataHelper.setText(textView2, showText ? animValue + "%" : "");
            setAnimatePercent(percent, animValue, textView1, textView2);
          }
        }
      }, 1);
    } else {
      p.weight = percent;
      textView1.setLayoutParams(p);
      DataHelper.setText(textView2, showText ? percent + "%" : "");
    }
  }
}
