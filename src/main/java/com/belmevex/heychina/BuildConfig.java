package com.belmevex.heychina;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.belmevex.heychina";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 46;

  public static final String VERSION_NAME = "1.2.2";

  public static final String BASE_CHINESE_URL = "https://app.example/api/";

  public static final String URL_ICON = "https://app.example/uploads/icon_all.zip";

  public static final String COUNTRY_CODE_URL = "http://ip-api.com/json";

  public static final String BASE_DATA_URL = "https://app.example/uploads/";

  public static final String BASE_PRODUCT_URL = "https://store.example/resapi/";

  public static final int VERSION_DATABASE_LEVEL = 2;

  /** Names the setting that points every backend URL at one server, such as stubs/server. */
  public static final String SERVER_URL_PROPERTY = "heychina.server";

  /**
   * Read at run time: a run sets -Dheychina.server=http://127.0.0.1:PORT/ and each call then goes
   * to that root plus path; unset, it goes to the given URL.
   */
  public static String serverUrl(String url, String path) {
    String server = System.getProperty(SERVER_URL_PROPERTY, "");
    return server.isEmpty() ? url : server + path;
  }
}
