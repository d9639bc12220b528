package com.dortelor.demo;

public class Constants {

    public static final String DEFAULT_COUNTRY = "United States (US)";
    public static final String DEFAULT_CODE = "+1";

    /**
     * PREF_REGION names the preferences file, and REGION_COUNTRY and REGION_CODE are keys inside
     * it. MainActivity and AdapterSelectCountry write them.
     */
    public static final String PREF_REGION = "CODE";
    public static final String REGION_COUNTRY = "country";
    public static final String REGION_CODE = "code";

    public static final String TAG_INTERSTITIAL = "Whats Direct Inter";
    public static final String TAG_BANNER = "Whats Direct Banner";

    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String TERMS_OF_USE = "https://www.example.com/terms-of-use";
    public static final String PRIVACY_POLICY = "https://www.example.com/privacy-policy";
}
