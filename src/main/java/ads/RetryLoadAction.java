/*
 * Wraps a delayed AppLovin interstitial retry as a Kotlin Function0 for FileUtils.postDelayed.
 * Invoking it calls loadMaxInterstitial on the captured manager and activity and returns Unit.
 */
package ads;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryLoadAction extends Lambda implements Function0 {

    public final InterstitialAdManager manager;
    public final Activity activity;

    public RetryLoadAction(InterstitialAdManager manager, Activity activity) {
        super(0);
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        manager.loadMaxInterstitial(activity);
        return Unit.INSTANCE;
    }
}
