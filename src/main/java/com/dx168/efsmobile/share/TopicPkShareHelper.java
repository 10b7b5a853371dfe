/*
 * Fills a temporary card view that is rendered when a topic PK is shared. The constructor binds
 * the card's child views through ButterKnife, so the card must contain every bound id, and the
 * setters write into those views and return this so calls can be chained. Topic texts and the PK
 * status go to the embedded TopicPkProgressView.
 */
package com.dx168.efsmobile.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.TopicPkProgressView;

/**
 * 用户分享话题 PK 时, 需要创建一个临时的 View,
 * 由此类填充其中的内容
 */
public class TopicPkShareHelper {
    @BindView(R.id.tv_pk_title)
    TextView tvPkTitle;
    @BindView(R.id.tv_participate)
    TextView tvParticipate;
    @BindView(R.id.iv_pk_over)
    ImageView ivPkOver;
    @BindView(R.id.topicPkProgressView)
    TopicPkProgressView topicPkProgressView;
    @BindView(R.id.tv_extra_share)
    TextView tvExtraShare;
    @BindView(R.id.iv_qrCode)
    ImageView ivQr;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    private View cardView;

    public TopicPkShareHelper(View cardView) {
        this.cardView = cardView;
        // Binding fills the annotated fields, so no setter may run before the constructor
        // finishes.
        ButterKnife.bind(this, cardView);
    }

    public View getCardView() {
        return cardView;
    }

    public TopicPkShareHelper setPkTitle(String pkTitle) {
        tvPkTitle.setText(pkTitle);
        return this;
    }

    public TopicPkShareHelper setPraticipateNum(int praticipateNum) {
        // The count is formatted with %s, e.g. 12 becomes "12人已参与".
        tvParticipate.setText(String.format("%s人已参与", praticipateNum));
        return this;
    }

    public TopicPkShareHelper setPkStatus(int status) {
        // Only 0, 1 and 2 are accepted; any other value throws before either view is changed.
        if (status < 0 || status > 2) {
            throw new IllegalArgumentException("不支持该话题状态：" + status);
        }
        // The over marker is shown only for status 2 and hidden otherwise, and the same status is
        // passed to the progress view.
        ivPkOver.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        topicPkProgressView.setPkStatus(status);
        return this;
    }

    public TopicPkShareHelper setExtraShare(String extraShare) {
        tvExtraShare.setText(extraShare);
        return this;
    }

    public TopicPkShareHelper setRemark(String remark) {
        tvRemark.setText(remark);
        return this;
    }

    public TopicPkShareHelper setLeftTopic(String leftTopic) {
        topicPkProgressView.setLeftTopic(leftTopic);
        return this;
    }

    public TopicPkShareHelper setRight(String rightTopic) {
        topicPkProgressView.setRightTopic(rightTopic);
        return this;
    }

    /**
     * Gives callers direct access to the progress view for settings the helper does not wrap.
     */
    public TopicPkProgressView getTopicPkProgressView() {
        return topicPkProgressView;
    }
}
