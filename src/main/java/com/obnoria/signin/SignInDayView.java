/*
 * Shows a strip of seven day slots, each an image above a date label, inflated into this
 * LinearLayout. On construction it labels the slots with dates from today onward via
 * DateUtil.getCoinDate and marks every day as not signed. refreshData then replaces the labels and
 * images from up to seven entries. feedData builds the imageViews and textViews arrays that
 * refreshData indexes by position, so it must run first; init does this in every constructor.
 */
package com.obnoria.signin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.SignBean;
import com.dx168.efsmobile.utils.DateUtil;
import com.ykkg.lz.R;

import java.util.List;

public class SignInDayView extends LinearLayout {

  /**
   * Placeholder image per unsigned day, indexed by signScore - 1 in addImageView, so a score of 1
   * to 7 picks add1 to add7.
   */
  int[] drawables = new int[]{
    R.drawable.add1, R.drawable.add2, R.drawable.add3, R.drawable.add4, R.drawable.add5, R.drawable.add6, R.drawable.add7
  };
  @BindView(R.id.iv_day1)
  ImageView ivDay1;
  @BindView(R.id.tv_day1)
  TextView tvDay1;
  @BindView(R.id.iv_day2)
  ImageView ivDay2;
  @BindView(R.id.tv_day2)
  TextView tvDay2;
  @BindView(R.id.iv_day3)
  ImageView ivDay3;
  @BindView(R.id.tv_day3)
  TextView tvDay3;
  @BindView(R.id.iv_day4)
  ImageView ivDay4;
  @BindView(R.id.tv_day4)
  TextView tvDay4;
  @BindView(R.id.iv_day5)
  ImageView ivDay5;
  @BindView(R.id.tv_day5)
  TextView tvDay5;
  @BindView(R.id.iv_day6)
  ImageView ivDay6;
  @BindView(R.id.tv_day6)
  TextView tvDay6;
  @BindView(R.id.iv_day7)
  ImageView ivDay7;
  @BindView(R.id.tv_day7)
  TextView tvDay7;
  /**
   * Built in feedData after binding, in day order, so index 0 is day 1 and index 6 is day 7.
   */
  ImageView[] imageViews;
  TextView[] textViews;

  public SignInDayView(Context context) {
    super(context);
    init(context);
  }

  public SignInDayView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SignInDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflating with this as the parent attaches the layout's children to this view, so the
    // binding below finds them under it.
    View rootView = layoutInflater.inflate(R.layout.signin_day, this);
    ButterKnife.bind(this, rootView);

    // A time of 0 means now, and a score of 0 leaves all seven days shown as unsigned.
    feedData(0, 0);
  }

  private void feedData(long time, int score) {
    imageViews = new ImageView[]{
      ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, ivDay6, ivDay7
    };
    textViews = new TextView[]{
      tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7
    };

    // 0 works as a sentinel for the current time.
    if (time == 0) {
      time = System.currentTimeMillis();
    }
    // The second argument is the offset from time in days, 0 for the first slot through 6 for the
    // last.
    tvDay1.setText(DateUtil.getCoinDate(time, 0));
    tvDay2.setText(DateUtil.getCoinDate(time, 1));
    tvDay3.setText(DateUtil.getCoinDate(time, 2));
    tvDay4.setText(DateUtil.getCoinDate(time, 3));
    tvDay5.setText(DateUtil.getCoinDate(time, 4));
    tvDay6.setText(DateUtil.getCoinDate(time, 5));
    tvDay7.setText(DateUtil.getCoinDate(time, 6));

    // score counts signed days from the first slot: with score 3, days 1 to 3 are black and days 4
    // to 7 are gray.
    tvDay1.setTextColor(score >= 1 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay2.setTextColor(score >= 2 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay3.setTextColor(score >= 3 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay4.setTextColor(score >= 4 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay5.setTextColor(score >= 5 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay6.setTextColor(score >= 6 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));
    tvDay7.setTextColor(score >= 7 ? this.getResources().getColor(R.color.signin_black)
            : this.getResources().getColor(R.color.signin_gray));

    // The same threshold picks the image: signed days show signin and the rest show their own add
    // drawable.
    ivDay1.setImageResource(score >= 1 ? R.drawable.signin : R.drawable.add1);
    ivDay2.setImageResource(score >= 2 ? R.drawable.signin : R.drawable.add2);
    ivDay3.setImageResource(score >= 3 ? R.drawable.signin : R.drawable.add3);
    ivDay4.setImageResource(score >= 4 ? R.drawable.signin : R.drawable.add4);
    ivDay5.setImageResource(score >= 5 ? R.drawable.signin : R.drawable.add5);
    ivDay6.setImageResource(score >= 6 ? R.drawable.signin : R.drawable.add6);
    ivDay7.setImageResource(score >= 7 ? R.drawable.signin : R.drawable.add7);
  }

  /**
   * A null list leaves the view unchanged. A list shorter than seven updates only the first slots
   * and leaves the rest as before.
   */
  public void refreshData(List<SignBean.SignSingleBean> list) {
    if (list == null) {
      return;
    }

    // Only seven slots exist, so extra entries are dropped instead of indexing past the arrays.
    if (list.size() > 7) {
      list = list.subList(0, 7);
    }

    for (int i = 0; i < list.size(); i++) {
      // The entry's signDate replaces the computed date, while the text color set by feedData
      // stays as it is.
      textViews[i].setText(list.get(i).signDate);
      addImageView(i, list.get(i));
    }
  }

  private void addImageView(int pos, SignBean.SignSingleBean bean) {
    // signStatus 1 wins and shows signin; otherwise signScore 5, for example, picks drawables[4],
    // add5, and a score outside 1 to 7 keeps the current image.
    if (1 == bean.signStatus) {
      imageViews[pos].setImageResource(R.drawable.signin);
    } else if (1 <= bean.signScore && bean.signScore <= 7) {
      imageViews[pos].setImageResource(drawables[bean.signScore - 1]);
    }
  }
}
