// Stand-in for Google Mobile Ads (AdMob) (not on Maven Central).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
