/*
 * Base for one verification step. validate stores the caller's callback and runs the subclass's
 * doValidate, which later reports through handleSucess or handleFailure. destroy lets the subclass
 * release its resources, then drops the callback and context.
 */
package com.nortevio.tools.verify;

import android.content.Context;

public abstract class Validator {

    protected Context context;
    private Callback validatorCallback;

    public Validator(Context context) {
        this.context = context;
    }

    public interface Callback {
        void onSuccess();
        void onCancel(String message);
    }

    public abstract boolean isValid();

    protected abstract void doValidate();

    public void validate(Callback callback) {
        this.validatorCallback = callback;
        doValidate();
    }

    public void destroy() {
        doDestory();
        validatorCallback = null;
        context = null;
    }

    protected abstract void doDestory();

    /**
     * With no callback, because validate never ran or destroy already did, the result is dropped
     * and cleanup runs instead.
     */
    protected void handleSucess() {
        if (validatorCallback != null) {
            validatorCallback.onSuccess();
        } else {
            destroy();
        }
    }

    protected void handleFailure(String message) {
        if (validatorCallback != null) {
            validatorCallback.onCancel(message);
        } else {
            destroy();
        }
    }

}
