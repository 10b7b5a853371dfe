/*
 * Builds the tab titles and the matching fragments for a single quote's detail pager, chosen by
 * what kind of instrument the market and code describe. The constructor first registers one feeder
 * per tab title. Each feeder takes whatever fragment the FragmentManager already holds under that
 * title as its tag, keeps it if it is the expected class, and otherwise creates one. The feeder
 * then attaches the market/code arguments. Next the constructor picks an ordered title list from
 * the MarketUtil and Util checks. Finally it fills the inherited titles and fragments fields in
 * that same order, so that index i of each refers to the same tab.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.ArrayMap;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.MarketUtil;
import com.dx168.efsmobile.quote.fragment.RiskTreeFragment;
import com.dx168.efsmobile.quote.widget.ConstituentStockFragment;
import com.dx168.efsmobile.stock.fragment.QuoteAnnouncementFrag;
import com.dx168.efsmobile.stock.fragment.QuoteCapitalFlowFrag;
import com.dx168.efsmobile.stock.fragment.QuoteF10Frag;
import com.dx168.efsmobile.stock.fragment.QuoteFinanceReportFrag;
import com.dx168.efsmobile.stock.fragment.QuoteNewsFrag;
import com.dx168.efsmobile.stock.fragment.QuotePlateAnalysisFrag;
import com.dx168.efsmobile.stock.fragment.QuoteResearchReportFrag;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.NestedWebviewFragment;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebviewFragment;

import java.util.ArrayList;
import java.util.Map;

public class QuoteTabPagerAdp extends AbsStatePagerAdp {

    public static final String PAGE_FUNDS_TITLE = "资金";
    public static final String PAGE_NEWS_TITLE = "动态";
    public static final String PAGE_ANNOUNMENT_TITLE = "公告";
    public static final String PAGE_RISK_TREE = "扫雷";
    public static final String PAGE_F10_TITLE = "简况";
    public static final String PAGE_FINANCE_TITLE = "财务";
    public static final String PAGE_RESEARCH_REPORT_TITLE = "研报";
    public static final String PAGE_PLATE_ANALYSIS_TITLE = "板块分析";
    public static final String PAGE_QUOTE_GROUP_TITLE = "成分股";
    public static final String PAGE_STOCK_COMMENT_TITLE = "评论";

    /**
     * This matches the announcement tab's index in the common-stock list: funds is 0, news is 1,
     * announcement is 2. The optional risk tab is inserted after it, so this index holds whether
     * or not risk sweep is enabled.
     */
    public static final int PAGE_ANNOUNMENT = 2;

    public QuoteTabPagerAdp(FragmentManager fragmentManager, Context context, String contract_market, String contract_code) {
        super(fragmentManager,context);

        // A single Bundle instance is shared by every feeder that uses it, so all of those
        // fragments receive the same object.
        final Bundle args = NavHelper.obtainArg("", "CONTRACT_MARKET", contract_market, "CONTRACT_CODE", contract_code);

        Map<String, FragFeeder> fragFeederMap = new ArrayMap<>();
        // A null or mismatched old fragment fails the instanceof test and is replaced by a fresh
        // one. The arguments are set again in both cases, so a reused fragment also gets the
        // current market and code.
        fragFeederMap.put(PAGE_FUNDS_TITLE, (frag) -> {
            frag = frag instanceof QuoteCapitalFlowFrag ? frag : new QuoteCapitalFlowFrag();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_NEWS_TITLE, (frag) -> {
            frag = frag instanceof QuoteNewsFrag ? frag : new QuoteNewsFrag();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_ANNOUNMENT_TITLE, (frag) -> {
            frag = frag instanceof QuoteAnnouncementFrag ? frag : new QuoteAnnouncementFrag();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_RISK_TREE, (frag) -> {
            frag = frag instanceof RiskTreeFragment ? frag : new RiskTreeFragment();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_F10_TITLE, (frag) -> {
            frag = frag instanceof QuoteF10Frag ? frag : new QuoteF10Frag();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_FINANCE_TITLE, (frag) -> {

            frag = frag instanceof QuoteFinanceReportFrag ? frag : new QuoteFinanceReportFrag();
            frag.setArguments(args);
            return frag;
        });

        fragFeederMap.put(PAGE_RESEARCH_REPORT_TITLE, (frag) -> {
            frag = frag instanceof QuoteResearchReportFrag ? frag : new QuoteResearchReportFrag();
            frag.setArguments(args);
            return frag;
        });

        // The constituents tab uses its own argument keys instead of args: market_code, plate_code
        // and is_top_three set to false. A fresh fragment is built through newInstance with the
        // same three values.
        fragFeederMap.put(PAGE_QUOTE_GROUP_TITLE, (frag) -> {
            if (frag instanceof ConstituentStockFragment) {
                Bundle bundle = NavHelper.obtainArg("", "market_code", contract_market, "plate_code",
                        contract_code, "is_top_three", false);
                frag.setArguments(bundle);
            } else {
                frag = ConstituentStockFragment.newInstance(contract_market, contract_code, false);
            }
            return frag;
        });

        fragFeederMap.put(PAGE_PLATE_ANALYSIS_TITLE, frag -> {
            frag = frag instanceof QuotePlateAnalysisFrag ? frag : new QuotePlateAnalysisFrag();
            frag.setArguments(args);
            return frag;
        });

        // The reuse test accepts any WebviewFragment, while a fresh fragment is a
        // NestedWebviewFragment. Both paths carry the same stock square URL built from the code
        // and market.
        fragFeederMap.put(PAGE_STOCK_COMMENT_TITLE, frag -> {
            if (frag instanceof WebviewFragment) {
                Bundle k = NavHelper.obtainArg("", "fragment_url_key", UrlUtil.buildStockSquareUrl(contract_code, contract_market));
                frag.setArguments(k);
            } else {
                frag = NestedWebviewFragment.newInstance(UrlUtil.buildStockSquareUrl(contract_code, contract_market));
            }
            return frag;
        });

        boolean isPlateStock = MarketUtil.isPlateStock(contract_market);
        boolean hasRelateDeIndex = MarketUtil.hasRelateQuoteDeIndex(contract_market, contract_code);
        boolean isCommonStock = MarketUtil.isCommonStock(contract_market,contract_code);
        // Risk sweep only adds a tab for common stocks; the other branches never read this flag.
        boolean isRiskSweepEnabled = Util.isRiskSweepEnabled(context);
        ArrayList<String> titleList = new ArrayList<>();

        String lastItem;
        // For a common stock with risk sweep on, the order is funds, news, announcement, risk,
        // F10, finance, report, comment, which is 8 tabs. With risk sweep off it is 7.
        if (isCommonStock) {
            titleList.add(PAGE_FUNDS_TITLE);
            titleList.add(PAGE_NEWS_TITLE);
            titleList.add(PAGE_ANNOUNMENT_TITLE);
            if (isRiskSweepEnabled) {
                titleList.add(PAGE_RISK_TREE);
            }
            titleList.add(PAGE_F10_TITLE);
            titleList.add(PAGE_FINANCE_TITLE);
            titleList.add(PAGE_RESEARCH_REPORT_TITLE);
            lastItem = PAGE_STOCK_COMMENT_TITLE;
        } else {
            // A plate gets constituents then plate analysis. A market with a related index gets
            // constituents then news. Anything else gets news only, a single tab.
            if (isPlateStock) {
                titleList.add(PAGE_QUOTE_GROUP_TITLE);
                lastItem = PAGE_PLATE_ANALYSIS_TITLE;
            } else if (hasRelateDeIndex) {
                titleList.add(PAGE_QUOTE_GROUP_TITLE);
                lastItem = PAGE_NEWS_TITLE;
            } else {
                lastItem = PAGE_NEWS_TITLE;
            }
        }
        // Every branch assigns lastItem, so the list always has at least one title.
        titleList.add(lastItem);

        // The titles array keeps the list order, which the fragments loop below follows index for
        // index.
        this.titles = titleList.toArray(new String[titleList.size()]);

        fragments = new ArrayList<>();
        for (String title : titleList) {
            FragFeeder feeder = fragFeederMap.get(title);
            // Looking up by title reuses a fragment the FragmentManager still holds under that
            // tag. A title with no feeder gets a blank Fragment, so the fragment count always
            // equals the title count.
            fragments.add(feeder == null ? new Fragment() : feeder.buildFrag(fragmentManager.findFragmentByTag(title)));
        }
    }

    /**
     * The argument is the fragment found by the tab's title, which may be null. The result is the
     * fragment placed at that tab's position.
     */
    private interface FragFeeder {
        Fragment buildFrag(Fragment oldFrag);
    }

}
