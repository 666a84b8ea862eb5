package app.listeners;

import android.view.View;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.SubscriptionActivity;

import databinding.SubscriptionBinding;

public final class SubscriptionClearListener implements View.OnClickListener {
    public final SubscriptionActivity activity;
    public final SubscriptionBinding binding;

    public SubscriptionClearListener(SubscriptionActivity subscriptionActivity, SubscriptionBinding subscriptionBinding) {
        this.activity = subscriptionActivity;
        this.binding = subscriptionBinding;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        SubscriptionBinding subscriptionBinding = this.binding;
        h2.a_2.i(subscriptionActivity, "this$0");
        h2.a_2.i(subscriptionBinding, "$this_with");
        subscriptionActivity.firstPlanSelected = false;
        subscriptionBinding.firstPlanCheck.setImageResource(R.drawable.ic_circle);
        subscriptionBinding.secondPlanCheck.setImageResource(R.drawable.ic_circle_);
    }
}
