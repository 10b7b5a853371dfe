/*
 * Shows a list of MissionBean tasks in a RecyclerView. refreshData replaces the adapter's own list
 * and redraws it, and onCreateViewHolder inflates rows whose views TaskViewHolder binds.
 * onBindViewHolder fills each row from its item: the header and divider depend on the row's
 * position, the reward badge on status, and the icon on a TaskEnum lookup of taskId. A listener
 * given to setOnClickMyTextView receives the item when its badge is tapped. That handler is
 * attached at bind time and only when a listener is already set.
 */
package com.obnoria.signin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.MissionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ykkg.lz.R;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and only cleared and refilled after that, so the adapter
     * never holds the caller's list object itself.
     */
    private List<MissionBean> dataList;
    private Context context;
    private onClickMyTextView onClickMyTextView;
    public TaskAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the adapter with no rows. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void refreshData(List<MissionBean> list) {
        dataList.clear();
        if (list != null && !list.isEmpty()) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_task, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left untouched.
        if (holder instanceof TaskViewHolder == false) return;
        final MissionBean item = dataList.get(position);
        final TaskViewHolder vh = (TaskViewHolder) holder;
        vh.title.setText(item.taskName);
        vh.description.setText(item.describe);
        // The header is visible only on the first row, so the header text set further down shows
        // only for the first item. With one item, position 0 is both first and last: the header
        // shows and the divider is hidden.
        if (position == 0) {
            vh.headerLayout.setVisibility(View.VISIBLE);
        } else {
            vh.headerLayout.setVisibility(View.GONE);
        }

        if (position == dataList.size() - 1) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }

        // status: 1 = completed, 0 = not completed
        if (1 == item.status) {
            vh.tvCoin.setText("已完成");
            vh.tvCoin.setBackground(context.getResources().getDrawable(R.drawable.shape_coin_gray));
        } else if (item.status == 0) {
            vh.tvCoin.setText("+" + item.score + "牛币");
            vh.tvCoin.setBackground(context.getResources().getDrawable(R.drawable.shape_coin_yellow));
        }
        // An unknown taskId returns here, so the icon, header text and click handler below are not
        // set for this row.
        if (TaskEnum.getFromType(item.taskId)==null){
            return;
        }
        // Each case picks the gray icon when status is 1 and the colored one otherwise. A constant
        // without a case leaves the icon unchanged.
        switch (TaskEnum.getFromType(item.taskId)) {
            case TaskFirstAddSelfInst://添加自选股
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_tjzxg : R.drawable.task_tjzxg);
                break;
            case TaskFirstApplyInvestCamp://报名投资训练营
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_bmtzxly : R.drawable.task_bmtzxly);
                break;
            case TaskFirstSystemInform://系统通知
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_xttz : R.drawable.task_xttz);
                break;
            case TaskDailyDiscussLeaveWord://参与话题讨论
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_cydh : R.drawable.task_cydh);
                break;
            case TaskDailyViewMessage://查看消息中心
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_ckts : R.drawable.task_ckts);
                break;
            case TaskDailyShareContent://分享内容
                vh.ivIcon.setImageResource(1 == item.status ? R.drawable.gray_fx : R.drawable.task_fx);
                break;
        }
        // type: 1 = freshman task, 2 = daily task
        if (1 == item.type) {
            vh.taskHeader.setText("新手任务");
        } else if (2 == item.type) {
            vh.taskHeader.setText("日常任务");
        }

        // The handler captures the final item, so a tap reports the MissionBean bound to this row
        // at its last bind.
        if (onClickMyTextView!=null){
            vh.tvCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The two tracking calls bracket the callback, and the exit call runs only if
                    // the callback returns normally.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    onClickMyTextView.myTextViewClick(item);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only rows bound after this call get the click handler. Rows already on screen need a rebind,
     * for example through refreshData.
     */
    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView){
        this.onClickMyTextView=onClickMyTextView;
    }
    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, and it
     * fails if a required id is missing from list_item_task.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_layout)
        LinearLayout headerLayout;
        @BindView(R.id.task_header)
        TextView taskHeader;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.divider)
        View divider;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface onClickMyTextView{
        void myTextViewClick(MissionBean bean);
    }
}
