/*
 * Builds and wires a settings panel for one chart index, and leaves the index-specific fields to
 * subclasses. initView inflates the subclass layout and hooks the shared toolbar: back notifies
 * cancel, the right-hand button resets, and the title shows the index alias. It then calls the
 * subclass init and hooks the confirm button. Confirm first notifies every registered
 * IndexSettingObserver and only then saves the index config values to preferences, so values an
 * observer writes into the config are the ones persisted. Observers live in an inner Observable
 * and each receives the adapter itself.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.database.Observable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.nortevio.chart.util.PreferencesUtil;

public abstract class IndexSettingBaseAdapter {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Step direction codes for fixInvalidData; only TYPE_MINUS is tested there, so any other value
     * steps up.
     */
    protected final int TYPE_MINUS = 1;
    protected final int TYPE_PLUS = 2;
    protected Context context;
    protected View indexSettingView;
    protected int background;
    protected String indexName;
    protected IIndexSettingChangedListener onIndexSettingChangedListener;

    public IndexSettingBaseAdapter(Context context, String indexName) {
        this.context = context;
        this.indexName = indexName;
    }

    public void setOnIndexSettingChangedListener(IIndexSettingChangedListener onIndexSettingChangedListener) {
        this.onIndexSettingChangedListener = onIndexSettingChangedListener;
    }

    public final View getView() {
        return indexSettingView;
    }

    /**
     * Guards initView so the layout is inflated, and the subclass init run, at most once per
     * adapter.
     */
    private boolean initialed;

    public void initView() {
        if (initialed) return;
        initialed = true;
        indexSettingView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.iv_popup_toolbar_back), v -> notifyCancelClicked());
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.tv_popup_toolbar_right), v -> resetIndexSetting());
        TextView indexNameTV = (TextView) indexSettingView.findViewById(R.id.tv_popup_toolbar_title);
        DataHelper.setText(indexNameTV, IndexFactory.getIndexAlias(indexName));
        // Subclass init runs after inflation so its findViewById calls see the layout, and before
        // the confirm hook is attached.
        init();
        ViewUtils.setOnClickListener(indexSettingView.findViewById(R.id.iv_index_confirm), v -> {
            notifyConfirmClicked();
            // Runs after notifyConfirmClicked, so whatever an observer has just written into the
            // index config is what gets saved.
            PreferencesUtil.saveKlineIndexSetting(context, indexName, IndexFactory.getIndexConfig(indexName).getIndexValues());
        });
        ViewUtils.setBackgroundColor(indexSettingView, ThemeConfig.themeConfig.indexSetting.background);
    }

    public void setBackground(int background) {
        this.background = background;
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    public abstract void updateIndexValuesFromConfig();

    protected abstract void resetIndexSetting();

    private final IndexSettingObservable observable = new IndexSettingObservable();

    public void registerObserver(IndexSettingObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IndexSettingObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyConfirmClicked() {
        observable.onConfirmClicked();
    }

    private void notifyCancelClicked() {
        observable.onCancelClicked();
    }

    // Steps the number in the view by one, keeping it within [minValue, maxValue].
    public void fixInvalidData(TextView view, int minValue, int maxValue, int type) {
        if (view == null) return;
        String value = view.getText().toString();
        if (TextUtils.isEmpty(value)) return;
        // The text must be a decimal int, because Integer.parseInt throws NumberFormatException
        // otherwise. With min 2, text "2" and TYPE_MINUS give temp 1, which is below 2, so 2 is
        // written back. A value already past a bound can still step toward the range, as "1000"
        // with max 999 steps down to 999.
        int number = Integer.parseInt(value);
        int temp;
        if (type == TYPE_MINUS) {
            temp = number - 1;
            if (temp >= minValue) number = temp;
        } else {
            temp = number + 1;
            if (temp <= maxValue) number = temp;
        }
        DataHelper.setText(view, number);
    }

    public final class IndexSettingObservable extends Observable<IndexSettingObserver> {
        public void onConfirmClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                // getInstance is needed here because this inside the inner class would refer to
                // the observable, not the adapter.
                mObservers.get(i).onConfirmClicked(getInstance());
            }
        }

        public void onCancelClicked() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onCancelClicked(getInstance());
            }
        }
    }

    /**
     * Lets the inner observable pass the outer adapter to its observers.
     */
    private IndexSettingBaseAdapter getInstance() {
        return this;
    }

    public interface IndexSettingObserver {
        void onConfirmClicked(IndexSettingBaseAdapter adapter);

        void onCancelClicked(IndexSettingBaseAdapter adapter);
    }
}
