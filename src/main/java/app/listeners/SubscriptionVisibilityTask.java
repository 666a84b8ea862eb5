/*
 * Zero-argument task that marks the delayed view of SubscriptionActivity as shown and makes it
 * visible, returning Unit as Function0 requires.
 */
package app.listeners;

import android.view.View;

import com.qr.code.reader.whatsweb.whatscan.ui.SubscriptionActivity;

import databinding.SubscriptionBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionVisibilityTask extends Lambda<Object> implements Function0<Object> {
    public final SubscriptionActivity activity;
    public final SubscriptionBinding binding;

    public SubscriptionVisibilityTask(SubscriptionActivity subscriptionActivity, SubscriptionBinding subscriptionBinding) {
        super(0);
        this.activity = subscriptionActivity;
        this.binding = subscriptionBinding;
    }

    @Override
    public Object invoke() {
        // The flag is set before the view changes, and running the task twice leaves both in the
        // same state.
        this.activity.delayedViewShown = true;
        this.binding.delayedView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
