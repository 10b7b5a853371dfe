package com.dx168.efsmobile.information;

import android.os.Bundle;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.fragment.TodayFocusFragment;
import com.nortevio.base.base.BaseActivity;

/**
 * 今日焦点: hosts TodayFocusFragment, which draws its own title bar (back, tabs or title, and the
 * history entry).
 */
public class TodayFocusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_focus);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            pushFragment(new TodayFocusFragment(), false);
        }
    }
}
