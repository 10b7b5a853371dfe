package com.dx168.efsmobile.pk.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A ViewHolder that caches child views by id, so each findViewById runs at most once per holder
 * once the view is found. Its setters return this so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    /**
     * The return type is whatever the caller assigns to. A view of a different class fails with
     * ClassCastException at the call site. An id with no view throws instead of returning null.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        if (view == null) {
            throw new RuntimeException("View is null");
        }
        return (T) view;
    }

    public BaseViewHolder setVisiblity(@IdRes int viewId, int visiblity) {
        View view = getView(viewId);
        view.setVisibility(visiblity);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, String msg) {
        TextView tv = getView(viewId);
        tv.setText(msg);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
