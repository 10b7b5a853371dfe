/*
 * Shows a two-sided vote bar whose split point is a ConstraintLayout guideline, with topic labels,
 * percentage labels and a mark for the chosen side. The status read from XML or set with
 * setPkStatus decides which labels resetView shows and which label the topic setters write to, so
 * the status must be set before the topics. setLeftPercentage clamps the guideline so each side
 * keeps at least MIN_PROGRESS_DP, while the percentage texts keep the unclamped value. Taps on
 * either half are passed to the OnVoteListener as left or right.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;

/**
 *
 * <ul>
 *      <li>pk双方占比默认都为50%</li>
 *      <li>pk双方范围界限 [74dp, parentWidth-74dp]</li>
 * </ul>
 *
 */

public class TopicPkProgressView extends RelativeLayout {

    private static final String TAG = "TopicPkProgressView";

    public static final int STATUS_VOTE_NOT_START = 0;  // 投票未开始
    public static final int STATUS_VOTE_ALREADY = 1;    // 投票已开始，但是未结束
    /**
     * Voting finished; resetView treats it like STATUS_VOTE_ALREADY, but setPositionType shows the
     * chosen mark only for STATUS_VOTE_ALREADY.
     */
    public static final int STATUS_VOTE_OVER = 2;

    /**
     * Stays null until setOnVoteListener is called; clicks on either half are ignored while it is
     * null.
     */
    private OnVoteListener onVoteListener;

    public interface OnVoteListener {
        void onVote(boolean isLeft);
    }

    @BindView(R.id.tv_left_out)
    TextView tvLeftOut;
    @BindView(R.id.tv_right_out)
    TextView tvRightOut;
    @BindView(R.id.iv_chosen)
    ImageView ivChosen;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left_percent)
    TextView tvLeftPercent;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.space_center)
    Space spaceCenter;
    @BindView(R.id.root_view)
    ConstraintLayout consRoot;
    @BindView(R.id.center_guideline)
    Guideline guideline;

    // pk范围界限
    public static final int MIN_PROGRESS_DP = 74;  // pk左右最小宽度(dp)
    /**
     * Split used when the vote has not started or the given percentage is NaN.
     */
    public static final float DEFAULT_PROGRESS_RATIO = 0.5F;    // 默认pk占比

    /**
     * Read from the first attribute of the TopicPkProgressView styleable in init, and changed
     * afterwards only by setPkStatus.
     */
    private int pkStatus = STATUS_VOTE_NOT_START;   // 默认为未开始

    public TopicPkProgressView(Context context) {
        this(context, null);
    }

    public TopicPkProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicPkProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopicPkProgressView, defStyleAttr, 0);
        try {
            pkStatus = ta.getInt(0, STATUS_VOTE_NOT_START);
        } finally {
            if (ta != null) ta.recycle();
        }

        // Inflation has to come before ButterKnife.bind, which finds the bound children by id
        // inside this view, and before initView, which uses them.
        LayoutInflater.from(context).inflate(R.layout.view_topic_pk_progress, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        resetView();
    }

    /**
     * 设置 «左侧pk占父布局百分比» 。该百分比直接作为Guideline的百分比
     * @param leftPercentage [0~1]
     */
    public TopicPkProgressView setLeftPercentage(double leftPercentage, float parentViewWidth) {
        float minProgressWidth = DensityUtil.dp2px(getResources(), MIN_PROGRESS_DP);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(consRoot);

        float guidelinePercent = (float) leftPercentage;   // guideline默认的百分比基于左侧View而言
        float desiredPercent;
        // Example: if 74dp converts to 222px and the parent is 1080px wide, the guideline is held
        // within about 0.206 to 0.794, so an input of 0.1 puts it at 0.206.
        float minRealGuidelinePercent = minProgressWidth / parentViewWidth;
        float maxRealGuidelinePercent = 1 - minProgressWidth / parentViewWidth;
        if (leftPercentage < minRealGuidelinePercent)
            desiredPercent = minRealGuidelinePercent;
        else if (leftPercentage > maxRealGuidelinePercent)
            desiredPercent = maxRealGuidelinePercent;
        else if (Double.isNaN(leftPercentage)) {
            desiredPercent = DEFAULT_PROGRESS_RATIO;
            leftPercentage = DEFAULT_PROGRESS_RATIO;
        } else
            desiredPercent = guidelinePercent;

        boolean notStart = pkStatus == STATUS_VOTE_NOT_START;
        // 未开始pk时，左右占比都为0.5
        if (notStart) {
            // Overrides any clamped value, but the percentage texts below still use
            // leftPercentage.
            desiredPercent = DEFAULT_PROGRESS_RATIO;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        // Rebuilds the constraints only when the guideline fraction actually changes.
        if (layoutParams.guidePercent != desiredPercent) {
            constraintSet.setGuidelinePercent(R.id.center_guideline, desiredPercent);
            constraintSet.applyTo(consRoot);
        }

        // The texts use leftPercentage rather than desiredPercent, so a clamped bar shows 10% and
        // 90% for an input of 0.1 while its left side is drawn wider.
        DataHelper.setRate(tvLeftPercent, leftPercentage*100.0, 0);
        DataHelper.setRate(tvRightPercent, (1 - leftPercentage)*100.0, 0);

        // Refreshes visibility here because setPkStatus does not, so a status change takes effect
        // on the next setLeftPercentage call.
        resetView();
        return this;
    }

    /**
     * 非常重要，必须在onCreate()之外调用本方法设置左侧pk占比。
     * 因为本方法内需要用到 {@link #getWidth()}，而该值只有在onLayout()中才拿得到。
     *
     * @param leftPercentage [0~1]
     */
    public TopicPkProgressView setLeftPercentage(double leftPercentage) {
        setLeftPercentage(leftPercentage, getWidth());
        return this;
    }

    private void resetView() {
        // Before the vote starts, only the inner topic labels and the pk icon show; once it has
        // started or ended, the outer labels and percentages show instead.
        tvLeftOut.setVisibility(pkStatus == STATUS_VOTE_NOT_START ? GONE : VISIBLE);
        tvRightOut.setVisibility(pkStatus == STATUS_VOTE_NOT_START ? GONE : VISIBLE);
        tvLeft.setVisibility(pkStatus == STATUS_VOTE_NOT_START ? VISIBLE : GONE);
        tvRight.setVisibility(pkStatus == STATUS_VOTE_NOT_START ? VISIBLE : GONE);
        tvLeftPercent.setVisibility(pkStatus == STATUS_VOTE_NOT_START ? GONE : VISIBLE);
        tvRightPercent.setVisibility(pkStatus != STATUS_VOTE_NOT_START ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps ivPk's size, and iv_chosen is constrained against it in
        // setPositionType.
        ivPk.setVisibility(pkStatus != STATUS_VOTE_NOT_START ? INVISIBLE : VISIBLE);

        // Listeners are replaced on every reset and read onVoteListener when clicked, so a
        // listener set later still receives votes.
        viewLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVoteListener != null)
                    onVoteListener.onVote(true);
            }
        });
        viewRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVoteListener != null)
                    onVoteListener.onVote(false);
            }
        });
    }

    public TopicPkProgressView setPkStatus(int pkStatus) {
        // Accepts only 0, 1 and 2; the new status is used by later setter calls but does not
        // change the current visibility by itself.
        if (pkStatus < 0 || pkStatus > 2)
            throw new IllegalArgumentException("不支持该话题状态：" + pkStatus);
        this.pkStatus = pkStatus;
        return this;
    }

    public TopicPkProgressView setLeftTopic(String leftTopic) {
        // The local variable shadows the field and chooses the label by the current status.
        TextView tvLeft = pkStatus == STATUS_VOTE_NOT_START ? this.tvLeft : this.tvLeftOut;
        tvLeft.setText(leftTopic);
        return this;
    }

    public TopicPkProgressView setRightTopic(String rightTopic) {
        if (pkStatus == STATUS_VOTE_NOT_START) {
            tvRight.setText(rightTopic);
        } else {
            tvRightOut.setText(rightTopic);
            Log.d(TAG, "setRightTopic: =====" + rightTopic);
        }
        return this;
    }

    public void setOnVoteListener(OnVoteListener onVoteListener) {
        this.onVoteListener = onVoteListener;
    }

    /**
     * 设置左右pk选择标志，只有在openstatus=1（已开始，未结束），并且positionType不为null值时，才会显示
     * @param positionType 站位类型；1为左，其他为右
     */
    public TopicPkProgressView setPositionType(String positionType) {
        // A null position hides the mark and returns without touching the constraints.
        ivChosen.setVisibility(pkStatus == STATUS_VOTE_ALREADY && positionType != null ? VISIBLE : INVISIBLE);
        if (positionType == null)
            return this;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(consRoot);
        // A value such as "1" takes the left branch, placing the mark between view_left's start
        // and iv_pk's start; other values place it on the right half.
        if ("1".endsWith(positionType)) {    // 说明是左边选中
            constraintSet.connect(R.id.iv_chosen, ConstraintSet.START, R.id.view_left, ConstraintSet.START);
            constraintSet.connect(R.id.iv_chosen, ConstraintSet.END, R.id.iv_pk, ConstraintSet.START);
        } else {
            constraintSet.connect(R.id.iv_chosen, ConstraintSet.START, R.id.iv_pk, ConstraintSet.END);
            constraintSet.connect(R.id.iv_chosen, ConstraintSet.END, R.id.view_right, ConstraintSet.END);
        }
        // Writes the cloned and edited constraint set back onto consRoot, moving iv_chosen.
        constraintSet.applyTo(consRoot);

        return this;
    }
}
