/*
 * Renders a table of stock rows in which header items name each column and carry a sort key. Each
 * row's fixed start cell shows a stock's name and code, and each scrolling cell formats one field
 * of the row's DragonTigerStockBean, chosen by that column's key. The constructor replaces the
 * base content adapter with an anonymous one and installs it on the layout's content RecyclerView.
 * That adapter sends binding back to this class's convertStart and convertCell and takes its
 * column count from topAdapter. When built with a footer, one extra clickable row is added after
 * the data rows.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.WinnersSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import me.grantland.widget.AutofitTextView;

public class WinnerListSlideExcelAdapter extends ExcelAdapter<BaseViewHolder, DragonTigerStockBean,
        WinnersSortBean, String> {
    /**
     * Colours are parsed once per adapter. footerTextColor is for the footer label;
     * commonTextColor and greenColor are applied at the end of convertCell.
     */
    private final int footerTextColor = Color.parseColor("#A4B1C7");
    private final int commonTextColor = Color.parseColor("#2A4159");
    private final int greenColor = Color.parseColor("#2FA931");
    /**
     * This is 16dp converted to pixels from the application's resources and is used as left
     * padding in the CTYPEDES column. It is computed when the adapter is built, so the application
     * instance must already be available.
     */
    private final int dp16 = (int) DensityUtil.dp2px(DxApplication.getApplication().getResources(), 16);

    /**
     * View type reported for the added footer row; onBindViewHolder skips binding for it.
     */
    public static final int TYPE_FOOTER = 1;

    /**
     * Fixed at construction; when true, the content item count is the data size plus one.
     */
    private final boolean mHasFooter;
    /**
     * Read only when the footer's view holder is created, so a listener set after that point is
     * not attached to the footer view that already exists.
     */
    private OnFooterClickListener mOnFooterClickListener;

    public WinnerListSlideExcelAdapter(ExcelLayout excelLayout) {
        this(excelLayout, false);
    }

    /**
     * hasFooter decides whether a clickable footer row follows the data rows.
     */
    public WinnerListSlideExcelAdapter(ExcelLayout excelLayout, boolean hasFooter) {
        super(excelLayout);
        mHasFooter = hasFooter;
        // Runs after mHasFooter is assigned, because the anonymous adapter's getItemCount and
        // getItemViewType read that field.
        initCustomContentAdapter(excelLayout);
    }

    private void initCustomContentAdapter(ExcelLayout excelLayout) {
        // The content adapter adds footer handling and sends row binding back to the outer class.
        // It takes its column list and count from topAdapter, so content columns stay in step with
        // the header.
        contentAdapter = new ContentAdapter<BaseViewHolder, DragonTigerStockBean, String>(excelLayout) {
            @Override
            public int getItemViewType(int position) {
                // The footer is the last position. For example, 10 beans give getItemCount 11, so
                // position 10 is the footer.
                if (mHasFooter && position == getItemCount() - 1) {
                    return TYPE_FOOTER;
                }
                return super.getItemViewType(position);
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    Context context = parent.getContext();
                    LinearLayout container = new LinearLayout(context);
                    // The footer row spans the full width and uses the table's cell height; its
                    // label is centred inside it.
                    ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            excelLayout.getCellHeight());
                    container.setLayoutParams(rlp);
                    container.setGravity(Gravity.CENTER);

                    TextView textView = new TextView(context);
                    textView.setText("查看更多");
                    textView.setTextColor(footerTextColor);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    container.addView(textView, lp);
                    // The click handler is attached only if a listener exists at creation time.
                    if (mOnFooterClickListener != null) {
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnFooterClickListener.onClick(v);
                            }
                        });
                    }

                    return new BaseViewHolder(container);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public BaseViewHolder createViewHolder(View itemView) {
                return WinnerListSlideExcelAdapter.this.createViewHolder(itemView);
            }

            @Override
            public int getItemCount() {
                if (mHasFooter) {
                    // One extra position for the footer, beyond the data list.
                    return getData().size() + 1;
                }
                return super.getItemCount();
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // The footer position has no matching data item, so the normal binding is not run
                // for it.
                if (getItemViewType(position) == TYPE_FOOTER) {
                    return;
                }
                super.onBindViewHolder(holder, position);
            }

            @Override
            public Object getTopItem(int position) {
                return topAdapter.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                return scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return excelLayout.getCellWidth();
            }

            @Override
            public void convertStart(BaseViewHolder holder, int pos) {
                WinnerListSlideExcelAdapter.this.convertStart(holder, pos);
            }

            @Override
            public void convertCell(BaseViewHolder holder, int pos, int topPos) {
                WinnerListSlideExcelAdapter.this.convertCell(holder, pos, topPos);
            }

            @Override
            public int getCellCount() {
                // One scrolling cell per header item, so adding a header column adds a cell to
                // every row.
                return topAdapter.getItemCount();
            }

            @Override
            protected int getTopItemCount() {
                return topAdapter.getItemCount();
            }
        };
        // Until this call the layout's content list does not use the footer-aware adapter.
        excelLayout.getContentRecycler().setAdapter(contentAdapter);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void convertTop(BaseViewHolder holder, int pos) {
        // A header cell shows only the column's display name; its sort key is read later by
        // convertCell.
        WinnersSortBean winnersSortBean = getTopItem(pos);
        holder.setText(R.id.txt, winnersSortBean.name);
    }

    @Override
    public void convertStart(BaseViewHolder holder, int pos) {
        // The fixed start column shows the stock name in the main text view and the stock code
        // beneath it.
        DragonTigerStockBean dragonTigerStockBean = getItem(pos);
        holder.setText(R.id.txt, dragonTigerStockBean.sname)
                .setText(R.id.tv_code, dragonTigerStockBean.scode);
    }

    /**
     * The column's sort key from the header item picks the field and format. The text colour is
     * applied once after the switch, only when a case sets one; helper-coloured cases keep theirs.
     */
    @Override
    public void convertCell(BaseViewHolder holder, int pos, int topPos) {
        DragonTigerStockBean dragonTigerStockBean = getItem(pos);
        WinnersSortBean sortBean = getTopItem(topPos);
        AutofitTextView autofitTextView = (AutofitTextView) holder.getView(R.id.txt);
        // Stays null for cases whose DataHelper call sets its own colour, so the step after the
        // switch leaves that colour alone.
        Integer commonColor = null;
        switch (sortBean.sort) {
            case "TDATE":
                DataHelper.setText(autofitTextView, dragonTigerStockBean.tdate);
                commonColor = commonTextColor;
                break;
            case "CLOSEPRICE":
                String closePriceStr = dragonTigerStockBean.closePrice;
                // If parsing fails, closePrice stays 0 and the derived value is 0. For example,
                // price 11.00 with chgradio 10 gives 11.00 / 1.10 = 10.00 as the reference value
                // passed to setNum.
                double closePrice = 0d;
                try {
                    closePrice = Double.parseDouble(closePriceStr);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                // previous close derived from the current price and the change ratio
                DataHelper.setNum(autofitTextView, dragonTigerStockBean.closePrice,
                        closePrice / (1 + dragonTigerStockBean.chgradio / 100.0), true);
                break;
            case "CHGRADIO":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.chgradio, 0, true);
                break;
            case "SUMCOUNT":
                DataHelper.setText(autofitTextView, dragonTigerStockBean.sumCount);
                commonColor = commonTextColor;
                break;
            case "JMMONEY":
                DataHelper.setFormatBigWanNumWithColor(autofitTextView, dragonTigerStockBean.jmMoney);
                break;
            case "BMONEY":
                DataHelper.setFormatBigWanNumWithColor(autofitTextView, dragonTigerStockBean.bmoney);
                break;
            case "SMONEY":
                DataHelper.setFormatBigWanNumWithColor(autofitTextView, dragonTigerStockBean.smoney);
                // Only this column switches to green; every other case that sets a colour uses
                // commonTextColor.
                commonColor = greenColor;
                break;
            case "ZEMONEY":
                DataHelper.setFormatBigWanNum(autofitTextView, dragonTigerStockBean.zeMoney);
                commonColor = commonTextColor;
                break;
            case "RCHANGEONEM":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.rchangeOneM, 0, true);
                break;
            case "RCHANGETHREEM":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.rchangeThreeM, 0, true);
                break;
            case "RCHANGESIXM":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.rchangeSixM, 0, true);
                break;
            case "BCOUNT":
                DataHelper.setText(autofitTextView, dragonTigerStockBean.jgbCount);
                commonColor = commonTextColor;
                break;
            case "SCOUNT":
                DataHelper.setText(autofitTextView, dragonTigerStockBean.jgsCount);
                commonColor = commonTextColor;
                break;
            case "DCHRATIO":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.dchratio);
                commonColor = commonTextColor;
                break;
            // This case returns early and skips the colour step. It allows two lines, caps the
            // auto-fit size at 14, and adds the 16dp left padding.
            case "CTYPEDES":
                DataHelper.setText(autofitTextView, dragonTigerStockBean.ctypedes);
                autofitTextView.setMaxLines(2);
                autofitTextView.setMaxTextSize(14f);
                autofitTextView.setPadding(dp16, 0, 0, 0);
                return;
            case "TURNOVER":
                DataHelper.setFormatBigWanNum(autofitTextView, dragonTigerStockBean.turnover);
                commonColor = commonTextColor;
                break;
            case "JMRATE":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.jmRate, 0, true);
                break;
            case "ZERATE":
                DataHelper.setRate(autofitTextView, dragonTigerStockBean.zeRate);
                commonColor = commonTextColor;
                break;
            case "LTSZ":
                DataHelper.setFormatBigWanNum(autofitTextView, dragonTigerStockBean.ltsz);
                commonColor = commonTextColor;
                break;
            // Unknown sort key: nothing is written and no colour is set.
            default:
                return;
        }
        // The colour is applied once here, after the field's text has been set.
        if (commonColor != null) {
            autofitTextView.setTextColor(commonColor);
        }
    }

    /**
     * Must be called before the footer's view holder is created for the listener to take effect.
     */
    public void setOnFooterClickListener(OnFooterClickListener onFooterClickListener) {
        mOnFooterClickListener = onFooterClickListener;
    }

    /**
     * Called when the footer row is tapped, with the footer's container view.
     */
    public interface OnFooterClickListener {
        void onClick(View view);
    }
}
