/*
 * Feeds an expandable list with one group per MyCourses entry, whose children are an optional
 * live-room row followed by that entry's courses. setData replaces the backing list and refreshes
 * the view. getChildrenCount and getChild share one index layout: child 0 is the MyCourses entry
 * itself when it has a live room, and later children shift down by one into courseList.
 * getGroupView and getChildView reuse recycled rows through holders kept in the view tag, and
 * getChildView picks its text by whether getChild returned a MyCourses or a Course.
 */
package com.dx168.efsmobile.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.invest.Course;
import com.nortevio.data.invest.MyCourses;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCoursesAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Never reassigned, so the null checks below never fire; setData copies entries into it rather
     * than keeping the caller's list.
     */
    private List<MyCourses> myCoursesList = new ArrayList<>();

    public MyCoursesAdapter(Context context) {
        this.context = context;
    }

    /**
     * result must not be null, since addAll rejects a null collection.
     */
    public void setData(List<MyCourses> result) {
        myCoursesList.clear();
        myCoursesList.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return myCoursesList == null ? 0 : myCoursesList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group with a live room and three courses yields 4 children; one with no live
        // room and a null courseList yields 0.
        int size = 0;
        if (myCoursesList != null && myCoursesList.get(groupPosition) != null) {
            if (myCoursesList.get(groupPosition).hasLiveRoom()) {
                size += 1;
            }
            if (myCoursesList.get(groupPosition).courseList != null) {
                size += myCoursesList.get(groupPosition).courseList.size();
            }
        }
        return size;
    }

    @Override
    public MyCourses getGroup(int groupPosition) {
        return myCoursesList == null ? null : myCoursesList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object o = null;
        if (myCoursesList != null && myCoursesList.get(groupPosition) != null) {
            boolean hasLive = myCoursesList.get(groupPosition).hasLiveRoom();
            List<?> dataList;
            int position = childPosition;
            // The group entry itself serves as the live-room child, so it is read back from the
            // group list at the group's own index.
            if (hasLive && childPosition == 0) {
                // the live room child is the group itself
                dataList = myCoursesList;
                position = groupPosition;
            } else {
                if (myCoursesList.get(groupPosition).courseList != null) {
                    dataList = myCoursesList.get(groupPosition).courseList;
                    // Example: with a live room, child 2 maps to courseList index 1; without one,
                    // child 2 maps to index 2.
                    position = childPosition - (hasLive ? 1 : 0);
                } else {
                    // A null courseList means the group has no course children, so null is
                    // returned.
                    return o;
                }
            }
            o = dataList.get(position);
        }
        return o;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, which is consistent with hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupVH holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycourses_group, null);
            holder = new GroupVH(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled group row carries the GroupVH stored in its tag when it was first
            // inflated.
            holder = (GroupVH) convertView.getTag();
        }

        MyCourses myCourses = getGroup(groupPosition);
        if (myCourses != null) {
            holder.tvName.setText(myCourses.name);
            // Label and arrow follow the expanded state: the up arrow when open, the down arrow
            // when closed.
            holder.tvHandle.setText(isExpanded ? "收起" : "展开");
            holder.ivHandle.setImageResource(isExpanded ? R.drawable.ic_expand_arrow_up : R.drawable.ic_expand_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildVH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycourses_child, null);
            holder = new ChildVH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildVH) convertView.getTag();
        }

        Object o = getChild(groupPosition, childPosition);
        if (o != null) {
            if (o instanceof MyCourses) {
                MyCourses myCourses = (MyCourses) o;
                holder.tvName.setText(myCourses.roomName);
                // Status 0 shows the end date, and 1 or 2 shows the no-permission hint; any other
                // value leaves tvHint with whatever the recycled row last held.
                switch (myCourses.status) {
                    case 0: //正常
                        holder.tvHint.setText("有效期至" + DateUtil.format(myCourses.endDate, "yyyy-MM-dd"));
                        break;
                    case 1:
                    case 2: //删除
                        holder.tvHint.setText("暂无权限");
                        break;
                }
                // videoActive 1 shows the live label and -111 blanks it; every other value shows
                // the not-started label.
                switch (myCourses.videoActive) {
                    case 1: //直播中
                        holder.tvStatus.setText("直播中");
                        break;
                    case -111:
                        holder.tvStatus.setText("");
                        break;
                    default: //直播未开始
                        holder.tvStatus.setText("直播未开始");
                        break;
                }
                holder.tvStatus.setVisibility(View.VISIBLE);
            } else if (o instanceof Course) {
                Course course = (Course) o;
                holder.tvName.setText(course.name);
                // Unbought courses always show the no-permission hint. For bought ones, status 0
                // shows the end date, 1 shows no permission and 2 shows deleted.
                if (course.hasBought()) {
                    switch (course.status) {
                        case 0: //正常
                            holder.tvHint.setText("有效期至" + DateUtil.format(course.endDate, "yyyy-MM-dd"));
                            break;
                        case 1:
                            holder.tvHint.setText("暂无权限");
                            break;
                        case 2: //删除
                            holder.tvHint.setText("已删除");
                            break;
                    }
                    holder.tvStatus.setText("");
                } else {
                    holder.tvHint.setText("暂无权限");
                    holder.tvStatus.setText("");
                }
                // Course rows hide the status label and live-room rows show it again; this matters
                // because one recycled row can serve both kinds.
                holder.tvStatus.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group header's views; the constructor fills the annotated fields from the row.
     */
    class GroupVH {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_handle)
        TextView tvHandle;
        @BindView(R.id.iv_handle)
        ImageView ivHandle;

        public GroupVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a child row's views, filled from the row in the constructor and shared by both
     * live-room and course rows.
     */
    class ChildVH {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.iv_go)
        ImageView ivGo;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ChildVH(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
