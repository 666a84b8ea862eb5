/*
 * Click handler that marks the first plan as not selected on SubscriptionActivity and swaps the
 * two plan check icons to match.
 */
package app.listeners;

import android.view.View;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.SubscriptionActivity;

import databinding.SubscriptionBinding;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
        Intrinsics.checkNotNullParameter(subscriptionBinding, "$this_with");
        // The flag and the icons change together; SubscriptionSelectListener sets the opposite
        // values, so after either listener runs the first check shows ic_circle when the flag is
        // false and ic_circle_ when it is true.
        subscriptionActivity.firstPlanSelected = false;
        subscriptionBinding.firstPlanCheck.setImageResource(R.drawable.ic_circle);
        subscriptionBinding.secondPlanCheck.setImageResource(R.drawable.ic_circle_);
    }
}
