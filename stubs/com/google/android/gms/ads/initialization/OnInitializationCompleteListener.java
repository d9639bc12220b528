// Stand-in for Google Mobile Ads, which is not served here: no ads are fetched.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
