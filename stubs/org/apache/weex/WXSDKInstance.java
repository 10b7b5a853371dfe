// Plain stand-in for the Weex SDK (native JS engine, not served): one page. renderByUrl creates a plain root view and reports onViewCreated and onRenderSuccess without running the bundle.
package org.apache.weex;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import org.apache.weex.common.WXModule;
import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.performance.WXInstanceApm;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.NestedContainer;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final WXInstanceApm mApm = new WXInstanceApm();
    private final List<WXModule> mModules = new ArrayList<>();
    private final List<WXComponent> mComponents = new ArrayList<>();
    private IWXRenderListener mRenderListener;
    private ImageNetworkHandler mImageNetworkHandler;
    private WXComponent mRootComponent;
    private boolean mDestroyed;
    private boolean mViewDisAppear;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /** Posts the render callbacks with a fresh root component; the bundle at url is not run. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (mRootComponent != null) {
                mRootComponent.destroy();
            }
            mRootComponent = new Root(this);
            mRootComponent.createView();
            View view = mRootComponent.getHostView();
            if (mRenderListener != null) {
                mRenderListener.onViewCreated(this, view);
            }
            if (mRenderListener != null) {
                // The root view has only just been created and not yet laid out, so in this stub
                // the width and height reported here are zero, unlike Weex, which reports the size
                // of the rendered page.
                mRenderListener.onRenderSuccess(this, view.getWidth(), view.getHeight());
            }
        });
    }

    public WXComponent getRootComponent() {
        return mRootComponent;
    }

    /** Events go to JS, which does not run here. */
    public void fireEvent(String ref, String type) {
        fireEvent(ref, type, null, null);
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        fireEvent(ref, type, data, null);
    }

    public void fireEvent(String ref, String type, Map<String, Object> data, Map<String, Object> domChanges) {
    }

    /**
     * The event is dropped in this stub because no JS runs, whereas Weex passes it to the page's
     * globalEvent listeners.
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    /** Image URIs pass through the ImageNetworkHandler when one is set. */
    public Uri rewriteUri(Uri uri, String type) {
        if ("image".equals(type) && mImageNetworkHandler != null) {
            return Uri.parse(mImageNetworkHandler.fetchLocal(uri.toString()));
        }
        return uri;
    }

    public void setImageNetworkHandler(ImageNetworkHandler handler) {
        mImageNetworkHandler = handler;
    }

    public ImageNetworkHandler getImageNetworkHandler() {
        return mImageNetworkHandler;
    }

    public WXInstanceApm getApmForInstance() {
        return mApm;
    }

    void addModule(WXModule module) {
        mModules.add(module);
    }

    void addComponent(WXComponent component) {
        mComponents.add(component);
    }

    public void onActivityCreate() {
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityCreate();
    }

    public void onActivityStart() {
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityStart();
    }

    public void onActivityResume() {
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityResume();
    }

    public void onActivityPause() {
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityPause();
    }

    public void onActivityStop() {
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityStop();
    }

    public void onActivityDestroy() {
        for (WXModule m : new ArrayList<>(mModules)) m.onActivityDestroy();
        for (WXComponent c : new ArrayList<>(mComponents)) c.onActivityDestroy();
        destroy();
    }

    public void onViewAppear() {
        mViewDisAppear = false;
    }

    public void onViewDisappear() {
        mViewDisAppear = true;
    }

    public boolean isViewDisAppear() {
        return mViewDisAppear;
    }

    /**
     * The listener is ignored in this stub, so onViewAppear and onViewDisappear only flip the
     * flag, whereas Weex keeps registered listeners and calls their onAppear and onDisappear.
     */
    public void addOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
    }

    public void removeOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
    }

    /** Destroys the components and the destroyable modules; later renders are dropped. */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (WXModule m : mModules) {
            if (m instanceof WXSDKEngine.DestroyableModule) {
                ((WXSDKEngine.DestroyableModule) m).destroy();
            }
        }
        for (WXComponent c : mComponents) c.destroy();
        if (mRootComponent != null) mRootComponent.destroy();
        mModules.clear();
        mComponents.clear();
        mRenderListener = null;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    public interface ImageNetworkHandler {
        String fetchLocal(String url);
    }

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    public interface OnInstanceVisibleListener {
        void onAppear();

        void onDisappear();
    }

    private static final class Root extends WXVContainer<FrameLayout> {
        Root(WXSDKInstance instance) {
            super(instance, null, new BasicComponentData("_root", "div", null));
        }

        @Override
        protected FrameLayout initComponentHostView(@NonNull Context context) {
            return new FrameLayout(context);
        }
    }
}
