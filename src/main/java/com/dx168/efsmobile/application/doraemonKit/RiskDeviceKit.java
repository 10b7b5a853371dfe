/*
 * Adds a DoraemonKit entry that flips the risk-device flag held by the RiskDeviceHelper singleton.
 * Its icon reflects the current flag as a red or green oval.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.nortevio.tools.ToastUtil;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;

public class RiskDeviceKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return RiskDeviceHelper.getInstance().isRisk() ? R.drawable.shape_oval_red : R.drawable.shape_oval_green;
    }

    @Override
    public int getName() {
        return R.string.dokit_risk_device;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        boolean isRisk = RiskDeviceHelper.getInstance().isRisk();
        // The toast names the state being switched to, based on the value read before setIsRisk.
        // For example, when isRisk is true it shows the normal-state text and then stores false.
        ToastUtil.getInstance().showToast("切换至：" + (isRisk ? "正常" : "风险"));
        RiskDeviceHelper.getInstance().setIsRisk(!isRisk);
    }
}
