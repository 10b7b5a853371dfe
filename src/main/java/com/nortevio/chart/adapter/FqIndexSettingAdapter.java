/*
 * Lets the user pick one of two mutually exclusive options shown as two selectable image views,
 * stored as a single IndexSetting whose value is 0 when ivQfq is selected and 1 otherwise. init
 * hides the toolbar's right view, wires the click handlers, registers the observer and then
 * selects the view that matches the stored config. initView records the selection as it stands, so
 * cancel can tell whether it changed. Confirm writes the setting to the config and to preferences
 * and then notifies the listener.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.PreferencesUtil;

public class FqIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatImageView ivQfq;
    private AppCompatImageView ivBfq;

    private boolean isQfq;

    public FqIndexSettingAdapter(Context context) {
        super(context, "\u590d\u6743");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_fq;
    }

    @Override
    protected void init() {
        View mTvRight = indexSettingView.findViewById(R.id.tv_popup_toolbar_right);
        ViewUtils.setVisibility(mTvRight, View.GONE);

        ivQfq = indexSettingView.findViewById(R.id.iv_qfq);
        ivBfq = indexSettingView.findViewById(R.id.iv_bfq);

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                IndexConfig indexConfig = IndexFactory.getIndexConfig(indexName);
                // Any state other than ivQfq selected stores 1, including the case where neither
                // view is selected.
                IndexSetting[] settings = {new IndexSetting(ViewUtils.isSelected(ivQfq) ? 0 : 1)};
                indexConfig.setIndexValues(settings);

                PreferencesUtil.saveKlineIndexSetting(context, indexName, settings);

                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
                // Cancel still applies a changed selection. If ivQfq's state differs from the
                // snapshot taken in initView, the confirm path runs and saves and notifies;
                // otherwise nothing happens.
                if (ViewUtils.isSelected(ivQfq) == isQfq) return;
                onConfirmClicked(adapter);
            }
        });

        updateIndexValuesFromConfig();
    }

    @Override
    public void initView() {
        super.initView();
        // The snapshot is taken after super.initView and is compared against in onCancelClicked.
        isQfq = ViewUtils.isSelected(ivQfq);
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivQfq, view -> {
            // Clicking the view that is already selected does nothing. Otherwise the pair is
            // flipped, so exactly one view stays selected.
            if (ViewUtils.isSelected(ivQfq)) return;
            ViewUtils.setSelected(ivQfq, true);
            ViewUtils.setSelected(ivBfq, false);
        });
        ViewUtils.setOnClickListener(ivBfq, view -> {
            if (ViewUtils.isSelected(ivBfq)) return;
            ViewUtils.setSelected(ivQfq, false);
            ViewUtils.setSelected(ivBfq, true);
        });
    }

    @Override
    protected void resetIndexSetting() {
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // A stored value other than 0 or 1 selects neither view, and confirming from that state
        // stores 1.
        ViewUtils.setSelected(ivQfq, (indexSettings[0].value == 0));
        ViewUtils.setSelected(ivBfq, (indexSettings[0].value == 1));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
