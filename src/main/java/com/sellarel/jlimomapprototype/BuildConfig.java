package com.sellarel.jlimomapprototype;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bestdeal.mobile.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bestdealcs";
  public static final int VERSION_CODE = 499;
  public static final String VERSION_NAME = "11.001.569";
}
