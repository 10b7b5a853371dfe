/*
 * Shows home menu entries, each an icon and name taken from a HomeFunctionType, with a jump
 * callback that runs on click. A shared-preference flag, true until the first click on the WLKX
 * entry, controls a tag badge on that entry only. The click listener clears the flag and rebinds
 * the row, and convert reads the flag on every bind.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.view.View;

import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.config.HomeFunctionType;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.List;

public class HomeMenuAdapter extends BaseRecyclerViewAdapter<HomeMenuAdapter.Entity> {

    public HomeMenuAdapter(List<Entity> menus) {
        super(R.layout.item_home_menu);
        setDatas(menus);
        // The flag is cleared before notifyItemChanged, so the rebound row reads false and hides
        // the tag; the jump callback runs for every entry, WLKX included.
        setOnItemClickListener((adapter, view, position) -> {
            if (getItem(position).data == HomeFunctionType.WLKX) {
                Context context = view.getContext();
                if (SharedPreferenceUtil.getBoolean(context, "key_menu_wlkx", true)) {
                    SharedPreferenceUtil.saveBoolean(context, "key_menu_wlkx", false);
                }
                notifyItemChanged(position);
            }
            getItem(position).onJumpEvent.onJump(view.getContext());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Entity item) {
        // The default is true, so the tag shows until the first WLKX click, and nothing here sets
        // the flag back.
        boolean showWlkxTag = SharedPreferenceUtil.getBoolean(holder.itemView.getContext(), "key_menu_wlkx", true);

        holder.getView(R.id.iv_tag).setVisibility(item.data == HomeFunctionType.WLKX && showWlkxTag ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.icon, item.data.resId);
        holder.setText(R.id.text, item.data.name);
    }

    public static class Entity {
        private HomeFunctionType data;
        private OnJumpEvent onJumpEvent;

        public Entity(HomeFunctionType data, OnJumpEvent onJumpEvent) {
            this.data = data;
            this.onJumpEvent = onJumpEvent;
        }
    }

    public interface OnJumpEvent{
        void onJump(Context context);
    }
}
