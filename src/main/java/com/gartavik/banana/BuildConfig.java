package com.gartavik.banana;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gartavik.banana";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 2023101101;
  public static final String VERSION_NAME = "1.1.3";
  public static final Boolean ISTEST = false;
  public static final Boolean IS_CN = true;
}
