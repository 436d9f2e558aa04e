/*
 * Shows one shop page in a WebView, chosen by the extra in the launching intent: a product page
 * built from a slug, or a login or register URL passed in full. A floating button opens Cart, and
 * it is hidden on the login and register pages. The WebView client keeps links inside the view and
 * sends "tel:" links to the phone dialer. The back key steps back through page history before it
 * closes the activity.
 */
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
    WebView webPage,webDailog;
    UrlShortner urlShortner;
    String intentSlug,singleProductUrl,cartUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webwork);
        urlShortner = new UrlShortner();
        webPage = findViewById(R.id.web_copper);

        // Read before the branch checks below, but used only in the product branch; when the key
        // is absent getString yields null.
        intentSlug = getIntent().getExtras().getString("feature_id_pimp");
        singleProductUrl = urlShortner.getBaseUrl()+urlShortner.getSingleProduct();


        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens a separate Cart activity; this page stays on the back stack below it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cartIntent = new Intent(getApplicationContext(),Cart.class);
                startActivity(cartIntent);
            }
        });




        webPage.getSettings().setLoadsImagesAutomatically(true);
        webPage.getSettings().setJavaScriptEnabled(true);
        webPage.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webPage.getSettings().setPluginState(WebSettings.PluginState.ON);
        webPage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webPage.getSettings().setBuiltInZoomControls(true);
        webPage.getSettings().setDisplayZoomControls(false);
        webPage.getSettings().setAppCacheEnabled(true);
        webPage.setInitialScale(0);
        webPage.getSettings().setLoadWithOverviewMode(true);
        webPage.getSettings().setUseWideViewPort(true);
        webPage.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webPage.getSettings().setDomStorageEnabled(true);
        webPage.getSettings().setLoadWithOverviewMode(true);
        webPage.getSettings().setAppCacheEnabled(true);
        // Set before any loadUrl, so the first page's links already use this client.
        webPage.setWebViewClient(new WebNickelConfig());

        // The page to show depends on which extra the caller passed; login and register hide the cart button
        if (getIntent().hasExtra("feature_id_pimp")){
            String urlOver = singleProductUrl+intentSlug ;
            webPage.loadUrl(urlOver);
        }else if (getIntent().hasExtra("login_hsbd_pimp")){
            // This extra holds a complete URL, loaded as given without baseUrl.
            String loginUrl = getIntent().getExtras().getString("login_hsbd_pimp");
            webPage.loadUrl(loginUrl);
            fab.setVisibility(View.INVISIBLE);

        }else if (getIntent().hasExtra("register_hsbd_pimp")){
            String regisUrl = getIntent().getExtras().getString("register_hsbd_pimp");
            webPage.loadUrl(regisUrl);
            fab.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Routes link clicks, handing "tel:" links to the dialer, and clears timeout once a page
     * finishes.
     */
    private class WebNickelConfig extends WebViewClient {
        boolean timeout = true;
        public WebNickelConfig() {
            timeout = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A WebView cannot open "tel:" links, so they go to the dialer instead; returning true
            // keeps the WebView from trying.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            }
            // Every other link loads in this same view, which builds the history the back key
            // uses.
            webPage.loadUrl(url);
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
            // Covers a "tel:" page that reached load completion without passing through
            // shouldOverrideUrlLoading, for example the intent's first URL.
            if (url.startsWith("tel:")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(dialIntent);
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
        // Back goes to the previous page while one exists and only then finishes; returning true
        // keeps the system from also closing the activity.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if(webPage.canGoBack() == true){
                        webPage.goBack();
                    }else {
                        finish();
                    }

                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
