// Stand-in for Google Mobile Ads: MobileAds (no ad server here; init and settings do nothing).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
