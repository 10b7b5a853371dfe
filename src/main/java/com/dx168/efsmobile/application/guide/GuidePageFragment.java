/*
 * Shows one guide page. The page index arrives in the arguments bundle and picks the background
 * resource from guideBgList. The same index decides whether the jump button is active.
 * GuidePagerAdapter creates pages through build and takes its page count from the same list, so
 * the list drives both the number of pages and which page is last. Tapping the jump button on the
 * last page posts a GuideFinishEvent on the shared bus for whichever subscriber is registered.
 * Lifecycle overrides bracket their super calls with NetworkBench trace calls.
 */
package com.dx168.efsmobile.application.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.google.common.collect.ImmutableList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class GuidePageFragment extends BaseFragment {

    private static final String KEY_INDEX = "key_index";
    /**
     * Holds background image resource ids in page order, one per page; its size is the page count.
     */
    public static final ImmutableList<Integer> guideBgList =  ImmutableList.of();

    public NBSTraceUnit _nbs_trace;

    private ImageView mIvBackground;
    private ImageView mIvJump;
    /**
     * Stays 0 when no arguments were set, so a fragment made without build shows the first page.
     */
    private int index = 0;

    public static GuidePageFragment build(int index) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field because the framework restores arguments when
        // it recreates the fragment, while field state would be lost.
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.application.guide.GuidePageFragment", container);
        View view = inflater.inflate(R.layout.fragment_guide_page, null);
        mIvBackground = ((ImageView) view.findViewById(R.id.iv_guide_bg));
        mIvJump = ((ImageView) view.findViewById(R.id.iv_jump));

        if (getArguments() != null) {
            index = getArguments().getInt(KEY_INDEX, 0);
        }
        // index must lie within guideBgList, since ImmutableList.get throws
        // IndexOutOfBoundsException otherwise.
        mIvBackground.setImageResource(guideBgList.get(index));

        // Only the last page shows the button that finishes the guide
        if (index == guideBgList.size() - 1) {
            // With four pages, for example, only index 3 makes the button visible; other pages
            // keep the layout's own visibility.
            mIvJump.setVisibility(View.VISIBLE);

            mIvJump.setOnClickListener(v -> {
                BusProvider.getInstance().post(new GuideFinishEvent());
            });
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.application.guide.GuidePageFragment");
        return view;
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.application.guide.GuidePageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.application.guide.GuidePageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.application.guide.GuidePageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.application.guide.GuidePageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public static class GuideFinishEvent {
    }
}
