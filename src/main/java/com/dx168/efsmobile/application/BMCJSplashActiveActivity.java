package com.dx168.efsmobile.application;

/**
 * BMCJ 渠道的启动广告页；该渠道沿用 SplashActiveActivity 的默认广告流程
 */
public class BMCJSplashActiveActivity extends SplashActiveActivity {
}
