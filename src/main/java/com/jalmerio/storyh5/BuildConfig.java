package com.jalmerio.storyh5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jufeng.storyh5_1009";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default_1009";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "v2.0.0";
  public static final String STORY_URL = "1009";
}
