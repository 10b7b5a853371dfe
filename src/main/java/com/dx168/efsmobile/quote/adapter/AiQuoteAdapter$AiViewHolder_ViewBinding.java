/*
 * Binds the five views of an AiViewHolder row to the holder's fields by resource id, and clears
 * them again in unbind; unbind may run once per binding.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class AiQuoteAdapter$AiViewHolder_ViewBinding implements Unbinder {
    private AiQuoteAdapter.AiViewHolder target;

    @UiThread
    public AiQuoteAdapter$AiViewHolder_ViewBinding(AiQuoteAdapter.AiViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type, so a layout mismatch shows up when the row is bound.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_newPrice, "field 'newPriceTv'", TextView.class);
        target.profitRateTv = Utils.findRequiredViewAsType(source, R.id.tv_profitRate, "field 'profitRateTv'", TextView.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
        target.typeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled before the views, so a second unbind call hits the check and
        // throws rather than clearing twice.
        AiQuoteAdapter.AiViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.newPriceTv = null;
        target.profitRateTv = null;
        target.idTv = null;
        target.typeIv = null;
    }
}
