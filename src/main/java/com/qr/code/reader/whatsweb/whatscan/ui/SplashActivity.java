package com.qr.code.reader.whatsweb.whatscan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashBillingListener;
import app.listeners.StatusLogger;
import billing.BillingClient;
import coroutines.SubscriptionIds;
import databinding.SplashBinding;

/**
 * Launcher: asks the billing client for a restored subscription (the native ad shows when there
 * is none), then goes on to MainActivity.
 */
public final class SplashActivity extends AppCompatActivity {
    public SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        new BillingClient(this, SubscriptionIds.ids, new SplashBillingListener(this), new StatusLogger()).connect();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 3000);
    }
}
