/*
 * Fills GuideFragment's two bound view fields from a root view and clears them again;
 * ButterKnife.bind in GuideFragment returns an instance of this class as its Unbinder.
 */
package com.dx168.efsmobile.application.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.GapCirclePageIndicator;

public class GuideFragment_ViewBinding implements Unbinder {

    private GuideFragment target;

    @UiThread
    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;
        // Throws with the quoted field name in the message if the id is absent or the view has
        // another type.
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.indicatorGuide = Utils.findRequiredViewAsType(source, R.id.indicator_guide, "field 'indicatorGuide'", GapCirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideFragment target = this.target;
        // Because target is nulled first, a second unbind call fails here instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuide = null;
        target.indicatorGuide = null;
    }

}
