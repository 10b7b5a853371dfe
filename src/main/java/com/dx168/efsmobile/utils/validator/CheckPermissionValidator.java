/*
 * Makes sure user permission data is there before continuing. On a device flagged as risky when
 * the validator is built, it requires login instead, delegating the check, run and teardown to a
 * LoginValidator.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;

public class CheckPermissionValidator extends Validator {

    /**
     * Set when a permission load completes, so isValid passes even if the cache is still empty.
     */
    private boolean isFeched = false;
    private LoginValidator loginValidatorProxy;

    private CheckPermissionValidator(Context context) {
        super(context);

        // The risk flag is read only here, so a later change does not switch an existing validator
        // between modes.
        if (RiskDeviceHelper.getInstance().isRisk()) {
            loginValidatorProxy = LoginValidator.create(context);
        }
    }

    public static Validator create(Context context) {
        return new CheckPermissionValidator(context);
    }

    @Override
    public boolean isValid() {
        if (loginValidatorProxy == null) {
            return isFeched
                    || !ArrayUtils.isEmpty(UserPermissionHelper.getUserPermissionCache(context));
        } else {
            return loginValidatorProxy.isValid();
        }
    }

    @Override
    protected void doValidate() {
        if (loginValidatorProxy == null) {
            // Success is reported whatever data arrives; this path never calls handleFailure.
            UserPermissionHelper.loadUserPermission(context, permissionData -> {
                isFeched = true;
                handleSucess();
            });
        } else {
            loginValidatorProxy.validate(new Callback() {

                @Override
                public void onSuccess() {
                    handleSucess();
                }

                @Override
                public void onCancel(String message) {
                    handleFailure(message);
                }
            });
        }
    }

    @Override
    protected void doDestory() {
        if (loginValidatorProxy != null) {
            loginValidatorProxy.destroy();
        }
    }
}
