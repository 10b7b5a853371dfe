/*
 * Hosts the guide screen: onCreateView inflates the layout, binds the pager and indicator through
 * ButterKnife, and gives the pager a GuidePagerAdapter built on the child fragment manager. The
 * fragment registers with the shared bus once its view exists and unregisters when the view is
 * destroyed, so bus registration follows the view's lifetime rather than the fragment's. Back
 * presses step the pager backward and close the host activity from the first page. Each lifecycle
 * override brackets its super call with NetworkBench trace calls keyed by the class name.
 */
package com.dx168.efsmobile.application.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.GapCirclePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class GuideFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding the same
     * instance twice throws IllegalStateException.
     */
    private Unbinder unbinder;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.indicator_guide)
    GapCirclePageIndicator indicatorGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.application.guide.GuideFragment", container);
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Keeps up to three pages on each side of the current one attached, so swiping back and
        // forth does not rebuild nearby page views.
        vpGuide.setOffscreenPageLimit(3);
        // The child fragment manager nests the page fragments inside this fragment, so they are
        // torn down along with it.
        GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager());
        vpGuide.setAdapter(adapter);
        indicatorGuide.setViewPager(vpGuide);
        indicatorGuide.setCirclePadding(DensityUtil.convertDpToPx(getActivity(), 11));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.application.guide.GuideFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public boolean handleBack() {
        // On the first page back closes the guide, otherwise it steps one page back
        if (vpGuide.getCurrentItem() == 0) {
            getActivity().finish();
            return true;
        } else {
            // For example, on page 2 back moves to page 1; both branches return true to report the
            // press as handled.
            vpGuide.setCurrentItem(vpGuide.getCurrentItem() - 1);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        // Bound views are dropped before super tears down the hierarchy, and the bus
        // unregistration pairs with the register call in onViewCreated.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.application.guide.GuideFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.application.guide.GuideFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.application.guide.GuideFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.application.guide.GuideFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
