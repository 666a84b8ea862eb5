/*
 * Inflates activity_subscription without a parent and looks up the views once: the two plan rows,
 * their check marks and prices, the buy button and the delayed close view. SubscriptionActivity
 * wires clicks on these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout activity_subscription, written by hand.
 */
public final class SubscriptionBinding {
    public final View root;
    /**
     * Each plan has a row, a check image and a price text; the first and second plan fields pair
     * up in that way.
     */
    public final View firstPlan;
    public final View secondPlan;
    public final ImageView firstPlanCheck;
    public final ImageView secondPlanCheck;
    public final TextView firstPlanPrice;
    public final TextView secondPlanPrice;
    public final View buyButton;
    /**
     * SubscriptionActivity finishes when this view is clicked, and after 3000 ms it posts
     * SubscriptionVisibilityTask with this binding.
     */
    public final View delayedView;

    private SubscriptionBinding(View root) {
        this.root = root;
        this.firstPlan = root.findViewById(R.id.firstPlan);
        this.secondPlan = root.findViewById(R.id.secondPlan);
        this.firstPlanCheck = root.findViewById(R.id.firstPlanCheck);
        this.secondPlanCheck = root.findViewById(R.id.secondPlanCheck);
        this.firstPlanPrice = root.findViewById(R.id.firstPlanPrice);
        this.secondPlanPrice = root.findViewById(R.id.secondPlanPrice);
        this.buyButton = root.findViewById(R.id.buyButton);
        this.delayedView = root.findViewById(R.id.delayedView);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater) {
        return new SubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false));
    }
}
