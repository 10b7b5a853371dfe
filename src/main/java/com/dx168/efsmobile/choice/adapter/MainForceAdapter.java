/*
 * Keeps its own list of AiResult rows. setData replaces the rows and redraws all of them, while
 * addData appends with insert notifications. Each bind colors values by sign and asks DBManager
 * whether the stock is watched. Rows are built in code by Holder. Taps go to the
 * FunctionClickedListener after the loginFirst check, and with no listener set they are ignored.
 */
package com.dx168.efsmobile.choice.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.quote.db.DBManager;
import com.nortevio.data.trade.AiResult;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the main-force stock list: name and code, latest price, change (Rate is a fraction),
 * main net inflow and an add-to-watch-list button, selected while the stock is in the watch list.
 * With needLogin, a logged-out user's taps go to onLoginClicked instead.
 */
public class MainForceAdapter extends RecyclerView.Adapter<MainForceAdapter.Holder> {
    /**
     * RED marks positive values, GREEN negative ones and TEXT zero. GRAY is the selected watch
     * button's color.
     */
    private static final int RED = 0xFFE93030, GREEN = 0xFF1DB36B, TEXT = 0xFF333333, GRAY = 0xFF999999;
    private final Context context;
    private final boolean needLogin;
    /**
     * Elements are copied in, so later changes to a caller's list do not reach the adapter.
     */
    private final List<AiResult> datas = new ArrayList<>();
    private FunctionClickedListener functionClickedListener;

    public MainForceAdapter(Context context, boolean needLogin) {
        this.context = context;
        this.needLogin = needLogin;
    }

    public void setFunctionClickedListener(FunctionClickedListener listener) {
        this.functionClickedListener = listener;
    }

    public void setData(List<AiResult> list) {
        datas.clear();
        // A null list just empties the adapter.
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<AiResult> list) {
        // Null or empty lists return before notifying, so no empty insert range is sent.
        if (list == null || list.isEmpty()) return;
        // The old size is the index of the first new row: 20 rows plus 10 notifies positions 20 to
        // 29.
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addData(AiResult result) {
        if (result == null) return;
        datas.add(result);
        // The index of the row just appended, now the last one.
        notifyItemInserted(datas.size() - 1);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same code-built layout, so viewType is not used.
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AiResult result = datas.get(position);
        // Price and change share one color chosen by the sign of Rate. Rate 0.0123 becomes 1.23
        // before formatting and gets a "+" prefix, while a negative Rate gets no prefix added.
        int color = result.Rate > 0 ? RED : result.Rate < 0 ? GREEN : TEXT;
        holder.tvName.setText(result.SecurityName + "\n" + result.SecurityCode);
        holder.tvPrice.setText(BigDecimalUtil.format(result.LsPri, 2));
        holder.tvPrice.setTextColor(color);
        holder.tvRate.setText((result.Rate > 0 ? "+" : "") + BigDecimalUtil.format(result.Rate * 100, 2) + "%");
        holder.tvRate.setTextColor(color);
        holder.tvInflow.setText(BigDecimalUtil.formatBigDecimalAmount(result.leaderNetInFund));
        // The inflow's color follows its own sign, independent of the price color.
        holder.tvInflow.setTextColor(result.leaderNetInFund > 0 ? RED : result.leaderNetInFund < 0 ? GREEN : TEXT);
        // Watch-list state is read from the database on every bind, so rebinding reflects changes
        // made elsewhere.
        boolean custom = DBManager.getInstance(context).haveCustomeShare(result.SecurityCode, result.SecurityName, result.ExchangeId);
        holder.tvChoose.setSelected(custom);
        holder.tvChoose.setText(custom ? "已自选" : "+自选");
        // Listeners are set again on each bind so they capture this position's result.
        holder.itemView.setOnClickListener(v -> {
            if (functionClickedListener == null) return;
            // loginFirst is checked at tap time, so a login after binding takes effect without a
            // rebind.
            if (loginFirst()) functionClickedListener.onLoginClicked();
            else functionClickedListener.onStockClicked(result);
        });
        holder.tvChoose.setOnClickListener(v -> {
            if (functionClickedListener == null) return;
            if (loginFirst()) {
                functionClickedListener.onLoginClicked();
                return;
            }
            // The adapter never toggles the selected state itself; the label changes only if the
            // listener has updated the view's selected state.
            functionClickedListener.onChooseClicked(v, result);
            ((TextView) v).setText(v.isSelected() ? "已自选" : "+自选");
        });
    }

    /**
     * True only when this adapter requires login and no user is logged in. With needLogin false,
     * taps go straight to the stock and watch callbacks.
     */
    private boolean loginFirst() {
        return needLogin && !UserHelper.getInstance().isLogin();
    }

    public interface FunctionClickedListener {
        void onLoginClicked();

        void onStockClicked(AiResult result);

        void onChooseClicked(View v, AiResult result);
    }

    /**
     * Builds the row as a LinearLayout in its default horizontal orientation, with four weighted
     * text cells and a fixed-size watch button.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName, tvPrice, tvRate, tvInflow, tvChoose;

        Holder(Context context) {
            super(new LinearLayout(context));
            // dp sizes become px by multiplying by density; at density 3 the side padding is 45 px
            // and the top and bottom padding 30 px.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (15 * density);
            row.setPadding(pad, (int) (10 * density), pad, (int) (10 * density));
            // RecyclerView.LayoutParams let the row fill the list's width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Weights of 1.4, 1, 1 and 1 split the width left after the fixed 56 dp button, so the
            // name cell gets 1.4/4.4 of it.
            tvName = cell(row, 1.4f, Gravity.START | Gravity.CENTER_VERTICAL, TEXT);
            tvPrice = cell(row, 1f, Gravity.CENTER, TEXT);
            tvRate = cell(row, 1f, Gravity.CENTER, TEXT);
            tvInflow = cell(row, 1f, Gravity.CENTER, TEXT);
            tvChoose = new TextView(context);
            tvChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvChoose.setGravity(Gravity.CENTER);
            // State lists use the first entry that matches, so selected shows GRAY and any other
            // state falls to the empty set and shows RED.
            tvChoose.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{GRAY, RED}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, border(GRAY, density));
            // The empty state set must come last: it matches every state and would hide the
            // selected entry.
            bg.addState(new int[]{}, border(RED, density));
            tvChoose.setBackground(bg);
            row.addView(tvChoose, new LinearLayout.LayoutParams((int) (56 * density), (int) (24 * density)));
        }

        private static GradientDrawable border(int color, float density) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(Color.TRANSPARENT);
            // The stroke is at least 1 px, so at density 0.75, where the cast gives 0, a border is
            // still drawn.
            d.setStroke(Math.max(1, (int) density), color);
            // A 12 dp radius is half the 24 dp button height, which gives fully rounded ends.
            d.setCornerRadius(12 * density);
            return d;
        }

        private static TextView cell(LinearLayout row, float weight, int gravity, int color) {
            TextView tv = new TextView(row.getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(color);
            tv.setGravity(gravity);
            // Zero width with a weight lets the weight alone set each cell's share.
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
            return tv;
        }
    }
}
