package f5;

import android.os.Bundle;

/**
 * Stand-in for the Crashlytics analytics event logger that AdsHelper implements.
 */
public interface h_2 {
    void a(String event, Bundle bundle);
}
