/*
 * Builds a two-page pager of market index quotes with a row of dot indicators under it. getData
 * supplies two fixed groups of three QuoteBean entries with their price fields set to NaN.
 * onViewCreated turns each group into an HsStockFragment page and adds one dot per page to the
 * pager_indicator layout. A page-change listener passes the new position to setLayoutChildSelect,
 * so the dot at that index is the selected one. The lifecycle overrides wrap each superclass call
 * in networkbench tracing hooks.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HsStockFragment;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class ExponentFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment", container);
        View view = inflater.inflate(R.layout.frag_exponent, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.pager_indicator);
        // One page and one dot are created per group, so the two groups give two pages and two
        // dots.
        List<List<QuoteBean>> fsites = getData();
        int len = fsites.size();
        List<HsStockFragment> fragment = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Each group is copied into a new ArrayList before it is handed to its page.
            fragment.add(HsStockFragment.newInstance(new ArrayList<>(fsites.get(i))));
            // Dots are appended in the same loop as the pages, so dot i always belongs to page i.
            ll.addView(getView(view.getContext()));
        }
        ViewPager vp = (ViewPager) view.findViewById(R.id.view_pager2);
        vp.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragment, null));
        // Sets the first selection before any page event fires; on a fresh adapter the current
        // item is 0, so the first dot starts selected.
        setLayoutChildSelect(ll, vp.getCurrentItem());
        // A limit of 2 covers both pages, so neither page is destroyed while the user swipes
        // between them.
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                setLayoutChildSelect(ll, position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * Loops over every child and selects only the one whose index equals position; a position
     * outside the range leaves every dot unselected.
     */
    private void setLayoutChildSelect(LinearLayout ll, int position) {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = ll.getChildAt(i);
            view.setSelected(i == position);
        }
    }

    /**
     * This overload takes a Context and does not replace Fragment.getView(). Size and margins are
     * dp values truncated to whole pixels: at density 2.0 the dot is 10 px with 8 px margins, and
     * at 1.5 it is 7 px (7.5 truncated) with 6 px margins.
     */
    private View getView(Context context){
        View view = new View(context);
        view.setBackgroundResource(R.drawable.tab_hs_select);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (5 * density);
        int space = (int) (4 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin= space;
        params.rightMargin = space;
        view.setLayoutParams(params);
        return  view;
    }

    /**
     * The lists from Arrays.asList have a fixed size, but their QuoteBean elements can still be
     * changed in place below.
     */
    private List<List<QuoteBean>> getData(){
        List<List<QuoteBean>> fsites = Arrays.asList(
                Arrays.asList(new QuoteBean("sh", "000001"),new QuoteBean("sz", "399001"), new QuoteBean("sz", "399006"))
                , Arrays.asList(new QuoteBean("sz", "399005"),new QuoteBean("sh", "000300"), new QuoteBean("sh", "000016")));
        // The iterator is raw, so each element must be cast back to List<QuoteBean>.
        for (Iterator iterator = fsites.iterator(); iterator.hasNext(); )
        {
            List<QuoteBean> fetchs = (List<QuoteBean>) iterator.next();
            for(QuoteBean fetch: fetchs){
                // All three price fields start as NaN rather than 0, which marks them as unknown.
                fetch.updownPrice = Double.NaN;
                fetch.updown = Double.NaN;
                fetch.lastPrice = Double.NaN;
            }
        }
        return fsites;
    }
    /**
     * Each lifecycle override brackets the superclass call with networkbench begin/end hooks;
     * those calls must stay on either side of super.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.ExponentFragment");
    }

    public void setUserVisibleHint(boolean paramBoolean) {
        NBSFragmentSession.setUserVisibleHint(paramBoolean, getClass().getName());
        super.setUserVisibleHint(paramBoolean);
    }
}
