package app.listeners;

import com.qr.code.reader.whatsweb.whatscan.ui.SubscriptionActivity;

import databinding.SubscriptionBinding;

public final class SubscriptionVisibilityTask extends u7.e_2 implements t7.a_2 {
    public final SubscriptionActivity activity;
    public final SubscriptionBinding binding;

    public SubscriptionVisibilityTask(SubscriptionActivity subscriptionActivity, SubscriptionBinding subscriptionBinding) {
        super(0);
        this.activity = subscriptionActivity;
        this.binding = subscriptionBinding;
    }

    @Override
    public Object a() {
        this.activity.delayedViewShown = true;
        this.binding.delayedView.setVisibility(0);
        return l7.f_2.a;
    }
}
