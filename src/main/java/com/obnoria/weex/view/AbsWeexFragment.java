/*
 * Hosts a Weex page inside a fragment. onCreate builds a WxSdkInstance with this fragment as its
 * render listener, and each lifecycle and visibility callback is forwarded to that instance.
 * loadUrl stores the URL and params, then renderPage runs renderPageByURL between the
 * preRenderPage and postRenderPage hooks. renderPageByURL builds the render options, lets
 * subclasses edit them in handleOptions, and starts asynchronous rendering. onViewCreated then
 * puts the rendered view into the container, so setContainer must be called before any render.
 */
package com.obnoria.weex.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.SysUtils;
import com.obnoria.weex.Weex;
import com.obnoria.weex.WxSdkInstance;
import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.providers.ApiProvider;
import com.obnoria.weex.providers.UserInfoProvider;
import com.obnoria.weex.util.AssertUtil;
import com.obnoria.weex.util.NotchScreenUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;

/** Base weex fragment, you need extends this class */
public abstract class AbsWeexFragment extends BaseFragment implements IWXRenderListener {

  public static final String TAG = "AbsWeexFragment";

  /**
   * Receives the rendered root view. If it is null, renderPageByURL throws and onViewCreated drops
   * the view.
   */
  private ViewGroup mContainer;

  /** weex sdk instance */
  protected WxSdkInstance mInstance;

  /** Weex 相关参数，比如选定缩放 */
  protected WeexArgs args;

  /**
   * Passed as the page name to renderByUrl.
   */
  private String mPageName = TAG;

  /** bundle url */
  private String mUrl;

  /**
   * Raw extra-parameter text from loadUrl, sent to the page as exParams after parseExParams.
   */
  private String mParams;

  /** 是否初始渲染完毕 */
  private boolean isRendered = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createWeexInstance();
  }

  protected void createWeexInstance() {
    //  先把老的实例销毁了
    destroyWeexInstance();

    mInstance = new WxSdkInstance(requireContext());
    mInstance.registerRenderListener(this);
  }

  protected void destroyWeexInstance() {
    if (mInstance != null) {
      // The listener is detached before destroy, so a destroyed instance cannot reach this
      // fragment.
      mInstance.registerRenderListener(null);
      mInstance.destroy();
      mInstance = null;
    }
  }

  @Override
  public void onViewCreated(WXSDKInstance instance, View view) {
    FragmentManager fm = getChildFragmentManager();
    // Hands the child fragment manager to the root component through updateExtra.
    instance.getRootComponent().updateExtra(fm);

    if (mContainer != null) {
      // Clearing first makes a re-render replace the old page instead of stacking it.
      mContainer.removeAllViews();
      mContainer.addView(view);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mInstance.onActivityCreate();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The null check is needed because subclasses can call the protected destroyWeexInstance,
    // which leaves the field null.
    if (mInstance != null) {
      mInstance.onActivityStart();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mInstance != null) {
      mInstance.onActivityResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mInstance != null) {
      mInstance.onActivityPause();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mInstance != null) {
      mInstance.onActivityStop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mInstance != null) {
      mInstance.onActivityDestroy();
    }
  }

  @Override
  protected void onFragmentVisible() {
    super.onFragmentVisible();
    if (mInstance != null) {
      // Maps fragment visibility to Weex appear and disappear events.
      mInstance.onViewAppear();
    }
  }

  @Override
  protected void onFragmentInvisible() {
    super.onFragmentInvisible();
    if (mInstance != null) {
      mInstance.onViewDisappear();
    }
  }

  public void loadUrl(String url, String params) {
    // A page already rendered on this instance is not reused; a new instance is built before the
    // new URL renders.
    if (isRendered) {
      createWeexInstance();
    }
    mUrl = url;
    mParams = params;
    renderPage();
  }

  protected void renderPage() {
    preRenderPage();
    renderPageByURL(mUrl);
    postRenderPage();
  }

  /**
   * Please call after {@link #setContainer(ViewGroup)} is called.
   *
   * @param url render URL
   */
  protected void renderPageByURL(String url) {
    renderPageByURL(url, null);
  }

  /**
   * Please call after {@link #setContainer(ViewGroup)} is called.
   *
   * @param url render URL
   * @param initData 初始化的数据
   */
  protected void renderPageByURL(String url, String initData) {
    AssertUtil.throwIfNull(
        mContainer, new RuntimeException("Can't render page, container is null"));

    Map<String, Object> options = new HashMap<>();
    options.put("bundleUrl", url);
    options.put("isTestEnv", Weex.IS_DEBUG);
    options.put("statusBarHeight", SysUtils.getStatusBarHeight(getContext()));
    // App info and user info come from providers resolved by route path at each render.
    ApiProvider re = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
    options.put("appInfo", re.dataAppInfo());
    UserInfoProvider ui =
        (UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation();
    options.put("userInfo", ui.getUserInfo());

    // 增加刘海屏信息
    options.put("hasNotch", NotchScreenUtil.hasNotchScreen(requireActivity()));

    // 增加额外业务参数 json
    options.put("exParams", parseExParams(mParams));

    // 计算 750D 缩放比
    if (args != null && args.getWeexWidth() > 0) {
      DisplayMetrics dm = getResources().getDisplayMetrics();
      int w750 = (int) (dm.widthPixels * 750.0 / args.getWeexWidth());
      options.put("weexWidth", w750);
    }

    // Runs after every built-in key is set, so a subclass can override or add keys.
    handleOptions(options);
    mInstance.renderByUrl(
        mPageName, url, options, initData, WXRenderStrategy.APPEND_ASYNC);

    isRendered = true;
  }

  /**
   * An empty or null string gives null. Text that fastjson parses is passed on as the parsed
   * object, and if parsing throws, the raw string is passed on unchanged.
   */
  private Object parseExParams(String params) {
    if (TextUtils.isEmpty(params)) {
      return null;
    }

    try {
      return JSON.parse(params);
    } catch (Exception e) {
      return params;
    }
  }

  protected void preRenderPage() {
    // 开始渲染页面的时候调用
  }

  protected void handleOptions(Map<String, Object> options) {}

  protected void postRenderPage() {
    // 渲染页面后调用
  }

  protected final void setContainer(ViewGroup container) {
    mContainer = container;
  }
}
