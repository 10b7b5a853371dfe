/*
 * Builds the market quote screen: a three-page pager with tabs, a user avatar, a message red dot,
 * and click handlers for avatar, messages and search. The fragment registers on the event bus in
 * onViewCreated and unregisters in onDestroyView. Between those calls, login events refresh the
 * avatar and bind or unbind the red dot. Showing or hiding the fragment posts a QuoteTabEvent
 * carrying the current tab and starts or ends "mket_page" screen tracking, the same way onResume
 * and onPause do.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.view.WxActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

@NBSInstrumented
public class QuoteFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated; onHiddenChanged reads the current tab index from tabLayout when
     * it posts its event.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private CircleImageView ivAvatar;
    private ImageView ivRedDot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quote, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // Fragments and titles are paired by index: position 0 is HsNewFragment with the first
        // title, 1 is HsKcbFragment, 2 is PlateFragment. The child fragment manager ties the
        // pages' lifecycle to this fragment.
        viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(),
                Arrays.asList(new BaseFragment[]{new HsNewFragment(), new HsKcbFragment(), new PlateFragment()}), Arrays.asList("沪深", "科创", "板块")));
        // The adapter is already set at this point, so the tab layout can build one tab per page
        // from it.
        tabLayout.setViewPager(viewPager);
        ivRedDot = (ImageView) view.findViewById(R.id.iv_reddot);
        ivAvatar = (CircleImageView) view.findViewById(R.id.iv_user);

        // The red dot is bound at creation whatever the login state; later login events bind or
        // unbind it again.
        RedDotHelper.getInstance().bindView(ivRedDot);
        viewPager.addOnPageChangeListener(new PageChangeListener() {

            // Indexed by page position, so the order must match the adapter's fragments; selecting
            // position 1 reports "mket_kc_tab".
            String keys[] = {"mket_stock_tab", "mket_kc_tab", "mket_plate_tab"};

            @Override
            public void onPageSelected(int position) {
                // An exception from tracking, including a position past the end of keys, is
                // printed and swallowed so page switching carries on.
                try {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), keys[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One listener serves all three views and dispatches on the clicked view's id.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_user:
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_my");
                    WxActivity.startWithId(v.getContext(), "mine_page", null);
                    break;
                case R.id.iv_msg:
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_message");
                    // The message screen launch is passed to the interceptor as a callback, with
                    // the bind-phone validator added before the login validator.
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(activity))
                            .addValidator(LoginValidator.create(activity))
                            .start(() -> startActivity(new Intent(activity, MessageActivity.class)));
                    break;
                case R.id.tv_search:
                    // Search opens on the Multiple search type's tab index. This case reports its
                    // click after starting the activity; the other cases report first.
                    startActivity(new Intent(v.getContext(), SearchActivity.class)
                            .putExtra("tab_index", SearchTypeEnum.Multiple.getIndex()));
                    SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_search");
                    break;
            }
        };
        view.findViewById(R.id.iv_user).setOnClickListener(clickListener);
        view.findViewById(R.id.iv_msg).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_search).setOnClickListener(clickListener);

        // Runs after ivAvatar is assigned, because initAvatar writes to it directly.
        initAvatar();
        // The risk dialog is shown against the top activity reported by LifecycleCallBacks, not
        // against this fragment's own activity.
        Util.showQuoteRiskDialog(LifecycleCallBacks.getTopActivity());
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent loginEvent) {
        initAvatar();
        if (loginEvent != null) {
            if (loginEvent.isLogin) {
                RedDotHelper.getInstance().bindView(ivRedDot);
            } else {
                RedDotHelper.getInstance().unbindView(ivRedDot);
            }
        }
    }

    /**
     * A logged-in user with a non-empty head image URL gets that image through Glide. In every
     * other case the border is set to 0 and the default drawable is shown.
     */
    private void initAvatar() {
        if (UserHelper.getInstance().isLogin()) {
            String url = UserHelper.getInstance().getHeadImgUrl();
            if (!TextUtils.isEmpty(url)) {
                // Glide is keyed to this fragment, so the request follows its lifecycle. The
                // default drawable is shown if loading fails.
                GlideApp.with(QuoteFragment.this).load(url)
                        .error(R.drawable.ic_home_me_dark).into(ivAvatar);
            } else {
                ivAvatar.setBorderWidth(0);
                ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_me_dark));
            }
        } else {
            ivAvatar.setBorderWidth(0);
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_me_dark));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end call in onPause. onHiddenChanged sends the same start and end calls
        // when the fragment is shown or hidden.
        SensorsAnalyticsData.sensorsPageScreenStart(getContext(), "mket_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(getContext(), "mket_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // false means hidden, true means visible. Both events carry the tab layout's current
            // index, for example 2 when the plate page is selected.
            BusProvider.getInstance().post(new HomeEvent.QuoteTabEvent(false, tabLayout.getCurrentTab()));
            SensorsAnalyticsData.sensorsPageScreenEnd(getContext(), "mket_page");
        } else {
            BusProvider.getInstance().post(new HomeEvent.QuoteTabEvent(true, tabLayout.getCurrentTab()));
            SensorsAnalyticsData.sensorsPageScreenStart(getContext(), "mket_page");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in onViewCreated, and the unbind pairs
        // with the bindView calls.
        BusProvider.getInstance().unregister(this);
        RedDotHelper.getInstance().unbindView(ivRedDot);
        super.onDestroyView();
    }
}
