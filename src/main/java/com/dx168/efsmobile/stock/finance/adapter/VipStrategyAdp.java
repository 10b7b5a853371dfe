/*
 * Shows VIP strategy entries in a RecyclerView and turns taps on them into calls on an
 * IIndexListener. The base adapter supplies the item views and calls setViewData for each entity.
 * Each bind sets texts and visibilities and installs fresh click listeners that capture that
 * entity. Tapping the ext text also records an analytics event carrying the user's permission
 * state.
 */
package com.dx168.efsmobile.stock.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.belromex.library.provider.UserPermissionApi;

public class VipStrategyAdp extends AbsRecyclerAdp<VipStrategyEntity> {
    /**
     * Starts as IIndexListener.DEFAULT and is never set to null, so the click handlers call it
     * without checks.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;

    public VipStrategyAdp(Context mContext, MessageType messageType) {
        super(mContext, messageType);
    }

    /**
     * A null argument is ignored and the previous listener is kept.
     */
    public void setIndexListener(IIndexListener indexListener) {
        if (indexListener != null) {
            this.indexListener = indexListener;
        }
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new VipStrategyViewHolder(getItemView(parent));
    }

    /**
     * The instanceof check leaves holders of any other type unbound.
     */
    @Override
    protected void setViewData(RecyclerView.ViewHolder viewHolder, VipStrategyEntity vipStrategyEntity) {
        if (viewHolder instanceof VipStrategyViewHolder) {
            VipStrategyViewHolder vipStrategyViewHolder = (VipStrategyViewHolder) viewHolder;
            // The VIP icon shows only for entries with a non-empty funcName that is not in
            // UserPermissionApi.FUNCS_AFTER_LOCGIN. Otherwise it is INVISIBLE, which still keeps
            // its space in the layout.
            ViewUtils.setVisibility(vipStrategyViewHolder.ivVipIcon,
                    !TextUtils.isEmpty(vipStrategyEntity.funcName) &&
                            !UserPermissionApi.FUNCS_AFTER_LOCGIN.contains(vipStrategyEntity.funcName) ? View.VISIBLE : View.INVISIBLE);
            DataHelper.setText(vipStrategyViewHolder.tvPopupIndexName, vipStrategyEntity.indexName);
            // The description icon is GONE unless the entity asks for it, so its click handler is
            // reachable only for those entries.
            ViewUtils.setVisibility(vipStrategyViewHolder.ivPopupIndexDescriptionPage,
                    vipStrategyEntity.showDescriptionPage ? View.VISIBLE : View.GONE);
            DataHelper.setText(vipStrategyViewHolder.tvPopupIndexExt, vipStrategyEntity.ext);
            // The ext text is hidden when empty, so its click handler below fires only when there
            // is text to tap.
            ViewUtils.setVisibility(vipStrategyViewHolder.tvPopupIndexExt,
                    TextUtils.isEmpty(vipStrategyEntity.ext) ? View.GONE : View.VISIBLE);
            DataHelper.setText(vipStrategyViewHolder.tvPopupIndexTitle, vipStrategyEntity.indexTitle);

            // Listeners are reassigned on every bind, so a recycled view always acts on the entity
            // it currently shows.
            ViewUtils.setOnClickListener(vipStrategyViewHolder.tvPopupIndexName, view ->
                    indexListener.onJumpVipIndex(vipStrategyEntity.indexId, vipStrategyEntity.indexName, vipStrategyEntity.funcName, 0));
            ViewUtils.setOnClickListener(vipStrategyViewHolder.ivPopupIndexDescriptionPage, view ->
                    indexListener.onJumpVipIndexDescriptionPage(vipStrategyEntity.pageDomainType));
            // The jump is requested first; then the permission check runs and the tracking event
            // is sent, with authtype as the string "true" or "false".
            ViewUtils.setOnClickListener(vipStrategyViewHolder.tvPopupIndexExt, view -> {
                indexListener.onJumpVipIndexDetail(vipStrategyEntity.indexId, vipStrategyEntity.indexName, vipStrategyEntity.funcName);
                boolean hasPermission = UserPermissionHelper.hasPermission(mContext, vipStrategyEntity.funcName);
                SensorsAnalyticsData.track(LifecycleCallBacks.getTopActivity(), "sqjz_vip_xhyj", new JsonObjBuilder().withParam("authtype", hasPermission ? "true" : "false").build());
            });
            // The title tap sends exactly the same call as the name tap, including the final 0.
            ViewUtils.setOnClickListener(vipStrategyViewHolder.tvPopupIndexTitle, view ->
                    indexListener.onJumpVipIndex(vipStrategyEntity.indexId, vipStrategyEntity.indexName, vipStrategyEntity.funcName, 0));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vip_strategy;
    }

    /**
     * Looks up the five views once per created holder, so binds do not repeat the findViewById
     * calls.
     */
    static class VipStrategyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivVipIcon;
        private final TextView tvPopupIndexName;
        private final ImageView ivPopupIndexDescriptionPage;
        private final TextView tvPopupIndexExt;
        private final TextView tvPopupIndexTitle;

        VipStrategyViewHolder(View itemView) {
            super(itemView);
            ivVipIcon = (ImageView) itemView.findViewById(R.id.iv_vip_icon);
            tvPopupIndexName = (TextView) itemView.findViewById(R.id.tv_popup_index_name);
            ivPopupIndexDescriptionPage = (ImageView) itemView.findViewById(R.id.iv_popup_index_description_page);
            tvPopupIndexExt = (TextView) itemView.findViewById(R.id.tv_popup_index_ext);
            tvPopupIndexTitle = (TextView) itemView.findViewById(R.id.tv_popup_index_title);
        }
    }
}
