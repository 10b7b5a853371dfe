/*
 * Shows a help notice for an indicator, taking its on/off flag and text from the app config entry
 * "dialogCompliance" or falling back to a built-in text chosen by app variant. The static show()
 * decides whether to show; the dialog itself only inflates its layout and closes on the OK view.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.DictKeyBean;
import com.nortevio.data.GsonUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.Variant;

/**
 * 指标帮助弹窗
 */
public class IndexHelpDialog extends AlertDialog {
    private static final String defaultBmTxt = "该指标由示例科技有限公司AI智能算法给出，仅供参考，不作为您做出任何投资的依据，请理性参考。据此操作风险自担。";
    private static final String defaultLzTxt = "该指标由示例科技有限公司AI智能算法给出，仅供参考，不作为您做出任何投资的依据，请理性参考。据此操作风险自担。";
    private static final String defaultHsTxt = "该指标由示例科技有限公司AI智能算法给出，仅供参考，不作为您做出任何投资的依据，请理性参考。据此操作风险自担。";
    private TextView tvContent;

    public IndexHelpDialog(@NonNull Context context) {
        super(context, R.style.trade_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_index_help);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ViewUtils.setOnClickListener(findViewById(R.id.tv_ok), view -> {
            IndexHelpDialog.this.dismiss();
        });
    }

    /**
     * Picks the built-in text by variant; any other variant gets an empty string, which leaves the
     * text view blank.
     */
    private static String getTxt() {
        if (Variant.get() == Variant.BMCJ) {
            return defaultBmTxt;
        }
        if (Variant.get() == Variant.LZCJ) {
            return defaultLzTxt;
        }
        if (Variant.get() == Variant.HSZXG) {
            return defaultHsTxt;
        }
        return "";
    }

    public static void show(Context context) {
        show(context, false);
    }

    public static void show(Context context, boolean override) {
        DictKeyBean dictKeyBean = AppConfigHelper.getInstance().get("dialogCompliance", DictKeyBean.class);
        // A missing config or empty flag is replaced by a default with the flag "0" and the
        // variant text, saved so later calls read it; with override true nothing is saved.
        if (dictKeyBean == null || TextUtils.isEmpty(dictKeyBean.indexQuestionMarkEnabled)) {
            dictKeyBean = new DictKeyBean();
            dictKeyBean.indexQuestionMarkEnabled = "0";
            dictKeyBean.indexQuestionMarkContent = getTxt();
            dictKeyBean.dictKey = "AppConfig_133";
            if(!override){
                AppConfigHelper.getInstance().putString("dialogCompliance", GsonUtil.getGson().toJson(dictKeyBean));
            }
        }
        // override shows the notice even when disabled; with the saved default ("0") only
        // show(context, true) displays it.
        if (override || TextUtils.equals("1", dictKeyBean.indexQuestionMarkEnabled)) {
            if (TextUtils.isEmpty(dictKeyBean.indexQuestionMarkContent)) {
                dictKeyBean.indexQuestionMarkContent = getTxt();
            }
            IndexHelpDialog dialog = new IndexHelpDialog(context);
            dialog.show();
            // Text is set after show() because tvContent is assigned in onCreate, which the dialog
            // runs during its first show().
            dialog.tvContent.setText(dictKeyBean.indexQuestionMarkContent);
        }
    }
}
