/*
 * Opens the messenger's web client in a WebView with JavaScript and DOM storage on and a desktop
 * browser user agent. A plain WebViewClient keeps navigation inside the view.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qr.code.reader.whatsweb.whatscan.R;

import app.listeners.BackPressClickListener;

/**
 * The messenger's web client in a WebView, asked for as a desktop browser.
 */
public final class WhatsWebActivity extends AppCompatActivity {
    /**
     * A desktop browser identity, so the site serves its desktop page instead of a mobile one.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_web);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new BackPressClickListener(this, 4));
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets the page keep its local storage data.
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Without a WebViewClient, the WebView hands navigations to an external browser. A default
        // client keeps them in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://web.whatsapp.com/");
    }
}
