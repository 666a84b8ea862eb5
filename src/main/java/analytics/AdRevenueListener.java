package analytics;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Shared receiver of AppLovin ad revenue events; each paid event is logged.
 */
public final class AdRevenueListener implements MaxAdRevenueListener {
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        Log.e("AdRevenue", String.valueOf(maxAd));
    }
}
