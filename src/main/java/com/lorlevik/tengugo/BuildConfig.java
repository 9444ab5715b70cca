package com.lorlevik.tengugo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorlevik.tengugo.kr_hangul";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_kr_hangulStoreGoogle";
  public static final int VERSION_CODE = 1203;
  public static final String VERSION_NAME = "4.0";

  public static final String FLAVOR_app = "app_kr_hangul";
  public static final String FLAVOR_store = "storeGoogle";

  public static final long TIMESTAMP = 1480201823455L;
}
