/*
 * Runs validators in insertion order and stops at the first whose isValid is false, asking it to
 * validate. If that step succeeds, the whole scan restarts. If it fails, the optional Cancel gets
 * the message. Once every validator reports valid, the optional Success runs. Both endings destroy
 * all validators and empty the list, so a later start with no new validators calls Success at
 * once.
 */
package com.nortevio.tools.verify;

import java.util.ArrayList;
import java.util.List;

public class VerifyInterceptor {
    protected List<Validator> validators = new ArrayList<>();

    protected VerifyInterceptor() {
    }

    public static VerifyInterceptor create() {
        return new VerifyInterceptor();
    }

    public VerifyInterceptor addValidator(Validator validator) {
        this.validators.add(validator);
        return this;
    }

    public void start() {
        start(null, null);
    }

    public void start(final Success success) {
        start(success, null);
    }

    public void start(final Success success, final Cancel cancel) {
        for (final Validator validator : validators) {
            if (!validator.isValid()) {
                validator.validate(new Validator.Callback() {
                    @Override
                    public void onSuccess() {
                        // Rescans from the first validator rather than the next one, so isValid is
                        // checked again for all of them.
                        start(success, cancel);
                    }

                    @Override
                    public void onCancel(String message) {
                        if (cancel != null) {
                            cancel.call(message);
                        }
                        destroy();
                    }
                });
                return;
            }
        }

        if (success != null) {
            success.call();
        }
        destroy();
    }

    protected void destroy() {
        for (Validator validator : validators) {
            validator.destroy();
        }
        validators.clear();
    }

    public interface Success {
        void call();
    }

    public interface Cancel {
        void call(String msg);
    }
}
