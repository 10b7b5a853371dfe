/*
 * Connects each view field of PlayBackDetailActivity to the view with its id. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument one looks up every id
 * under that root. unbind clears the fields again. ButterKnife.bind(this) in the activity's
 * onCreate creates this binding, so the fields are filled before any listener is registered.
 */
package com.dx168.efsmobile.applive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.playerview.CustomVideoPlayer;
import com.dx168.efsmobile.widgets.likeview.evaluator.KsgLikeView;

public class PlayBackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PlayBackDetailActivity target;

  @UiThread
  public PlayBackDetailActivity_ViewBinding(PlayBackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBackDetailActivity_ViewBinding(PlayBackDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mIvShrink = Utils.findRequiredViewAsType(source, R.id.iv_shrink, "field 'mIvShrink'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvVideoTheme = Utils.findRequiredViewAsType(source, R.id.tv_video_theme, "field 'mTvVideoTheme'", TextView.class);
    target.mTvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'mTvVideoDesc'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mLikeView'", KsgLikeView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeCount'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mCommodityDescView = Utils.findRequiredViewAsType(source, R.id.view_commidify_desc, "field 'mCommodityDescView'", RelativeLayout.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'mMaskView'", RelativeLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", CustomVideoPlayer.class);
    target.mChyAdView = Utils.findRequiredViewAsType(source, R.id.chy_ad_view, "field 'mChyAdView'", LinearLayout.class);
    target.mTvTeacherIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduction, "field 'mTvTeacherIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackDetailActivity target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views it was bound to.
    target.mIvShrink = null;
    target.mIvClose = null;
    target.mTvVideoTheme = null;
    target.mTvVideoDesc = null;
    target.mIvLike = null;
    target.mLikeView = null;
    target.mTvLikeCount = null;
    target.mIvShare = null;
    target.mIvBack = null;
    target.mCommodityDescView = null;
    target.mMaskView = null;
    target.mVideoPlayer = null;
    target.mChyAdView = null;
    target.mTvTeacherIntroduction = null;
  }
}
