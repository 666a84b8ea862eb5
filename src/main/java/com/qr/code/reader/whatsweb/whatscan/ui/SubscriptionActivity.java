/*
 * Connects a billing client with the two product ids. The two plan views set firstPlanSelected
 * through their listeners, and the buy button buys the id at index 0 or 1 depending on that flag.
 * A task posted 3000 ms later handles the close view, and a click on that view finishes the
 * activity.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.eventloop.FileUtils;
import app.listeners.ResponseStatusLogger;
import app.listeners.SubscriptionBillingListener;
import app.listeners.SubscriptionClearListener;
import app.listeners.SubscriptionSelectListener;
import app.listeners.SubscriptionVisibilityTask;
import billing.BillingClient;
import coroutines.SubscriptionIds;
import databinding.SubscriptionBinding;

/**
 * Two subscription plans with their prices; the buy button buys the selected one. The close
 * button shows after a delay.
 */
public final class SubscriptionActivity extends AppCompatActivity {
    public SubscriptionBinding binding;
    /**
     * Starts as true, so buying without touching a plan buys ids.get(0), "weekly_subscription".
     */
    public boolean firstPlanSelected = true;
    public boolean delayedViewShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        BillingClient client = new BillingClient(this, SubscriptionIds.ids, new SubscriptionBillingListener(this), new ResponseStatusLogger());
        client.connect();
        binding.firstPlan.setOnClickListener(new SubscriptionSelectListener(this, binding));
        binding.secondPlan.setOnClickListener(new SubscriptionClearListener(this, binding));
        // The flag is read when the button is clicked, not when the lambda is made, so the latest
        // plan choice is used.
        binding.buyButton.setOnClickListener(v -> client.purchase(this, SubscriptionIds.ids.get(firstPlanSelected ? 0 : 1)));
        binding.delayedView.setOnClickListener(v -> finish());
        // Runs after 3000 ms and is given both the activity and the binding.
        FileUtils.postDelayed(3000, new SubscriptionVisibilityTask(this, binding));
    }
}
