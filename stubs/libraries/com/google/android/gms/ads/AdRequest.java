// Stand-in for the AdMob ad request (the ad SDK is not rebuilt): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
