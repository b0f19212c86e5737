package com.brimeren.dijitalayna;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eraintranetGms";
  public static final String FLAVOR_services = "gms";
  public static final String FLAVOR_quavatra = "eraintranet";
  public static final boolean isTestMode = false;
  public static final boolean isDigitalAyna = false;
  public static final String SERVICE_USED = "gms";
  public static final String PROVIDER = "GOOGLE";
  public static final String APPLICATION_ID = "com.eraklj.intranet";
  public static final String BASE_URI = "https://school.example/MOBILAPI/api/";
  public static final String CORE_URI = "https://school.example";
  public static final int VERSION_CODE = 1448;
  public static final String VERSION_NAME = "1.4.48";
}
