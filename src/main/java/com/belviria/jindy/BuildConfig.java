package com.belviria.jindy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belviria.tankazhifu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TanKaZhiFu";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.02";
  
  //微信分享相关 appID
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
