/*
 * Makes one WebView the activity's whole content and loads AppConfig.tryUrl into it during
 * onCreate; webView is public so tests can read the loaded URL.
 */
package com.melmerix.gamebox;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import config.AppConfig;

/**
 * Shows the app's try page (AppConfig.tryUrl) in a WebView.
 */
public class WebviewActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConfig.tryUrl);
    }
}
