package com.calnetor.armavi_enigmasytems.webWork;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

public class Webwork extends AppCompatActivity {
    WebView webCopper,webDailog;
    UrlShortner urlShortner;
    String intentSlug,flowOrUrl,cartUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webwork);
        urlShortner = new UrlShortner();
        webCopper = findViewById(R.id.web_copper);

        intentSlug = getIntent().getExtras().getString("feature_id_pimp");
        flowOrUrl = urlShortner.getBaseUrl()+urlShortner.getSingleProduct();


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(getApplicationContext(),Cart.class);
                startActivity(home);
            }
        });




        webCopper.getSettings().setLoadsImagesAutomatically(true);
        webCopper.getSettings().setJavaScriptEnabled(true);
        webCopper.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webCopper.getSettings().setPluginState(WebSettings.PluginState.ON);
        webCopper.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webCopper.getSettings().setBuiltInZoomControls(true);
        webCopper.getSettings().setDisplayZoomControls(false);
        webCopper.getSettings().setAppCacheEnabled(true);
        webCopper.setInitialScale(0);
        webCopper.getSettings().setLoadWithOverviewMode(true);
        webCopper.getSettings().setUseWideViewPort(true);
        webCopper.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webCopper.getSettings().setDomStorageEnabled(true);
        webCopper.getSettings().setLoadWithOverviewMode(true);
        webCopper.getSettings().setAppCacheEnabled(true);
        webCopper.setWebViewClient(new WebNickelConfig());

        // The page to show depends on which extra the caller passed; login and register hide the cart button
        if (getIntent().hasExtra("feature_id_pimp")){
            String urlOver = flowOrUrl+intentSlug ;
            webCopper.loadUrl(urlOver);
        }else if (getIntent().hasExtra("login_hsbd_pimp")){
            String loginUrl = getIntent().getExtras().getString("login_hsbd_pimp");
            webCopper.loadUrl(loginUrl);
            fab.setVisibility(View.INVISIBLE);

        }else if (getIntent().hasExtra("register_hsbd_pimp")){
            String regisUrl = getIntent().getExtras().getString("register_hsbd_pimp");
            webCopper.loadUrl(regisUrl);
            fab.setVisibility(View.INVISIBLE);
        }

    }
    private class WebNickelConfig extends WebViewClient {
        boolean timeout = true;
        public WebNickelConfig() {
            timeout = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            webCopper.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.startsWith("tel:")) {
                Intent home = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(home);
                Toast.makeText(getApplicationContext(), "Paise", Toast.LENGTH_SHORT).show();
            }
            timeout = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if(webCopper.canGoBack() == true){
                        webCopper.goBack();
                    }else {
                        finish();
                    }

                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
