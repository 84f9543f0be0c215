package com.norvino.dictionary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norvino.dictionary";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 186;
  public static final String VERSION_NAME = "1.8.6";
}
