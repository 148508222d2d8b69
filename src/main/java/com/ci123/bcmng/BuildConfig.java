package com.ci123.bcmng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ci123.bcmng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "3.4";
  public static final boolean LOG_DEBUG = false;
}
