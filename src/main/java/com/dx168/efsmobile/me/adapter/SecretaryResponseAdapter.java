/*
 * Shows a RecyclerView list of secretary question-and-answer entries, each row with a formatted
 * push time, the question and the answer. The adapter keeps its own list, which setNewData
 * replaces and addData extends with a ranged insert notice. Rows are bound through ViewHolder,
 * which caches child views by id in a SparseArray so each lookup normally runs once per holder.
 * Its setters return the holder itself so that calls can be chained.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.SecretaryResponseInfo;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SecretaryResponseAdapter extends RecyclerView.Adapter {

    private List<SecretaryResponseInfo> data;

    /**
     * The given list is kept by reference, not copied, so clearData and addData also change the
     * caller's list; a null argument becomes an empty list.
     */
    public SecretaryResponseAdapter(List<SecretaryResponseInfo> data) {
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Clears the data without notifying the RecyclerView; callers must notify themselves, as
     * setNewData does.
     */
    public void clearData() {
        data.clear();
    }

    public void setNewData(List<SecretaryResponseInfo> result) {
        clearData();
        // result must not be null here, unlike in addData.
        data.addAll(result);
        notifyDataSetChanged();
    }

    public void addData(List<SecretaryResponseInfo> result) {
        if (result != null) {
            // Example: with 10 items and 5 added, the insert notice covers positions 10 to 14.
            int beginIndex = data.size();
            data.addAll(result);
            notifyItemRangeInserted(beginIndex, result.size());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretresponse, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        SecretaryResponseInfo info = data.get(position);
        // tv_time, tv_ask and tv_answer must exist in item_secretresponse as TextViews, or setText
        // throws.
        holder.setText(R.id.tv_time, DateUtil.formatHomeNewsPublishTime(info.pushTime))
              .setText(R.id.tv_ask, info.questionContent)
              .setText(R.id.tv_answer, info.answerContent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SecretaryResponseAdapter adapter;
        private final SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public ViewHolder setText(@IdRes int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }

        public ViewHolder setImageResource(@IdRes int id, @DrawableRes int res) {
            ImageView imageView = getView(id);
            imageView.setImageResource(res);
            return this;
        }

        // caches looked-up child views by id
        public <T extends View> T getView(@IdRes int id) {
            View view = views.get(id);
            // A missing id stores null, which reads back as a miss, so that id is searched again
            // on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so requesting the wrong view type fails with
            // ClassCastException at the caller's assignment.
            return (T) view;
        }

        public void setAdapter(SecretaryResponseAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
