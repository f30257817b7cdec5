/*
 * Stand-in for the Google Mobile Ads request, which is not rebuilt here: new
 * AdRequest.Builder().build() gives a request that AdView's stand-in takes and ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
