/*
 * Shows a two-sided debate ("PK") topic: a header with the topic, an optional expert conclusion
 * and the viewer's side, followed by a two-column, paged list of viewpoints split into front and
 * opposing entries. Loading is chained: getHeaderData fetches the header, works out whether the
 * user has joined a side or already posted, then resets to page 1 and calls getTopicList, which
 * fills the list and may call getUserList to insert the user's own post. All of these steps share
 * topicBeanList, the adapter's backing list, which always keeps the header bean at index 0.
 * topicNot and addFooter add placeholders and footers once a page has loaded, and joining a side,
 * publishing, or a login change re-runs the chain.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.CommonResult;
import com.nortevio.data.quote.TeacherTopicBean;
import com.nortevio.data.quote.TopicBean;
import com.nortevio.data.quote.TopicHeaderBean;
import com.nortevio.data.quote.TopicJoinBean;
import com.nortevio.data.quote.TopicListBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.me.essays.PublishDiscussActivity;
import com.dx168.efsmobile.quote.adapter.TopicPkadapter;
import com.dx168.efsmobile.quote.widget.TwoColumnLayoutManager;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.TopicPkUtil;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题-pk
 */
@NBSInstrumented
public class TopicPkActivity extends BaseActivity {
    /**
     * Intent extra read as a long in onCreate; if it is absent, topicPkId stays 0.
     */
    public static final String KEY_TOPIC_ID = "key_topic_id";
    /**
     * Request code for PublishDiscussActivity; onActivityResult only reacts to this code together
     * with RESULT_OK.
     */
    public static final int PUBLISHSUCCEED = 100;
    public NBSTraceUnit _nbs_trace;

    private long topicPkId;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.mProgressWidget)
    ProgressWidget mProgressWidget;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_announce)
    View llAnnounce;
    @BindView(R.id.iv_add_viewpoint)
    ImageView ivAddViewpoint;

    /**
     * Backing list shared with the adapter: index 0 is always the viewType 4 header (see
     * getHeaderBean), then viewpoints, placeholders and at most one viewType 5 footer entry.
     */
    private final List<TopicListBean> topicBeanList = new ArrayList<>();
    /**
     * Opposing-side viewpoints collected across all loaded pages; cleared only when page 1
     * reloads.
     */
    private final List<TopicListBean> topicBeanOppositionList = new ArrayList<>();
    /**
     * Front-side viewpoints collected across all loaded pages, plus the user's own post when they
     * joined the front side.
     */
    private final List<TopicListBean> topicBeanFrontList = new ArrayList<>();
    /**
     * Holds only the most recent page (it is cleared on each successful response). Its size
     * compared with pageSize decides whether more pages exist.
     */
    private final List<TopicListBean> topicBeanNewList = new ArrayList<>();
    private TopicPkadapter topicPkadapter;
    /**
     * True when the header reports the user has joined a side (standLineStatus != 0).
     */
    boolean isOrNotStandLine = false;
    /**
     * Side the user joined: true for the front side (positionType "1"). It only matters when
     * isOrNotStandLine is true.
     */
    boolean standLineAgree = false;
    /**
     * True once the user has posted a viewpoint on this topic. It is set from the header's
     * messageStatus or after a successful publish.
     */
    boolean isPublish = false;
    /**
     * 1-based page index. Reset to 1 by refresh and header reload, and incremented by load-more.
     */
    int pageNum = 1;
    int pageSize = 20;

    CompositeDisposable compositeDisposable;
    /**
     * Guards getUserList so the user's own post is inserted only once per page-1 load;
     * getTopicList resets it to false.
     */
    private boolean oneself = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            topicPkId = intent.getExtras().getLong(KEY_TOPIC_ID);
        }
        compositeDisposable = new CompositeDisposable();
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);

        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableNestedScroll(true);

        // viewType 4 is the header, 5 the footer hint
        TwoColumnLayoutManager layoutManager = new TwoColumnLayoutManager(this)
                .setItemPositionCallback(position -> {
                    if (topicBeanList.get(position).viewType == 4) {
                        return 0;
                    }
                    if (topicBeanList.get(position).viewType == 5) {
                        return 3;
                    }
                    return topicBeanList.get(position).isFront() ? 2 : 1;
                });
        rvTopic.setLayoutManager(layoutManager);
        topicPkadapter = new TopicPkadapter(this, topicPkId);
        topicPkadapter.refresh(topicBeanList);
        // Voting only proceeds while the topic's PK status is 0, and the user must log in first.
        // The agree flag chooses the side passed to joinTopic.
        topicPkadapter.setOnVoteListener(agree -> {
            TopicHeaderBean data = getHeaderBean().topicHeaderBean;
            if (data != null && TopicPkUtil.getPkStatus(data) == 0) {
                SensorsAnalyticsData.sensorsCommonClick(TopicPkActivity.this, "htpkxq_lczd");
                VerifyInterceptor.create()
                        .addValidator(LoginValidator.create(TopicPkActivity.this))
                        .start(() -> joinTopic(agree));
            }
        });
        // Every item gets an 8dp bottom gap. Items after the header get a 4dp inner gap on the
        // side facing the other column: right for front entries, left for the rest. Position 0 and
        // NO_POSITION (-1) get no side gap.
        rvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) SysUtils.dp2px(TopicPkActivity.this, 8);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition > 0) {
                    if (topicBeanList.get(childAdapterPosition).isFront()) {
                        outRect.right = (int) SysUtils.dp2px(TopicPkActivity.this, 4);
                    } else {
                        outRect.left = (int) SysUtils.dp2px(TopicPkActivity.this, 4);
                    }
                }
            }
        });
        rvTopic.setAdapter(topicPkadapter);
        setListener();

        // Creates the header bean at index 0 before any request, so later getHeaderBean calls in
        // callbacks find it there.
        getHeaderBean();
        getHeaderData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 站队
     *
     * @param isFront 是否站正方
     */
    private void joinTopic(final boolean isFront) {
        TopicJoinBean topicJoinBean = new TopicJoinBean();
        topicJoinBean.positionType = isFront ? 1 : 2;
        topicJoinBean.serverId = Server.VARIANT.serverId + "";
        topicJoinBean.userName = UserHelper.getInstance().getUserInfo().getUsername();
        topicJoinBean.topicPkId = topicPkId;
        Disposable disposable = ApiFactory.getDragonTiggerApi()
                .joinTopic(topicJoinBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult commonResult) throws Exception {
                        if (commonResult == null) {
                            return;
                        }
                        if (commonResult.isSuccess()) {
                            getHeaderData();
                        } else {
                            ToastUtil.getInstance().showToast(commonResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Loads the profile of the conclusion's author (the id comes from topicPkConclusion.authorNo)
     * into the header bean. Either callback ends by showing content, which is why getHeaderData
     * skips showContent on this path.
     */
    private void getTeacherData(final String teacherId) {
        Disposable disposable = ApiFactory.getInfoApi()
                .getTeacherData(teacherId, UserHelper.getInstance().getUserInfo().getUsername(), Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<TeacherTopicBean>>() {
                    @Override
                    public void accept(CommonResult<TeacherTopicBean> commonResult) throws Exception {
                        if (commonResult == null) {
                            return;
                        }
                        if (commonResult.isSuccess()) {
                            TopicListBean listBean = getHeaderBean();
                            listBean.teacherTopicBean = commonResult.data;
                            if (listBean.teacherTopicBean != null) {
                                // Adds 666 to the returned fan count before display; for example,
                                // 120 from the server is shown as 786.
                                listBean.teacherTopicBean.fansNumber = listBean.teacherTopicBean.fansNumber + 666;
                                listBean.teacherTopicBean.type = teacherId;
                                topicPkadapter.setHeaderData(listBean);
                            }
                        } else {
                            ToastUtil.getInstance().showToast(commonResult.msg);
                        }
                        mProgressWidget.showContent();
                    }
                }, new Consumer<Throwable>() {
                    // On a network error the header still renders: it gets an empty
                    // TeacherTopicBean carrying only the author id in type.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mProgressWidget.showContent();
                        TopicListBean data = getHeaderBean();
                        TeacherTopicBean teacherTopicBean = new TeacherTopicBean();
                        teacherTopicBean.type = teacherId;
                        data.teacherTopicBean = teacherTopicBean;
                        topicPkadapter.setHeaderData(data);
                    }
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Loads the topic header, then decides the publish button state, starts the teacher lookup if
     * there is a conclusion, and always restarts the list at page 1. A null response returns after
     * finishing the refresh animation. Failure responses and errors show the error view, whose
     * retry button calls this method again.
     */
    private void getHeaderData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserHelper.getInstance().getUserInfo().getUsername());
        params.put("serverId", Server.VARIANT.serverId + "");
        params.put("topicPkId", topicPkId);
        Disposable disposable = ApiFactory.getDragonTiggerApi()
                .getTopicDetailById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<TopicHeaderBean>>() {
                    @Override
                    public void accept(CommonResult<TopicHeaderBean> commonResult) throws Exception {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        if (commonResult == null) {
                            return;
                        }
                        if (commonResult.isSuccess()) {
                            if (commonResult.data != null) {
                                TopicListBean data = getHeaderBean();
                                data.topicHeaderBean = commonResult.data;
                                TopicHeaderBean topicHeaderBean = commonResult.data;
                                if (topicHeaderBean != null && topicHeaderBean.topicPkConclusion != null) {
                                    // Sends a different analytics event for conclusion author
                                    // numbers "1", "2" and "3". Other values send none.
                                    if ("1".equals(topicHeaderBean.topicPkConclusion.authorNo)) {
                                        SensorsAnalyticsData.track(TopicPkActivity.this, "htpkxq_dsxkp");
                                    } else if ("2".equals(topicHeaderBean.topicPkConclusion.authorNo)) {
                                        SensorsAnalyticsData.track(TopicPkActivity.this, "htpkxq_xsmkp");
                                    } else if ("3".equals(topicHeaderBean.topicPkConclusion.authorNo)) {
                                        SensorsAnalyticsData.track(TopicPkActivity.this, "htpkxq_gxskp");
                                    }
                                }
                                // The publish button (llAnnounce) is shown only if the user has
                                // joined a side, has not yet posted (messageStatus != "1"), and
                                // the PK status is not 2. The checks run in that order, so a later
                                // check can hide the button again.
                                if (topicHeaderBean.standLineStatus == 0) {
                                    isOrNotStandLine = false;
                                    ViewUtils.setVisibility(llAnnounce, View.GONE);
                                } else {
                                    isOrNotStandLine = true;
                                    ViewUtils.setVisibility(llAnnounce, View.VISIBLE);
                                    standLineAgree = "1".equals(topicHeaderBean.positionType);
                                    if ("1".equals(topicHeaderBean.messageStatus)) {
                                        isPublish = true;
                                        ViewUtils.setVisibility(llAnnounce, View.GONE);
                                    } else {
                                        isPublish = false;
                                    }
                                }
                                if (TopicPkUtil.getPkStatus(data.topicHeaderBean) == 2) {
                                    ViewUtils.setVisibility(llAnnounce, View.GONE);
                                }
                                TopicHeaderBean.PkConclusion conclusion = topicHeaderBean.topicPkConclusion;
                                // With a conclusion, content is shown after the teacher request
                                // completes; without one, it is shown immediately.
                                if (conclusion != null) {
                                    getTeacherData(conclusion.authorNo);
                                } else {
                                    topicPkadapter.setHeaderData(data);
                                    mProgressWidget.showContent();
                                }
                                // Resets to page 1 so getTopicList clears the old lists and
                                // rebuilds from the header down.
                                pageNum = 1;
                                getTopicList();
                            } else {
                                mProgressWidget.showError();
                            }
                        } else {
                            mProgressWidget.showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mProgressWidget.showError();
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 获取我的观点
     */
    private void getUserList() {
        if (oneself) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserHelper.getInstance().getUserInfo().getUsername());
        params.put("serverId", Server.VARIANT.serverId + "");
        params.put("topicPkId", topicPkId);
        Disposable disposable = ApiFactory.getDragonTiggerApi()
                .getUserList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<List<TopicListBean>>>() {
                    @Override
                    public void accept(CommonResult<List<TopicListBean>> result) throws Exception {
                        if (TopicPkActivity.this.isFinishing()) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            if (result.data != null) {
                                List<TopicListBean> topicListBeans = result.data;
                                if (topicListBeans.size() > 0) {
                                    TopicListBean topicListBean = topicListBeans.get(0);
                                    if (topicListBean != null) {
                                        topicListBean.isOneself = true;
                                        topicListBean.setFront(standLineAgree);
                                        if (standLineAgree) {
                                            topicBeanFrontList.add(topicListBean);
                                        } else {
                                            topicBeanNewList.add(topicListBean);
                                        }
                                        topicBeanList.add(1, topicListBean);

                                        oneself = true;
                                    }

                                    // Once the user's post is in, the last viewType 2 and viewType
                                    // 3 entries on the user's side are removed. A request failure
                                    // is silently ignored.
                                    TopicListBean addEmptyNement = null;
                                    TopicListBean addFooter = null;
                                    for (TopicListBean bean : topicBeanList) {
                                        if (bean.viewType == 2 && bean.isFront() == standLineAgree) {
                                            addEmptyNement = bean;
                                        }
                                        if (bean.viewType == 3 && bean.isFront() == standLineAgree) {
                                            addFooter = bean;
                                        }
                                    }
                                    if (addEmptyNement != null) {
                                        topicBeanList.remove(addEmptyNement);
                                    }
                                    if (addFooter != null) {
                                        topicBeanList.remove(addFooter);
                                    }
                                    topicPkadapter.refresh(topicBeanList);
                                }
                            }
                            // The own post may have been added to topicBeanNewList. The
                            // end-of-list footer still appears when the current page is short,
                            // e.g. 5 entries < 20.
                            if (topicBeanNewList.size() < pageSize) {
                                addFooter(2);
                            }
                        } else {
                            ToastUtil.getInstance().showToast(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        compositeDisposable.add(disposable);
    }


    /**
     * On page 1, everything except the header is thrown away and oneself is reset before the
     * request, so a stale page cannot mix with the new one. userName is sent only when logged in.
     */
    private void getTopicList() {
        if (pageNum == 1) {
            topicBeanNewList.clear();
            topicBeanOppositionList.clear();
            topicBeanFrontList.clear();
            TopicListBean listBean = getHeaderBean();
            topicBeanList.clear();
            topicBeanList.add(listBean);
            oneself = false;

        }
        Map<String, Object> params = new HashMap<>();
        if (UserHelper.getInstance().isLogin()) {
            params.put("userName", UserHelper.getInstance().getUserInfo().getUsername());
        }
        params.put("serverId", Server.VARIANT.serverId + "");
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        params.put("topicPkId", topicPkId);

        Disposable disposable = ApiFactory.getDragonTiggerApi()
                .getTopicList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<TopicBean>>() {
                    @Override
                    public void accept(CommonResult<TopicBean> result) throws Exception {
                        if (TopicPkActivity.this.isFinishing()) {
                            return;
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                        if (result == null) {
                            return;
                        }

                        if (result.isSuccess()) {
                            // Only the page just received is kept here. The per-side lists keep
                            // growing across pages.
                            topicBeanNewList.clear();

                            if (result.data != null) {
                                TopicBean data = result.data;
                                if (pageNum == 1) {
                                    topicBeanOppositionList.clear();
                                    topicBeanFrontList.clear();
                                }
                                // Opposing entries are appended before front entries, both in
                                // topicBeanNewList and, in that order, in topicBeanList. The
                                // layout callback later uses isFront to place each one in its
                                // column.
                                List<TopicListBean> negative = data.getNegativeMessageList();
                                if (negative != null && negative.size() > 0) {
                                    for (TopicListBean listBean : negative) {
                                        listBean.setFront(false);
                                        topicBeanOppositionList.add(listBean);
                                        topicBeanNewList.add(listBean);
                                    }
                                }
                                List<TopicListBean> positive = data.getPositiveMessageList();
                                if (positive != null && positive.size() > 0) {
                                    for (TopicListBean listBean : positive) {
                                        listBean.setFront(true);
                                        topicBeanFrontList.add(listBean);
                                        topicBeanNewList.add(listBean);
                                    }
                                }
                                // Entries whose userName equals the logged-in user's name are left
                                // out of the display list; the user's own post comes in separately
                                // through getUserList at index 1.
                                for (TopicListBean listBean : topicBeanNewList) {
                                    if (listBean == null || listBean.userName == null || !listBean.userName.equals(UserHelper.getInstance().getUserInfo().getUsername())) {
                                        topicBeanList.add(listBean);
                                    }
                                }

                                // Placeholders and prompts depend on the full first page, so
                                // topicNot runs only for page 1.
                                if (pageNum == 1) {
                                    topicNot();
                                }
                                topicPkadapter.refresh(topicBeanList);
                                // A short page ends paging; e.g. 12 entries < pageSize 20 shows
                                // the end footer. A full page of 20 turns on load-more for the
                                // next page.
                                if (topicBeanNewList.size() < pageSize) {
                                    addFooter(2);
                                } else {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }

                                // The user's own post is requested after each successful page when
                                // they have published. The oneself flag stops a second insert on
                                // later pages.
                                if (isPublish && UserHelper.getInstance().isLogin()) {
                                    getUserList();
                                }
                            }
                        } else {
                            ToastUtil.getInstance().showToast(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Even when page 1 fails, topicNot still runs, so the empty or ended state
                        // is still drawn.
                        if (pageNum == 1) {
                            topicNot();
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        onBackPressed();
                        break;
                    case R.id.iv_share:
                        TopicHeaderBean topicHeaderBean = getHeaderBean().topicHeaderBean;
                        if (topicHeaderBean != null) {
                            // The share image URL is the content of whatever entry sits right
                            // after the header, or null when only the header is present.
                            String backImgUrl = topicBeanList.size() > 1 ? topicBeanList.get(1).content : null;
                            ShareProxy.shareTopicPkLayout(TopicPkActivity.this, topicHeaderBean,
                                    TopicPkUtil.getShareExtra(topicHeaderBean, backImgUrl, isPublish));
                        }
                        break;
                    case R.id.ll_announce:
                        // Publishing requires login. The composer receives the topic id and
                        // positionType 1 or 2 from standLineAgree, and its result arrives in
                        // onActivityResult under PUBLISHSUCCEED.
                        VerifyInterceptor.create()
                                .addValidator(LoginValidator.create(TopicPkActivity.this))
                                .start(new VerifyInterceptor.Success() {
                                    @Override
                                    public void call() {
                                        Intent intent = new Intent();
                                        intent.setClass(TopicPkActivity.this, PublishDiscussActivity.class);
                                        intent.putExtra("topicPkId", topicPkId);
                                        intent.putExtra("positionType", standLineAgree ? 1 : 2);
                                        startActivityForResult(intent, PUBLISHSUCCEED);
                                    }
                                });
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        findViewById(R.id.iv_share).setOnClickListener(onClickListener);
        findViewById(R.id.ll_announce).setOnClickListener(onClickListener);
        mProgressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHeaderData();
            }
        }, R.id.tv_refresh);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getTopicList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getHeaderData();
            }
        });
    }

    /**
     * Runs after page 1 to add the empty-side placeholders, the "join a side" prompt, or the
     * topic-ended footer. It also colours the publish button and the viewType 3 entry for the
     * user's side: front gives a selected button and isBlue false, opposing gives the blue icon
     * and isBlue true.
     */
    public void topicNot() {
        //该话题已结束
        if (getHeaderBean().topicHeaderBean != null && topicBeanFrontList.size() == 0 && topicBeanOppositionList.size() == 0 && TopicPkUtil.getPkStatus(getHeaderBean().topicHeaderBean) == 2) {
            addFooter(3);
            return;
        }
        // This may insert the adapter's prompt bar at index 1 and reports whether it did, which
        // changes how empty-side placeholders are added below.
        boolean isMoveDown = agreeNotRelease(standLineAgree);
        TopicListBean addEmptyNement = null;
        for (TopicListBean bean : topicBeanList) {
            if (bean.viewType == 3) {
                addEmptyNement = bean;
            }
        }
        if (llAnnounce.getVisibility() == View.VISIBLE) {
            if (standLineAgree) {
                llAnnounce.setSelected(true);
                ivAddViewpoint.setImageResource(R.drawable.ic_add_viewpoint_bt);
                if (addEmptyNement != null) {
                    addEmptyNement.isBlue = false;
                    topicPkadapter.notifyItemChanged(topicBeanList.indexOf(addEmptyNement));
                }
            } else {
                llAnnounce.setSelected(false);
                ivAddViewpoint.setImageResource(R.drawable.ic_add_viewpoint_blu);
                if (addEmptyNement != null) {
                    addEmptyNement.isBlue = true;
                    topicPkadapter.notifyItemChanged(topicBeanList.indexOf(addEmptyNement));
                }
            }
        }
        TopicListBean topicHeaderBean = getHeaderBean();
        topicHeaderBean.showFront = true;
        // If both sides are empty and the user has not joined, the header hides its front view and
        // a type 1 footer prompting the user to join is added instead of placeholders.
        if (topicBeanFrontList.size() == 0 && topicBeanOppositionList.size() == 0 && !isOrNotStandLine) {
            topicHeaderBean.showFront = false;
            topicPkadapter.setHeaderData(topicHeaderBean);
            addFooter(1);
            return;
        } else if (topicBeanFrontList.size() == 0) {
            TopicListBean listBean = topicPkadapter.setItemEmpty(true);
            if (listBean != null) {
                if (isMoveDown) {
                    if (standLineAgree != listBean.isFront()) {
                        topicBeanList.add(listBean);
                    }
                } else {
                    topicBeanList.add(listBean);
                }
            }
        }
        if (topicBeanOppositionList.size() == 0) {
            TopicListBean listBean = topicPkadapter.setItemEmpty(false);
            if (listBean != null) {
                if (isMoveDown) {
                    if (standLineAgree != listBean.isFront()) {
                        topicBeanList.add(listBean);
                    }
                } else {
                    topicBeanList.add(listBean);
                }
            }
        }
        // The list is redrawn only if something may have been added: a placeholder for an empty
        // side, or the prompt bar.
        if (topicBeanFrontList.size() == 0 || topicBeanOppositionList.size() == 0) {
            topicPkadapter.refresh(topicBeanList);
        } else if (isMoveDown) {
            topicPkadapter.refresh(topicBeanList);
        }
    }

    /**
     * Returns true and asks the adapter for a prompt bar at index 1 only when the topic is not
     * ended (PK status != 2), the user has joined a side and has not yet published. The result is
     * true even if the adapter returns no bar.
     */
    public boolean agreeNotRelease(boolean isfront) {
        TopicListBean header = getHeaderBean();
        if (header.topicHeaderBean != null && (TopicPkUtil.getPkStatus(getHeaderBean().topicHeaderBean) == 2)) {
            return false;
        }
        if (!isOrNotStandLine) {
            return false;
        }
        if (isPublish) {
            return false;
        }
        TopicListBean bar = topicPkadapter.setItemAgree(isfront);
        if (bar != null) {
            topicBeanList.add(1, bar);
        }
        return true;
    }

    /**
     * Keeps the rule that index 0 holds the viewType 4 header. It creates and inserts the header
     * if the list is empty, so callers can read or set topicHeaderBean without null checks.
     */
    private TopicListBean getHeaderBean() {
        if (topicBeanList.size() == 0) {
            TopicListBean bean = new TopicListBean(4);
            topicBeanList.add(bean);
            return bean;
        }
        return topicBeanList.get(0);
    }

    /**
     * Footer types: 1 is the "join a side" prompt, 2 is end-of-list, anything else is "no data".
     * Any call that gets past the first check also turns off load-more.
     */
    public void addFooter(int type) {
        // The end-of-list footer is skipped when both sides are empty, the user has joined, and
        // their own post is not loaded yet; topicNot's placeholders cover that state.
        if (type == 2 && topicBeanOppositionList.size() == 0 && topicBeanFrontList.size() == 0 && isOrNotStandLine && !oneself) {
            return;
        }
        mSmartRefreshLayout.setEnableLoadMore(false);
        // At most one viewType 5 footer exists. If one is already present, its text is updated in
        // place. On page 1, though, an existing "no data" or "join a side" text is kept, so a
        // later type 2 call does not overwrite it.
        for (TopicListBean bean : topicBeanList) {
            if (bean.viewType == 5) {
                if (pageNum == 1 && "暂无数据".equals(bean.object)) {
                    return;
                } else if (pageNum == 1 && "站队后可发表观点哦～".equals(bean.object)) {
                    return;
                } else {
                    bean.object = type == 1 ? "站队后可发表观点哦～" : type == 2 ? "— 到底了，没有更多了 —" : "暂无数据";
                    topicPkadapter.notifyItemChanged(topicBeanList.indexOf(bean));
                    return;
                }
            }
        }
        // Without an existing footer, the adapter creates one and it is appended as the last
        // entry.
        TopicListBean footer = topicPkadapter.setItemFooter(type);
        if (footer != null) {
            topicBeanList.add(topicBeanList.size(), footer);
            topicPkadapter.refresh(topicBeanList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        if (requestCode == PUBLISHSUCCEED && resultCode == Activity.RESULT_OK) {
            isPublish = true;
            getUserList();
            llAnnounce.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        if (isFinishing()) {
            return;
        }
        getHeaderData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        compositeDisposable.dispose();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
