// Stand-in for Google Mobile Ads, which is not served here: no ads are fetched.
package com.google.android.gms.ads;

public class AdError {
}
