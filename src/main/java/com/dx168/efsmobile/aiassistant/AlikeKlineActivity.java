package com.dx168.efsmobile.aiassistant;

import android.content.Intent;
import android.text.TextUtils;

import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Similar K-line (相似K线): the ALIKE_KLINE H5 page, for the stock in result_code/result_name when
 * one is given (from the watch list), else for the user's own stocks.
 */
public class AlikeKlineActivity extends WebViewActivity {

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null && TextUtils.isEmpty(intent.getStringExtra(INTENT_URL))) {
            Map<String, String> params = new HashMap<>();
            String code = intent.getStringExtra("result_code");
            if (!TextUtils.isEmpty(code)) {
                params.put("stockCode", code);
                String name = intent.getStringExtra("result_name");
                if (!TextUtils.isEmpty(name)) params.put("stockName", name);
            }
            intent.putExtra(INTENT_URL, UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.ALIKE_KLINE), params));
            if (TextUtils.isEmpty(intent.getStringExtra(INTENT_TITLE))) {
                intent.putExtra(INTENT_TITLE, "相似K线");
            }
        }
        super.handleIntent(intent);
    }
}
