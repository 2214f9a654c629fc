package com.daldelin.pindouxingqiu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldelin.pindouxingqiu";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String UTSVersion = "37343543304533";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.3.3";
}
