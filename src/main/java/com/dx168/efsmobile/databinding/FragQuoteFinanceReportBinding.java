/*
 * Holds the views of the frag_quote_finance_report layout and keeps them in step with four
 * variables: a FinanceV2Bean, a click handler and two time strings. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and rewrites only the views whose bits are set. The bean's five
 * sub-objects (indiRtn, liabilitie, cashFlow, profit, indiPs) supply the text of most
 * FontTextViews, reportTime fills four labels and releaseTime fills one. Five containers each get
 * a listener that forwards the clicked view and a fixed index to whatever handler is set when the
 * click arrives. The static inflate and bind methods create instances, and bind checks the root
 * view's tag before wrapping it.
 */
package com.dx168.efsmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dx168.efsmobile.R;

public class FragQuoteFinanceReportBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that are found by resource id to binding slots 39 to 41, after slots 0
     * to 38, which hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.index_type_tab, 39);
        sViewsWithIds.put(R.id.financial_index_board, 40);
        sViewsWithIds.put(R.id.financial_index_empty, 41);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView financialIndexBoard;
    /**
     * financialIndexEmpty, like financialIndexBoard and indexTypeTab, has no binding expression:
     * executeBindings never touches these public views, so whoever holds the binding must set
     * their content.
     */
    @NonNull
    public final android.widget.TextView financialIndexEmpty;
    @NonNull
    public final android.support.design.widget.TabLayout indexTypeTab;
    /**
     * mboundView fields are numbered by their binding slot. Slots 0 and 1 are captured, but
     * executeBindings sets nothing on them; the others receive either text or a click listener.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView10;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView11;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView12;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView15;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView16;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView17;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView18;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView19;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView2;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView20;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView23;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView24;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView25;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView26;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView27;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView28;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView29;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView3;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView30;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView33;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView34;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView35;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView36;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView37;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView5;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView6;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView7;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView8;
    @NonNull
    private final com.nortevio.base.widget.FontTextView mboundView9;
    // variables
    @Nullable
    private com.nortevio.data.quote.finance.FinanceV2Bean mLastAssert;
    /**
     * Read at click time by _internalCallbackOnClick and never in executeBindings, so a new
     * handler takes effect on the next click without any view being rewritten.
     */
    @Nullable
    private com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag.MHandler mHandler;
    /**
     * Shown only in mboundView2.
     */
    @Nullable
    private java.lang.String mReleaseTime;
    /**
     * Shown in four labels: mboundView5, mboundView15, mboundView23 and mboundView33.
     */
    @Nullable
    private java.lang.String mReportTime;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Each listener carries its own source id from 1 to 5 and calls back into this binding's
     * _internalCallbackOnClick. They are final and built once in the constructor, so rebinding
     * never replaces them.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Captures every view of the inflated tree through mapBindings into a 42-slot array and then
     * casts each slot to its field. The 0 passed to super is the count of observable fields, which
     * is why onFieldChange has nothing to watch.
     */
    public FragQuoteFinanceReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.financialIndexBoard = (android.support.v7.widget.RecyclerView) bindings[40];
        this.financialIndexEmpty = (android.widget.TextView) bindings[41];
        this.indexTypeTab = (android.support.design.widget.TabLayout) bindings[39];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the lookup tag once the view has been captured; the same step repeats for every
        // mboundView below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.nortevio.base.widget.FontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.nortevio.base.widget.FontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.nortevio.base.widget.FontTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.nortevio.base.widget.FontTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.nortevio.base.widget.FontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.nortevio.base.widget.FontTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.nortevio.base.widget.FontTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.nortevio.base.widget.FontTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.nortevio.base.widget.FontTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.nortevio.base.widget.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.nortevio.base.widget.FontTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.nortevio.base.widget.FontTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.nortevio.base.widget.FontTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.nortevio.base.widget.FontTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.nortevio.base.widget.FontTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.nortevio.base.widget.FontTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.nortevio.base.widget.FontTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (com.nortevio.base.widget.FontTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.nortevio.base.widget.FontTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (com.nortevio.base.widget.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (com.nortevio.base.widget.FontTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.nortevio.base.widget.FontTextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.nortevio.base.widget.FontTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (com.nortevio.base.widget.FontTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (com.nortevio.base.widget.FontTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (com.nortevio.base.widget.FontTextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (com.nortevio.base.widget.FontTextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (com.nortevio.base.widget.FontTextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.nortevio.base.widget.FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.nortevio.base.widget.FontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.nortevio.base.widget.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.nortevio.base.widget.FontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.nortevio.base.widget.FontTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Must come after the listeners are created. It sets bit 0x10, and the first
        // executeBindings attaches mCallback1 to mCallback5 under that bit. It also replaces the
        // all-ones starting value of mDirtyFlags with 0x10.
        invalidateAll();
    }

    /**
     * Bit 0x10 on its own forces a full bind, because every block in executeBindings tests a mask
     * that includes it (0x11, 0x10, 0x18, 0x14). The per-variable bits are 0x1 for lastAssert, 0x2
     * for handler, 0x4 for releaseTime and 0x8 for reportTime.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending per-variable bits are dropped, since 0x10
                // already triggers every block they would.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until executeBindings takes the flags and
     * zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 1 to handler, 2 to lastAssert, 3 to releaseTime, 4 to
     * reportTime. These are the same ids each setter passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // A value of the wrong type throws ClassCastException here, before any state changes.
            setLastAssert((com.nortevio.data.quote.finance.FinanceV2Bean) variable);
        }
        else if (1 == variableId) {
            setHandler((com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag.MHandler) variable);
        }
        else if (3 == variableId) {
            setReleaseTime((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setReportTime((java.lang.String) variable);
        }
        else {
            // An unknown id changes nothing and returns false, which tells the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean before setting bit 0x1, so the pending rebind reads the new value. A null
     * bean later sets every bean-driven view to null text.
     */
    public void setLastAssert(@Nullable com.nortevio.data.quote.finance.FinanceV2Bean LastAssert) {
        this.mLastAssert = LastAssert;
        synchronized(this) {
            // OR keeps bits set by earlier setters that have not been bound yet, so the next
            // executeBindings handles all of them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it, so the views change on a later pass
        // and not inside this call.
        super.requestRebind();
    }
    @Nullable
    public com.nortevio.data.quote.finance.FinanceV2Bean getLastAssert() {
        return mLastAssert;
    }

    /**
     * Sets bit 0x2, which no block in executeBindings tests; the click callbacks read the handler
     * directly instead.
     */
    public void setHandler(@Nullable com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag.MHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag.MHandler getHandler() {
        return mHandler;
    }

    /**
     * Bit 0x4 matches only the 0x14 mask, so only mboundView2 is rewritten.
     */
    public void setReleaseTime(@Nullable java.lang.String ReleaseTime) {
        this.mReleaseTime = ReleaseTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getReleaseTime() {
        return mReleaseTime;
    }

    /**
     * Example: with only 0x8 pending, 0x8 & 0x18 is nonzero, but 0x8 & 0x11 and 0x8 & 0x14 are
     * zero, so only the four reportTime labels change.
     */
    public void setReportTime(@Nullable java.lang.String ReportTime) {
        this.mReportTime = ReportTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getReportTime() {
        return mReportTime;
    }

    /**
     * No observable fields or objects are registered (the count passed to super is 0), so there is
     * never a change to react to and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A setter that runs during the
        // bind sets fresh bits and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the lock is released. A setter racing with these reads is
        // still covered, because it stores its value before it sets its bit, and that bit brings
        // another pass.
        com.nortevio.data.quote.finance.FinanceV2Bean lastAssert = mLastAssert;
        java.lang.String releaseTime = mReleaseTime;
        java.lang.String reportTime = mReportTime;
        // Every local starts as null, so a null bean or a null sub-object leaves the matching
        // strings null.
        com.nortevio.data.quote.finance.IndiRtn indiRtn = null;
        com.nortevio.data.quote.finance.Liabilitie liabilitie = null;
        com.nortevio.data.quote.finance.CashFlow cashFlow = null;
        com.nortevio.data.quote.finance.Profit profit = null;
        com.nortevio.data.quote.finance.IndiPs indiPs = null;
        java.lang.String indiRtn_grossMargin = null;
        java.lang.String indiRtn_roe = null;
        java.lang.String indiRtn_roa = null;
        java.lang.String liabilitie_tCa = null;
        java.lang.String liabilitie_goodwill = null;
        java.lang.String liabilitie_tAssets = null;
        java.lang.String liabilitie_intanAssets = null;
        java.lang.String liabilitie_cashCEquiv = null;
        java.lang.String liabilitie_tLiab = null;
        java.lang.String liabilitie_tShEquity = null;
        java.lang.String liabilitie_tCl = null;
        java.lang.String cashFlow_nCeEndBal = null;
        java.lang.String cashFlow_nChangeInCash = null;
        java.lang.String cashFlow_nCfOperateA = null;
        java.lang.String cashFlow_nCfFrFinanA = null;
        java.lang.String cashFlow_nCfFrInvestA = null;
        java.lang.String profit_revenue = null;
        java.lang.String profit_operateProfit = null;
        java.lang.String profit_nIncomeAttrP = null;
        java.lang.String profit_nIncome = null;
        java.lang.String indiPs_dilutedEps = null;
        java.lang.String indiPs_nCInCashPs = null;
        java.lang.String indiPs_rePs = null;
        java.lang.String indiPs_nAssetPs = null;
        java.lang.String indiPs_reserPs = null;
        java.lang.String indiPs_basicEps = null;

        // Entered when the bean changed (0x1) or on a full bind (0x10).
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null bean, all five sub-objects stay null, and so does every string derived
            // below.
            if (lastAssert != null) {
                // read lastAssert.indiRtn
                indiRtn = lastAssert.indiRtn;
                // read lastAssert.liabilitie
                liabilitie = lastAssert.liabilitie;
                // read lastAssert.cashFlow
                cashFlow = lastAssert.cashFlow;
                // read lastAssert.profit
                profit = lastAssert.profit;
                // read lastAssert.indiPs
                indiPs = lastAssert.indiPs;
            }

                    // Each read is guarded by its own sub-object check. For example, a bean whose
                    // profit is null but whose cashFlow is set gives null for the four profit
                    // strings and the real values for the five cashFlow strings.
                    indiRtn_grossMargin = ((indiRtn) != null) ? (indiRtn.grossMargin) : (null);
                    indiRtn_roe = ((indiRtn) != null) ? (indiRtn.roe) : (null);
                    indiRtn_roa = ((indiRtn) != null) ? (indiRtn.roa) : (null);
                    liabilitie_tCa = ((liabilitie) != null) ? (liabilitie.tCa) : (null);
                    liabilitie_goodwill = ((liabilitie) != null) ? (liabilitie.goodwill) : (null);
                    liabilitie_tAssets = ((liabilitie) != null) ? (liabilitie.tAssets) : (null);
                    liabilitie_intanAssets = ((liabilitie) != null) ? (liabilitie.intanAssets) : (null);
                    liabilitie_cashCEquiv = ((liabilitie) != null) ? (liabilitie.cashCEquiv) : (null);
                    liabilitie_tLiab = ((liabilitie) != null) ? (liabilitie.tLiab) : (null);
                    liabilitie_tShEquity = ((liabilitie) != null) ? (liabilitie.tShEquity) : (null);
                    liabilitie_tCl = ((liabilitie) != null) ? (liabilitie.tCl) : (null);
                    cashFlow_nCeEndBal = ((cashFlow) != null) ? (cashFlow.nCeEndBal) : (null);
                    cashFlow_nChangeInCash = ((cashFlow) != null) ? (cashFlow.nChangeInCash) : (null);
                    cashFlow_nCfOperateA = ((cashFlow) != null) ? (cashFlow.nCfOperateA) : (null);
                    cashFlow_nCfFrFinanA = ((cashFlow) != null) ? (cashFlow.nCfFrFinanA) : (null);
                    cashFlow_nCfFrInvestA = ((cashFlow) != null) ? (cashFlow.nCfFrInvestA) : (null);
                    profit_revenue = ((profit) != null) ? (profit.revenue) : (null);
                    profit_operateProfit = ((profit) != null) ? (profit.operateProfit) : (null);
                    profit_nIncomeAttrP = ((profit) != null) ? (profit.nIncomeAttrP) : (null);
                    profit_nIncome = ((profit) != null) ? (profit.nIncome) : (null);
                    indiPs_dilutedEps = ((indiPs) != null) ? (indiPs.dilutedEps) : (null);
                    indiPs_nCInCashPs = ((indiPs) != null) ? (indiPs.nCInCashPs) : (null);
                    indiPs_rePs = ((indiPs) != null) ? (indiPs.rePs) : (null);
                    indiPs_nAssetPs = ((indiPs) != null) ? (indiPs.nAssetPs) : (null);
                    indiPs_reserPs = ((indiPs) != null) ? (indiPs.reserPs) : (null);
                    indiPs_basicEps = ((indiPs) != null) ? (indiPs.basicEps) : (null);
        }

        // Same mask as the block above, so the views are written exactly when their strings were
        // computed; on other passes they keep their old text. A null string is passed through, and
        // a TextView shows it as empty.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, indiRtn_grossMargin);
            // basicEps feeds two views, mboundView11 and mboundView20.
            TextViewBindingAdapter.setText(this.mboundView11, indiPs_basicEps);
            TextViewBindingAdapter.setText(this.mboundView12, indiPs_reserPs);
            TextViewBindingAdapter.setText(this.mboundView13, indiPs_rePs);
            TextViewBindingAdapter.setText(this.mboundView16, profit_revenue);
            TextViewBindingAdapter.setText(this.mboundView17, profit_nIncome);
            TextViewBindingAdapter.setText(this.mboundView18, profit_nIncomeAttrP);
            TextViewBindingAdapter.setText(this.mboundView19, profit_operateProfit);
            TextViewBindingAdapter.setText(this.mboundView20, indiPs_basicEps);
            TextViewBindingAdapter.setText(this.mboundView21, indiPs_dilutedEps);
            TextViewBindingAdapter.setText(this.mboundView24, liabilitie_tAssets);
            TextViewBindingAdapter.setText(this.mboundView25, liabilitie_tLiab);
            TextViewBindingAdapter.setText(this.mboundView26, liabilitie_tShEquity);
            TextViewBindingAdapter.setText(this.mboundView27, liabilitie_tCa);
            TextViewBindingAdapter.setText(this.mboundView28, liabilitie_tCl);
            TextViewBindingAdapter.setText(this.mboundView29, liabilitie_intanAssets);
            TextViewBindingAdapter.setText(this.mboundView30, liabilitie_cashCEquiv);
            TextViewBindingAdapter.setText(this.mboundView31, liabilitie_goodwill);
            TextViewBindingAdapter.setText(this.mboundView34, cashFlow_nCfOperateA);
            TextViewBindingAdapter.setText(this.mboundView35, cashFlow_nCfFrInvestA);
            TextViewBindingAdapter.setText(this.mboundView36, cashFlow_nCfFrFinanA);
            TextViewBindingAdapter.setText(this.mboundView37, cashFlow_nChangeInCash);
            TextViewBindingAdapter.setText(this.mboundView38, cashFlow_nCeEndBal);
            TextViewBindingAdapter.setText(this.mboundView6, indiRtn_roe);
            TextViewBindingAdapter.setText(this.mboundView7, indiRtn_roa);
            TextViewBindingAdapter.setText(this.mboundView8, indiPs_nAssetPs);
            TextViewBindingAdapter.setText(this.mboundView9, indiPs_nCInCashPs);
        }
        // Listeners are attached only on a full bind, because they never change. They do not
        // depend on the handler, which is read when a click arrives.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView14.setOnClickListener(mCallback3);
            this.mboundView22.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView32.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        // 0x18 covers a reportTime change (0x8) or a full bind (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, reportTime);
            TextViewBindingAdapter.setText(this.mboundView23, reportTime);
            TextViewBindingAdapter.setText(this.mboundView33, reportTime);
            TextViewBindingAdapter.setText(this.mboundView5, reportTime);
        }
        // 0x14 covers a releaseTime change (0x4) or a full bind (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, releaseTime);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag.MHandler handler = mHandler;

        // Source ids map to handler indices by container: mboundView4 (callback 2) gives 0,
        // mboundView14 (callback 3) gives 1, mboundView22 (callback 4) gives 2, mboundView32
        // (callback 5) gives 3, and mboundView3 (callback 1) gives 4. With no handler set, a click
        // does nothing.
        switch(sourceId) {
            case 1: {
                if (handler != null) {
                    handler.onClick(callbackArg_0, 4);
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.onClick(callbackArg_0, 0);
                }
                break;
            }
            case 3: {
                if (handler != null) {
                    handler.onClick(callbackArg_0, 1);
                }
                break;
            }
            case 4: {
                if (handler != null) {
                    handler.onClick(callbackArg_0, 2);
                }
                break;
            }
            case 5: {
                if (handler != null) {
                    handler.onClick(callbackArg_0, 3);
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent. The overloads below differ only in whether a parent
     * is given and which component is used.
     */
    @NonNull
    public static FragQuoteFinanceReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuoteFinanceReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil. The new tree is attached to root only when
        // attachToRoot is true and root is not null.
        return android.databinding.DataBindingUtil.<FragQuoteFinanceReportBinding>inflate(inflater, com.dx168.efsmobile.R.layout.frag_quote_finance_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragQuoteFinanceReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuoteFinanceReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new tree is never attached. It then goes through bind
        // and its tag check.
        return bind(inflater.inflate(com.dx168.efsmobile.R.layout.frag_quote_finance_report, null, false), bindingComponent);
    }
    @NonNull
    public static FragQuoteFinanceReportBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragQuoteFinanceReportBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, for example the root of
        // another layout or a view with no tag, by throwing RuntimeException that names the tag it
        // found.
        if (!"layout/frag_quote_finance_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Runs the constructor, which captures the views and schedules the first full bind.
        return new FragQuoteFinanceReportBinding(bindingComponent, view);
    }
}
