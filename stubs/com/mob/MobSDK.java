// Stand-in for MobSDK (ShareSDK core, not served): gives the app context, takes the privacy answer, reaches no network.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    /** The running application (the real SDK gets it from its own provider). */
    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static abstract class OperationCallback<T> {
        public abstract void onComplete(T data);

        public abstract void onFailure(Throwable t);
    }
}
