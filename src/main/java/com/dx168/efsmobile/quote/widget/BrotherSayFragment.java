/*
 * Shows the latest article among three tag ids in a fragment: it loads the article from the info
 * API, puts its summary and a blue inline tag into a text view, and picks a title image from the
 * article's first tag. It stores the article id so a click can open that article in a web view.
 * Each load also posts a BrotherSayEvent carrying the caller's tag and whether a summary was
 * shown. The fragment is on the event bus from onCreateView to onDestroyView, and a plate refresh
 * event in that span reloads the data. The lifecycle overrides wrap each super call in
 * instrumentation begin and end calls.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.information.common.TextInlineTagManager;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 哥说早/午/晚 Fragment
 */
@NBSInstrumented
public class BrotherSayFragment extends BaseFragment {

    private static final String TAG = "BrotherSayFragment";
    /**
     * Argument key under which newInstance stores the caller's tag and onViewCreated reads it
     * back.
     */
    private static final String TYPE = "type";

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.brother_say_text)
    TextView etvContent;
    @BindView(R.id.image_title)
    ImageView imageTitle;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.container_brother_say)
    RelativeLayout containerBrotherSay;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Caller-supplied label copied from the arguments and echoed in every BrotherSayEvent; it
     * stays empty when no arguments are set.
     */
    private String tag = "";
    /**
     * Id of the last article that had a summary; it is 0 until then and a later failed or empty
     * load keeps the old value.
     */
    private long id;

    /**
     * The tag goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static BrotherSayFragment newInstance(String tag) {
        BrotherSayFragment fragment = new BrotherSayFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, tag);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The tag must be read before requestData, because the events posted from the response
            // carry it.
            tag = getArguments().getString(TYPE, "");
        }
        requestData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.BrotherSayFragment", container);
        // Registration here is paired with unregister in onDestroyView, so refresh events reach
        // the fragment only while it has a view.
        BusProvider.getInstance().register(this);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        return view;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_brother_say;
    }


    /**
     * The request runs on an io thread and its result is handled on the main thread, where views
     * may be touched; debug builds ask for ids 125–127 and other builds for 99–101.
     */
    public void requestData() {
        ApiFactory.getInfoApi().articleTagsLast(
                DxApplication.isDebug() ? "125,126,127" : "99,100,101" , "" + Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The result can arrive after the fragment has left its activity or after its
                    // view was unbound. In that case nothing is touched or posted.
                    if (getActivity() == null || etvContent == null) {
                        return;
                    }
                    // A response that is not a success changes nothing and posts no event.
                    if (result.isSuccess()) {
                        // Only non-null data with a non-empty summary counts as content; anything
                        // else posts a false event.
                        if (result.data != null && !TextUtils.isEmpty(result.data.summary)) {
                            TextInlineTagManager.TagBuild tagBuild = new TextInlineTagManager.TagBuild()
                                    .setTag("查看更多>")
                                    .setTextColor(mContext.getResources().getColor(R.color.cyq_text_blue));
                            TextInlineTagManager.setTag(etvContent, result.data.summary, 4, null,
                                    tagBuild, false, 0, null);
                            // The id is stored only after the summary has been shown, so a click
                            // always opens the article whose text is on screen.
                            id = result.data.id;
                            // Only the first tag picks the image; an id outside the three leaves
                            // the current image, for example a release build with id 100 shows
                            // brother_say_wu.
                            if (result.data.tagList != null && !result.data.tagList.isEmpty()
                                    && result.data.tagList.get(0) != null) {
                                TeacherArticleBean.TagBean tagBean = result.data.tagList.get(0);
                                if (DxApplication.isDebug() ? tagBean.id == 125 : tagBean.id == 99)
                                    imageTitle.setImageResource(R.drawable.brother_say_zao);
                                else if (DxApplication.isDebug() ? tagBean.id == 126 : tagBean.id == 100)
                                    imageTitle.setImageResource(R.drawable.brother_say_wu);
                                else if (DxApplication.isDebug() ? tagBean.id == 127 : tagBean.id == 101)
                                    imageTitle.setImageResource(R.drawable.brother_say_wan);
                            }
                            Log.d("lc", "Brothe: 2true" + tag);
                            BusProvider.getInstance().post(new Event.BrotherSayEvent(tag, true));
                        } else {
                            Log.d("lc", "Brothe: 2false" + tag);
                            BusProvider.getInstance().post(new Event.BrotherSayEvent(tag, false));
                        }
                    }
                }, throwable -> getView());
    }

    /**
     * Every PlateContentRefreshEvent starts a new request without cancelling one that is still
     * running.
     */
    @Subscribe
    public void onRefresh(Event.PlateContentRefreshEvent e) {
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        BusProvider.getInstance().unregister(this);
        // After unbind the view fields are null, and the response handler checks for that null
        // before it touches any view.
        unbinder.unbind();
    }

    @OnClick(R.id.container_brother_say)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_brother_say:
                SensorsAnalyticsData.track(getActivity(), "mket_Acomment");
                // If no article has loaded yet, id is still 0 and the intent is built with that
                // value.
                Intent intent = ArticleWebViewActivity.buildIntent(getActivity(), id, 1);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * This and the lifecycle overrides below call instrumentation hooks around each super call and
     * change no fragment state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.BrotherSayFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.BrotherSayFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
