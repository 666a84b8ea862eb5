package app.ads;

import android.os.Bundle;

/**
 * Stand-in for the Crashlytics analytics event logger that AdsHelper implements.
 */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
