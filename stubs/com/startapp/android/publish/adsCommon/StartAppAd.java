// Stand-in for StartApp's ad SDK (not on Maven Central): no ad is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    /**
     * This shows nothing, unlike StartApp's SDK.
     */
    public static void showAd(Context context) {
    }
}
