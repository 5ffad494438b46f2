package com.dorronex.inbox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorronex.inbox";
  public static final String BUILD_TYPE = "release";
  public static final String CHAT_HISTORY_HOST = "https://chat-history.example/";
  public static final String HOST = "https://chat-connector.example/";
}
