/*
 * Connects the header row's views to the fields of TopicPkadapter.HeaderViewHolder and later
 * disconnects them. The constructor runs when the holder calls ButterKnife.bind on its inflated
 * header view. It looks up each id in that view and stores the result in the matching holder
 * field, so every field is set before the adapter binds data. unbind() reverses this by nulling
 * every field, and it can be called only once per binding.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.TopicPkProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicPkadapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it stays referenced until unbind() sets it to null.
   */
  private TopicPkadapter.HeaderViewHolder target;

  /**
   * Each required lookup fails with an exception that names the quoted field if the id is absent
   * from source, so a layout edit that drops or renames an id fails when the holder is built, not
   * later during binding.
   */
  @UiThread
  public TopicPkadapter$HeaderViewHolder_ViewBinding(TopicPkadapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so each class argument
    // has to match both the field type and the widget used in the layout.
    target.tvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'tvPkTitle'", TextView.class);
    target.tvExtraShare = Utils.findRequiredViewAsType(source, R.id.tv_extra_share, "field 'tvExtraShare'", TextView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvParticipate = Utils.findRequiredViewAsType(source, R.id.tv_participate, "field 'tvParticipate'", TextView.class);
    target.ivPkOver = Utils.findRequiredViewAsType(source, R.id.iv_pk_over, "field 'ivPkOver'", ImageView.class);
    target.topicPkProgressView = Utils.findRequiredViewAsType(source, R.id.topicPkProgressView, "field 'topicPkProgressView'", TopicPkProgressView.class);
    target.tvCheckoutMore = Utils.findRequiredViewAsType(source, R.id.tv_checkout_more, "field 'tvCheckoutMore'", TextView.class);
    target.consTop = Utils.findRequiredViewAsType(source, R.id.cons_top, "field 'consTop'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNamePublish = Utils.findRequiredViewAsType(source, R.id.tv_name_publish, "field 'tvNamePublish'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.brotherSayText = Utils.findRequiredViewAsType(source, R.id.brother_say_text, "field 'brotherSayText'", TextView.class);
    target.tvDescribeNum = Utils.findRequiredViewAsType(source, R.id.tv_describe_num, "field 'tvDescribeNum'", FontTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvStand = Utils.findRequiredViewAsType(source, R.id.tv_stand, "field 'tvStand'", TextView.class);
    target.tvViewpoint = Utils.findRequiredViewAsType(source, R.id.tv_viewpoint, "field 'tvViewpoint'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llViewpoint = Utils.findRequiredViewAsType(source, R.id.ll_viewpoint, "field 'llViewpoint'", LinearLayout.class);
    // This is an untyped lookup because the tvLeftText field is declared as a plain View; the
    // adapter only changes its visibility.
    target.tvLeftText = Utils.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText'");
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied into a local first so the instance field can be cleared before the
    // holder fields are reset.
    TopicPkadapter.HeaderViewHolder target = this.target;
    // A second unbind() throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list needs the same
    // entry in the other.
    target.tvPkTitle = null;
    target.tvExtraShare = null;
    target.ivPerson = null;
    target.tvParticipate = null;
    target.ivPkOver = null;
    target.topicPkProgressView = null;
    target.tvCheckoutMore = null;
    target.consTop = null;
    target.tvTime = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvNamePublish = null;
    target.tvDescribe = null;
    target.brotherSayText = null;
    target.tvDescribeNum = null;
    target.tvFans = null;
    target.tvStand = null;
    target.tvViewpoint = null;
    target.tvAttention = null;
    target.container = null;
    target.llTime = null;
    target.llViewpoint = null;
    target.tvLeftText = null;
    target.llList = null;
  }
}
