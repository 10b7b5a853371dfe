/*
 * Shows a row of equal-width, single-choice labels in a RecyclerView, one per SingleSelectBean in
 * the caller's list. The item width is worked out once: the screen width, minus the parent's
 * margins, is split across the items. A click reports the position to the listener, marks only
 * that bean as selected, and rebinds every row. Binding then sets the text color and picks a
 * rounded-start, rounded-end or plain highlight background based on the item's position.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> {


    /**
     * Cached item width in pixels. Zero means it has not been computed yet, so the measuring in
     * onCreateViewHolder runs only when the first holder is created.
     */
    private float itemWidth;

    private final List<SingleSelectBean> mDatas;
    private int normalTextColor = Color.parseColor("#F0082C");

    @NonNull
    @Override
    public SingleSelectViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_range, parent, false);

        if (itemWidth == 0) {
            // The cast requires the RecyclerView to sit inside a ConstraintLayout. Any other
            // parent layout type throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();

            float width = DensityUtil.getScreenWidth(context.getResources()) - layoutParams.getMarginStart() - layoutParams.getMarginEnd();
            // Example: a 1080 px screen with 16 px margins on each side and 4 items gives (1080 -
            // 32) / 4 = 262 px per item.
            itemWidth = mDatas.size()!=0?width/getItemCount():ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) itemWidth;
            view.setLayoutParams(params);
        }


        final SingleSelectViewHolder holder = new SingleSelectViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (mOnItemClickListener != null) {

                    // The position is read when the click happens, not when the holder is created,
                    // because the holder is reused for different rows.
                    int pos = holder.getAdapterPosition();
                    mOnItemClickListener.onClick(v, pos);

                    // Selection state lives in the beans themselves, so the caller's list sees the
                    // change. Every other bean is cleared to keep a single choice. This update and
                    // the rebind happen only when a listener is set.
                    for(int i = 0;i<mDatas.size();i++){
                        mDatas.get(i).isSelected = i==pos;
                    }

                    notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSelectViewHolder holder, int position) {
        SingleSelectBean bean = mDatas.get(position);

        holder.textView.setText(bean.label);
        holder.textView.setTextColor(bean.isSelected?Color.WHITE:normalTextColor);

        // An unselected item gets resource 0, which clears any highlight left over on a recycled
        // view.
        int resId = 0;
        if(mDatas.get(position).isSelected){
            if(position == 0){
                resId = R.drawable.shape_singleselected_start_round;
            }else if(position == getItemCount()-1){
                resId = R.drawable.shape_singleselected_end_round;
            }else{
                resId = R.drawable.shape_singleselected_normal;

            }
        }

        holder.itemView.setBackgroundResource(resId);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public SingleSelectAdapter(List<SingleSelectBean> datas) {
        mDatas = datas;
    }


    public interface OnItemCLickListener {
        void onClick(View view, int position);
    }

    static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView textView;
        final Unbinder binder;

        public SingleSelectViewHolder(View view) {
            super(view);
            binder = ButterKnife.bind(this, view);
        }
    }

    private OnItemCLickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemCLickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
