/*
 * Drives a RecyclerView for a PK topic detail screen. Each TopicListBean carries its own viewType.
 * getItemViewType returns that value, onCreateViewHolder inflates and sizes a row for it, and
 * convert fills the row. The header row shows the vote progress, an optional conclusion and a
 * teacher card. The other rows show front and back viewpoints, empty-side placeholders, "speak
 * myself" tiles and a footer hint. Network calls for praising, following and banner lookup update
 * the bean in place on the main thread, then either re-notify the row or edit the held views
 * directly. The factory methods near the end build placeholder beans and return null when a
 * matching one is already in the list.
 */
package com.dx168.efsmobile.quote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.quote.TeacherTopicBean;
import com.nortevio.data.quote.TopicHeaderBean;
import com.nortevio.data.quote.TopicListBean;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.information.view.TopicPkProgressView;
import com.dx168.efsmobile.me.essays.PublishDiscussActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.TopicPkUtil;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicPkadapter extends BaseRecyclerViewAdapter<TopicListBean> {
    /**
     * View type codes read from TopicListBean.viewType. Any value other than 2, 3, 4 and 5,
     * including ITEM_CONTENT, falls into the default branches and is drawn as a viewpoint item.
     */
    public static final int ITEM_CONTENT = 1;
    public static final int ITEM_HEADER = 4;    //头部
    public static final int ITEM_EMPTY = 2;    //暂无观点
    public static final int ITEM_MYSELF = 3;    //我来发言
    public static final int ITEM_FOOTER = 5;    //底部尾巴提示

    /**
     * Hosting activity. It is used for inflation, resources, login validation and starting the
     * publish screen for a result.
     */
    private Activity context;
    /**
     * Topic id passed to the publish screen when the user taps a "speak myself" tile.
     */
    long topicPkId;
    /**
     * Read only in onCreateViewHolder, so it must be set through setOnVoteListener before the
     * header holder is created or that header keeps the old value.
     */
    private TopicPkProgressView.OnVoteListener onVoteListener;

    /**
     * The layout passed to the base class is item_topic, but onCreateViewHolder below inflates its
     * own layout for every view type.
     */
    public TopicPkadapter(Activity activity, long topicPkId) {
        super(R.layout.item_topic);
        this.topicPkId = topicPkId;
        this.context = activity;
    }

    /**
     * Chooses a branch from item.viewType and writes the item's fields into the holder. Views are
     * recycled, so each branch sets both states of anything it changes (visibility, drawables,
     * colors) to avoid showing stale values.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicListBean item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item == null) return;
        switch (item.viewType) {
            case ITEM_HEADER:
                // Only a HeaderViewHolder has the typed header fields; a plain BaseViewHolder for
                // this type is skipped.
                if (helper instanceof HeaderViewHolder) {
                    HeaderViewHolder holder = (HeaderViewHolder) helper;
                    TopicHeaderBean pkBean = item.topicHeaderBean;
                    if (pkBean != null) {
                        holder.tvPkTitle.setText(pkBean.title);
                        holder.tvExtraShare.setText(pkBean.introduce);
                        // totalNum is formatted with %s, so it appears exactly as its string form,
                        // followed by the participant suffix.
                        holder.tvParticipate.setText(String.format("%s人已参与", pkBean.totalNum));
                        // Status 2 from TopicPkUtil is treated as "ended" here and again below.
                        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                        holder.ivPkOver.setVisibility(TopicPkUtil.getPkStatus(pkBean) == 2 ? View.VISIBLE : View.INVISIBLE);
                        TopicPkProgressView pkProgressView = holder.topicPkProgressView;
                        Resources resources = pkProgressView.getResources();
                        // The left share is positiveNum divided by totalNum as a double, so 30 of
                        // 120 gives 0.25. The width passed is the screen width less 32 dp of side
                        // margins.
                        pkProgressView.setPkStatus(TopicPkUtil.getPkStatus(pkBean))
                                .setLeftPercentage((double) pkBean.positiveNum / pkBean.totalNum,
                                        DensityUtil.getScreenWidth(resources) - DensityUtil.dp2px(resources, 32.0F))
                                .setLeftTopic(pkBean.positiveSide)
                                .setRightTopic(pkBean.negativeSide)
                                .setPositionType(pkBean.positionType);

                        //判断结论布局相关
                        TopicHeaderBean.PkConclusion topicPkConclusion = pkBean.topicPkConclusion;
                        // The conclusion block appears only when a conclusion object exists. Its
                        // content then depends on whether the PK has ended.
                        if (topicPkConclusion != null) {
                            ViewUtils.setVisibility(holder.container, View.VISIBLE);
                            // An ended PK shows the conclusion text. Otherwise the card shows the
                            // publish time and a line naming who will post.
                            if (TopicPkUtil.getPkStatus(pkBean) == 2) {
                                //PK本身已经结束的显示观点结论
                                setHeaderCardEnd(0, holder);
                                DataHelper.setText(holder.tvViewpoint, "观点：" + topicPkConclusion.topicConclusion);
                            } else {
                                //PK本身没有结论的显示时间
                                setHeaderCardEnd(1, holder);
                                //小于今年,不一样天数,一样天数
                                boolean isSameDay = isSameDay(new Date(), new Date(topicPkConclusion.publishTime));
                                boolean isSameYeay = isSameYeay(new Date(), new Date(topicPkConclusion.publishTime));
                                // If publishTime falls today the format is hours and minutes only.
                                // If it falls earlier this year, month and day are added. Any
                                // other year uses the pattern with the year. Example: a time
                                // earlier today shows "09:30", while one on 3 March this year
                                // shows "03-03 09:30".
                                String timeStr = DateUtils.format(isSameYeay ? isSameDay ? "HH:mm" : "MM-dd HH:mm" : "YYYY-MM-dd HH:mm", topicPkConclusion.publishTime);
                                DataHelper.setText(holder.tvTime, timeStr);
                                String authorNo = topicPkConclusion.authorNo;
                                String titleStr;
                                // authorNo "1" and "2" select two names; every other value, null
                                // included, selects the third.
                                if ("1".equals(authorNo)) {
                                    titleStr = "大师兄";
                                } else if ("2".equals(authorNo)) {
                                    titleStr = "小师妹";
                                } else {
                                    titleStr = "股先生";
                                }
                                DataHelper.setText(holder.tvName, titleStr + "会发表观点哦...");
                            }
                        } else {
                            //没有结论的隐藏
                            ViewUtils.setVisibility(holder.llTime, View.GONE);
                            // With no conclusion the time row and container are hidden and the
                            // teacher views are turned off. The teacher block further down turns
                            // them back on when teacherTopicBean is present.
                            ViewUtils.setVisibility(holder.container, View.GONE);
                            //隐藏老师观点布局
                            setTeacherShow(holder, false);
                        }
                    }
                    // "View more" opens the page with id "topiclist_page" through WxActivity and
                    // passes no extra data.
                    holder.tvCheckoutMore.setOnClickListener(view -> WxActivity.startWithId(view.getContext(), "topiclist_page", null));
                    //隐藏显示正反列表
                    ViewUtils.setVisibility(holder.llList, item.showFront ? View.VISIBLE : View.GONE);

                    // Captured once per bind; the click lambdas below read this snapshot and the
                    // same item object.
                    TeacherTopicBean teacherTopicBean = item.teacherTopicBean;
                    //关注
                    ViewUtils.setOnClickListener(holder.tvAttention, view -> VerifyInterceptor.create()
                            .addValidator(LoginValidator.create(context))
                            .start(() -> {
                                // The login check runs first; with no teacher data the tap does
                                // nothing after login.
                                if (teacherTopicBean == null) return;
                                setAttention(item, holder);
                                //已关注时（取消关注）不跳转老师观点
                                if (!"1".equals(teacherTopicBean.focusFlag)) {
                                    // The request in setAttention is asynchronous, so focusFlag
                                    // here still holds its value from before the tap. Following
                                    // ("0" before the tap) also opens the teacher's banner through
                                    // llViewpoint; unfollowing does not.
                                    holder.llViewpoint.performClick();
                                }
                            }));
                    //跳转大师兄观点
                    ViewUtils.setOnClickListener(holder.llViewpoint, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap reads the teacher type at click time from the bound item and
                            // uses it to choose a banner.
                            if (item != null && item.teacherTopicBean != null) {
                                bannerData(item.teacherTopicBean.type);
                            }
                        }
                    });
                    //设置大师兄的数据
                    if (teacherTopicBean != null) {
                        // Teacher data present: the viewpoint card and left label are shown,
                        // overriding any hiding done in the conclusion block above.
                        setTeacherShow(holder, true);
                        DataHelper.setText(holder.tvDescribeNum, Integer.valueOf(teacherTopicBean.articleNumber));
                        DataHelper.setText(holder.tvFans, Integer.valueOf(teacherTopicBean.fansNumber));
                        // A zero maxEarning with no stock name gives an empty stand line.
                        if (teacherTopicBean.maxEarning == 0 && TextUtils.isEmpty(teacherTopicBean.stockName)) {
                            DataHelper.setText(holder.tvStand, "");
                        } else {
                            // setRate writes the formatted rate first; the next line prefixes the
                            // stock name to that text. Swapping the two lines would prefix it to
                            // the old text.
                            DataHelper.setRate(holder.tvStand, Double.valueOf(teacherTopicBean.maxEarning));
                            DataHelper.setText(holder.tvStand, teacherTopicBean.stockName + holder.tvStand.getText());
                        }
                        // The teacher type picks the description, display name and avatar; "1",
                        // "2" and every other value each have their own set.
                        if ("1".equals(teacherTopicBean.type)) {
                            DataHelper.setText(holder.tvDescribe, "市场中有所为有所不为");
                            DataHelper.setText(holder.tvNamePublish, "大师兄");
                            holder.ivAvatar.setImageResource(R.drawable.brother_avatar_pop);
                        } else if ("2".equals(teacherTopicBean.type)) {
                            DataHelper.setText(holder.tvDescribe, "关注市场主线逻辑，自上而下选股");
                            DataHelper.setText(holder.tvNamePublish, "小师妹");
                            holder.ivAvatar.setImageResource(R.drawable.sister_avatar_pop);
                        } else {
                            DataHelper.setText(holder.tvDescribe, "波段交易，顺势而为");
                            DataHelper.setText(holder.tvNamePublish, "股先生");
                            holder.ivAvatar.setImageResource(R.drawable.sir_avatar_pop);
                        }
                        // focusFlag "0" shows an unselected follow button and "1" a selected
                        // followed button. Any other value hides the button.
                        if ("0".equals(teacherTopicBean.focusFlag)) {
                            ViewUtils.setVisibility(holder.tvAttention, View.VISIBLE);
                            holder.tvAttention.setSelected(false);
                            holder.tvAttention.setText("关注");
                            holder.tvAttention.setTextColor(ContextCompat.getColor(context, R.color.white));
                        } else if ("1".equals(teacherTopicBean.focusFlag)) {
                            ViewUtils.setVisibility(holder.tvAttention, View.VISIBLE);
                            holder.tvAttention.setSelected(true);
                            holder.tvAttention.setText("已关注");
                            holder.tvAttention.setTextColor(ContextCompat.getColor(context, R.color.new_home_quote_up_color));
                        } else {
                            ViewUtils.setVisibility(holder.tvAttention, View.GONE);
                        }
                    } else {
                        // With no teacher, both the follow button and the teacher card are hidden.
                        ViewUtils.setVisibility(holder.tvAttention, View.GONE);
                        setTeacherShow(holder, false);
                    }
                }
                break;
            case ITEM_EMPTY:
                // The empty placeholder reuses the tv_viewpoint id inside its own layout, and its
                // text names the side from isFront().
                TextView textView = helper.getView(R.id.tv_viewpoint);
                String text;
                if (item.isFront()) {
                    text = "正方暂无观点";
                } else {
                    text = "反方暂无观点";
                }
                DataHelper.setText(textView, text);
                break;
            case ITEM_MYSELF:
                // The tap reads the first list item at click time and requires it to carry a
                // topicHeaderBean. A list whose first row is not the header cannot open the
                // publish screen.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TopicListBean teacherTopicBean = getDatas().get(0);
                        if (teacherTopicBean != null && teacherTopicBean.topicHeaderBean != null) {
                            VerifyInterceptor.create()
                                    .addValidator(LoginValidator.create(context))//检查登陆
                                    .start(() -> {
                                        //登录的状态
                                        Intent intent = new Intent();
                                        intent.setClass(context, PublishDiscussActivity.class);
                                        intent.putExtra("topicPkId", topicPkId);
                                        // Request code 100 is what the activity receives in
                                        // onActivityResult when the publish screen returns.
                                        context.startActivityForResult(intent, 100);
                                    });
                        }
                    }
                });
                TextView textView1 = helper.getView(R.id.tv_publish);
                Drawable drawable;
                // isBlue selects the background, text color and top icon, so the tile matches the
                // side it belongs to.
                if (item.isBlue) {
                    helper.getConvertView().setBackgroundResource(R.drawable.bg_myself_release); //蓝色背景
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_viewpoint);
                    textView1.setTextColor(Color.parseColor("#2184FF"));
                } else {
                    helper.getConvertView().setBackgroundResource(R.drawable.bg_myself_release_rad);  //红色背景
                    textView1.setTextColor(Color.parseColor("#F0082C"));
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_viewpoint_red);
                }
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's own bounds, so bounds are
                    // set to its intrinsic size first or nothing appears.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    textView1.setCompoundDrawables(null, drawable, null, null);
                }
                break;
            case ITEM_FOOTER:
                TextView textViewFooter = helper.getView(R.id.tv_viewpoint);
                // The footer shows item.object, which setItemFooter fills with the hint for the
                // requested status.
                DataHelper.setText(textViewFooter, item.object);
                break;
            default:
                // Viewpoint rows: background by side, an optional self marker, time, name, text,
                // praise count and state, and avatar.
                if (helper instanceof pkViewHolder) {
                    pkViewHolder holder = (pkViewHolder) helper;
                    if (item.isFront()) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_topic_left);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.bg_topic_right);
                    }

                    // A marker icon after the name flags the user's own viewpoint.
                    if (item.isOneself) {
                        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_myself);
                        if (drawable1 != null) {
                            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                            holder.tvName.setCompoundDrawables(null, null, drawable1, null);
                        }
                    } else {
                        // The icon is cleared explicitly because a recycled holder may still carry
                        // it from another item.
                        holder.tvName.setCompoundDrawables(null, null, null, null);
                    }

                    // Viewpoint times always use month-day format, unlike the header conclusion
                    // time.
                    String timeStr = DateUtils.format("MM-dd HH:mm", item.publishTime);
                    DataHelper.setText(holder.tvTime, timeStr);
                    DataHelper.setText(holder.tvName, item.nickName);
                    DataHelper.setText(holder.tvContent, item.content);
                    DataHelper.setText(holder.tvFabulousNum, Integer.valueOf(item.praiseNum));
                    // Only praiseFlag 1 counts as praised; every other value shows the unpraised
                    // state.
                    fabulousSelect(item.praiseFlag == 1 ? true : false, holder);
                    // Glide loads headImg asynchronously into the portrait, tied to the activity's
                    // lifecycle.
                    GlideApp.with(context).load(item.headImg).into(holder.ivPortrait);

                    // Praising needs a login; once it passes, messagePraise toggles the state on
                    // the server.
                    holder.ivFabulous.setOnClickListener(v -> VerifyInterceptor.create()
                            .addValidator(LoginValidator.create(context))//检查登陆
                            .start(() -> {
                                messagePraise(item);
                            }));
                }
                break;
        }
    }

    /**
     * Inflates a layout for each view type and then forces fixed item sizes, so the grid cells for
     * the two sides fit side by side.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        ViewGroup.LayoutParams layoutParams = null;
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, the size kept for any dimension a branch
        // does not set.
        int width = -2, height = -2;
        switch (viewType) {
            case ITEM_HEADER:
                View headerView = LayoutInflater.from(context).inflate(R.layout.header_discuss_detail, parent, false);
                baseViewHolder = new HeaderViewHolder(headerView);
                // The header spans the full screen width, and its height stays wrap-content.
                width = SysUtils.getWidth(context);

                //投票监听
                TopicPkProgressView progressView = baseViewHolder.getView(R.id.topicPkProgressView);
                // The listener is attached once per holder here, not in convert, so it must be set
                // on the adapter beforehand.
                progressView.setOnVoteListener(onVoteListener);
                //查看更多
                HeaderViewHolder holder = (HeaderViewHolder) baseViewHolder;
                SpannableString spannableString = new SpannableString(holder.tvCheckoutMore.getText());
                // Underlines the whole "view more" text from the layout. Flags 0 apply the span
                // with default behavior.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                holder.tvCheckoutMore.setText(spannableString);
                break;
            case ITEM_EMPTY:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.item_topic_empyt, parent, false);
                baseViewHolder = new BaseViewHolder(emptyView);
                // Half the screen less 20 dp, with a fixed 85 dp height. A 1080 px screen at
                // density 3 gives 540 - 60 = 480 px wide and 255 px high.
                width = (int) (SysUtils.getWidth(context) / 2 - SysUtils.dp2px(context, 20));
                height = (int) SysUtils.dp2px(context, 85);
                break;
            case ITEM_MYSELF:
                View meView = LayoutInflater.from(context).inflate(R.layout.item_topic_myself, parent, false);
                baseViewHolder = new BaseViewHolder(meView);
                width = (int) (SysUtils.getWidth(context) / 2 - SysUtils.dp2px(context, 20));
                height = (int) SysUtils.dp2px(context, 85);
                break;
            case ITEM_FOOTER:
                View footerView = LayoutInflater.from(context).inflate(R.layout.item_topic_empyt, parent, false);
                baseViewHolder = new BaseViewHolder(footerView);
                // The footer spans the screen less 32 dp and is 68 dp tall.
                width = (int) (SysUtils.getWidth(context) - SysUtils.dp2px(context, 32));
                height = (int) SysUtils.dp2px(context, 68);
                break;
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
                baseViewHolder = new pkViewHolder(view);
                // Viewpoint items are half-width like the side tiles, but their height stays
                // wrap-content so long text can grow.
                width = (int) (SysUtils.getWidth(context) / 2 - SysUtils.dp2px(context, 20));
                break;
        }

        // The sizes apply only when the inflated view already has layout params, which inflate
        // with a parent and false provides.
        layoutParams = baseViewHolder.itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        baseViewHolder.itemView.setLayoutParams(layoutParams);
        return baseViewHolder;
    }

    /**
     * Compares calendar year, month and day of month in the default time zone; time of day is
     * ignored.
     */
    public boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when both dates fall in the same calendar year of the default time zone.
     */
    public boolean isSameYeay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * 查询老师对应的广告位并跳转
     *
     * @param type 老师身份 1:大师兄 2:小师妹 其他:股先生
     */
    public void bannerData(String type) {
        // Maps the teacher type to a banner position: "1" and "2" each have one, and anything
        // else, null included, uses GXS.
        BannerType bannerType;
        if ("1".equals(type)) {
            bannerType = BannerType.DSX;
        } else if ("2".equals(type)) {
            bannerType = BannerType.XSM;
        } else {
            bannerType = BannerType.GXS;
        }
        // Asks the banner API for the android banners at that position. The request runs on an io
        // thread, the result is handled on the main thread, and failures are retried through
        // RetryWithDelay(5, 3000).
        ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, bannerType.getKey(), "android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(5, 3000))
                .subscribe(result -> {
                    // Only the first banner of a successful response is used, and the jump target
                    // is resolved from its seat.
                    if (result == null) return;
                    if (result.isSuccess()) {
                        if (result.data != null && result.data.ad != null && result.data.ad.size() > 0) {
                            AdBanner adBanner = result.data.ad.get(0);
                            if (adBanner != null) {
                                NavigateUtil.handleBannerJump(context, adBanner, BannerType.from(adBanner.seat));
                            }
                        }
                    } else {
                        // A failed response shows the server message. The error callback does
                        // nothing, so a request that still errors after retries leaves the screen
                        // unchanged.
                        ToastUtil.getInstance().showToast(result.msg);
                    }
                }, error -> {

                });
    }

    /**
     * 点赞接口
     */
    private void messagePraise(TopicListBean item){
        // 1 点赞 传0 取消点赞
        int status;
        // The current flag is captured before the request, so the count change below follows the
        // state at tap time. Flag 1 sends status 0 (remove the praise); any other value sends 1.
        int currentStatus = item.praiseFlag;

        if (currentStatus==1){
            status = 0;
        }else {
            status = 1;
        }

        // The request carries the logged-in username, the server id as a string, the new status
        // and the message id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", UserHelper.getInstance().getUserInfo().getUsername());
        params.put("serverId", Server.VARIANT.serverId + "");
        params.put("status", status);
        params.put("messageId", item.id);

        // A local copy the lambda can capture for writing back into the item.
        int newStatus = status;
        ApiFactory.getDragonTiggerApi().getMessagePraise(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result == null) return;
            if (result.isSuccess()) {
                // Skips the update when the activity is finishing.
                if (context instanceof Activity && context.isFinishing()) return;

                item.praiseFlag = newStatus;
                // Example: praiseFlag 1 and praiseNum 10 become 0 and 9, while flag 0 and 10
                // become 1 and 11.
                item.praiseNum = currentStatus==1 ? item.praiseNum - 1 : item.praiseNum + 1;

                // The row is found by position in the current list and rebound through convert,
                // which redraws the count and icon.
                int i = getDatas().indexOf(item);
                notifyItemChanged(i);
            } else {
                ToastUtil.getInstance().showToast(result.msg);
            }
        }, error -> {

        });

    }

    /**
     * 设置关注布局
     *
     * @param headerBean 老师信息bean
     * @param holder     当前headerholder
     */
    private void setAttention(TopicListBean headerBean, HeaderViewHolder holder) {
        //未关注则关注，已关注则取消关注
        ("0".equals(headerBean.teacherTopicBean.focusFlag)
                ? ApiFactory.getInfoApi().attention(Server.VARIANT.serverId + "", headerBean.teacherTopicBean.type, UserHelper.getInstance().getUserInfo().getUsername())
                : ApiFactory.getInfoApi().removeAttention(Server.VARIANT.serverId + "", headerBean.teacherTopicBean.type, UserHelper.getInstance().getUserInfo().getUsername()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            // Runs on the main thread after the follow or unfollow call. focusFlag "0" sent
            // attention, any other value sent removeAttention.
            if (result == null) return;
            if (result.isSuccess()) {
                if (context instanceof Activity && context.isFinishing()) return;
                int fansCount = 0;
                // The flag flips: "0" becomes "1" and any other value becomes "0", so exactly one
                // branch below runs.
                headerBean.teacherTopicBean.focusFlag = "0".equals(headerBean.teacherTopicBean.focusFlag) ? "1" : "0";
                if ("0".equals(headerBean.teacherTopicBean.focusFlag)) {
                    ViewUtils.setVisibility(holder.tvAttention, View.VISIBLE);
                    holder.tvAttention.setSelected(false);
                    holder.tvAttention.setText("关注");
                    holder.tvAttention.setTextColor(ContextCompat.getColor(context, R.color.white));
                    // Example: fansNumber 20 becomes 19 when unfollowing and 21 when following.
                    fansCount = headerBean.teacherTopicBean.fansNumber - 1;
                } else if ("1".equals(headerBean.teacherTopicBean.focusFlag)) {
                    ViewUtils.setVisibility(holder.tvAttention, View.VISIBLE);
                    holder.tvAttention.setSelected(true);
                    holder.tvAttention.setText("已关注");
                    holder.tvAttention.setTextColor(ContextCompat.getColor(context, R.color.new_home_quote_up_color));
                    fansCount = headerBean.teacherTopicBean.fansNumber + 1;
                }
                // The count is saved on the bean so a later rebind shows it, and the held header
                // views are updated directly without notifying the adapter.
                headerBean.teacherTopicBean.fansNumber = fansCount;
                DataHelper.setText(holder.tvFans, Integer.valueOf(fansCount));
            } else {
                ToastUtil.getInstance().showToast(result.msg);
            }
        }, error -> {

        });
    }

    /**
     * 大师兄数据显示隐藏
     *
     * @param holder headerholder
     */
    private void setTeacherShow(HeaderViewHolder holder, boolean show) {
        // The viewpoint card and its left label always share one visibility.
        ViewUtils.setVisibility(holder.llViewpoint, show ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(holder.tvLeftText, show ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected state and count color together show whether the current user has praised this item.
     */
    private void fabulousSelect(boolean status, pkViewHolder helper) {
        helper.ivFabulous.setSelected(status);
        if (status) {
            helper.tvFabulousNum.setTextColor(ContextCompat.getColor(context, R.color.common_quote_red));
        } else {
            helper.tvFabulousNum.setTextColor(ContextCompat.getColor(context, R.color.topic_a4b1c7));
        }
    }

    /**
     * Appends the items after the current last position through the base class's positional
     * addData.
     */
    public void addData(List<TopicListBean> data) {
        addData(getDatas().size(), data);
    }

    //数据刷新
    public void setHeaderData(TopicListBean headerDta) {
        // Replaces the item at position 0, which is assumed to be the header, and rebinds it; with
        // an empty list nothing changes.
        if (getDatas().size() > 0) {
            getDatas().set(0, headerDta);
            notifyItemChanged(0);
        }
    }

    /**
     * @param status 0:PK有结论的时候；1：PK没有结论的时候显示
     * @param holder holder当前
     */
    public void setHeaderCardEnd(int status, HeaderViewHolder holder) {
        // Status 0 removes the card background and padding and shows the conclusion text. Any
        // other value adds the background and 16 dp padding and shows the time row.
        if (status == 0) {
            //有pk结论
            holder.llViewpoint.setBackground(null);
            holder.llViewpoint.setPadding(0, 0, 0, 0);
            ViewUtils.setVisibility(holder.llTime, View.GONE);
            ViewUtils.setVisibility(holder.tvViewpoint, View.VISIBLE);
        } else {
            //pk无结论
            int padding = (int) SysUtils.dp2px(context, 16);
            // Padding is 16 dp on the left, right and bottom with none on top.
            holder.llViewpoint.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_not_release));
            holder.llViewpoint.setPadding(padding, 0, padding, padding);
            ViewUtils.setVisibility(holder.tvViewpoint, View.GONE);
            ViewUtils.setVisibility(holder.llTime, View.VISIBLE);
        }
    }

    //正反方没观点
    public TopicListBean setItemEmpty(boolean isLeft) {
        // Returns null if an empty placeholder for this side is already in the list, so callers
        // must check for null before inserting.
        for (TopicListBean pkBean : getDatas()) {
            if (pkBean.viewType == ITEM_EMPTY && pkBean.isFront() == isLeft) {
                return null;
            }
        }
        TopicListBean bean = new TopicListBean();
        bean.viewType = ITEM_EMPTY;
        bean.setFront(isLeft);
        return bean;
    }

    //我来说布局
    public TopicListBean setItemAgree(boolean isLeft) {
        // Returns null when a "speak myself" tile for this side already exists; otherwise a new
        // tile bean marked with the side.
        for (TopicListBean pkBean : getDatas()) {
            if (pkBean.viewType == ITEM_MYSELF && pkBean.isFront() == isLeft) {
                return null;
            }
        }
        TopicListBean bean = new TopicListBean();
        bean.viewType = ITEM_MYSELF;
        bean.setFront(isLeft);
        return bean;
    }

    //底部尾巴提示语
    public TopicListBean setItemFooter(int status) {
        // Only one footer is allowed, so any existing footer makes this return null whatever its
        // text.
        for (TopicListBean pkBean : getDatas()) {
            if (pkBean.viewType == ITEM_FOOTER) {
                return null;
            }
        }
        TopicListBean bean = new TopicListBean();
        bean.viewType = ITEM_FOOTER;
        //1：去站队，2：到底了，其他：暂无数据
        String status2 = status == 1 ? "站队后可发表观点哦～" : status == 2 ? "— 到底了，没有更多了 —" : "暂无数据";
        // Status 1 gives the "join a side to post" hint, 2 the "end of list" hint, and any other
        // value the "no data" hint.
        bean.object = status2;
        return bean;
    }

    /**
     * Stored only; it reaches the progress view the next time a header holder is created.
     */
    public void setOnVoteListener(TopicPkProgressView.OnVoteListener onVoteListener) {
        this.onVoteListener = onVoteListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's viewType is returned as is, so each bean must have it set before it is added
        // to the list.
        TopicListBean item = getItem(position);
        return item.viewType;
    }

    /**
     * Holder for viewpoint rows; ButterKnife fills its fields from item_topic.
     */
    static class pkViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;     //头像
        @BindView(R.id.tv_name)
        TextView tvName;    //名称
        @BindView(R.id.tv_content)
        TextView tvContent;     //发表的内容
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_fabulous_num)
        FontTextView tvFabulousNum;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_time)
        FontTextView tvTime;

        public pkViewHolder(@NonNull View itemView) {
            super(itemView);
            // Bind is called in the constructor, so the fields are filled before convert first
            // sees this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row, whose fields are filled from header_discuss_detail.
     */
    static class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_pk_title)
        TextView tvPkTitle;     //pk标题
        @BindView(R.id.tv_extra_share)
        TextView tvExtraShare;      //题外话
        @BindView(R.id.iv_person)
        ImageView ivPerson;     //pk参与的头像
        @BindView(R.id.tv_participate)
        TextView tvParticipate;     //pk参与人数
        @BindView(R.id.iv_pk_over)
        ImageView ivPkOver;     //pk 结束
        @BindView(R.id.topicPkProgressView)
        TopicPkProgressView topicPkProgressView;        //pk 正反方ProgressView
        @BindView(R.id.tv_checkout_more)
        TextView tvCheckoutMore;    //查看更多
        @BindView(R.id.cons_top)
        ConstraintLayout consTop;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name_publish)
        TextView tvNamePublish;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.brother_say_text)
        TextView brotherSayText;
        @BindView(R.id.tv_describe_num)
        FontTextView tvDescribeNum;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_stand)
        TextView tvStand;
        @BindView(R.id.tv_viewpoint)
        TextView tvViewpoint;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.ll_viewpoint)
        LinearLayout llViewpoint;
        @BindView(R.id.tv_left_text)
        View tvLeftText;
        @BindView(R.id.ll_list)
        LinearLayout llList;

        public HeaderViewHolder(View view) {
            super(view);
            // Fields are bound at creation; onCreateViewHolder reads tvCheckoutMore right after
            // this returns.
            ButterKnife.bind(this, view);
        }
    }
}
