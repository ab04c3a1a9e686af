package com.prisalia.sobig;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prisalia.sobig";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sobig";
  public static final int VERSION_CODE = 2010200;
  public static final String VERSION_NAME = "1.2.0";
}
