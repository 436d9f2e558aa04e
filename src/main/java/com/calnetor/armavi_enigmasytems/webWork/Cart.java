/*
 * Shows the shop's cart page inside a full-screen WebView. onCreate configures the view, attaches
 * a client that keeps every followed link in the same view, and loads base URL plus the cart path.
 * The back key steps back through the WebView's history before it closes the activity.
 */
package com.calnetor.armavi_enigmasytems.webWork;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnetor.armavi_enigmasytems.R;
import com.calnetor.armavi_enigmasytems.urlShortner.UrlShortner;

public class Cart extends AppCompatActivity {
    WebView webCart;
    UrlShortner urlShortner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // A fresh instance, so the default base and cart paths are used here.
        urlShortner = new UrlShortner();
        webCart = findViewById(R.id.webCart);
        webCart.getSettings().setLoadsImagesAutomatically(true);
        webCart.getSettings().setJavaScriptEnabled(true);
        webCart.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webCart.getSettings().setPluginState(WebSettings.PluginState.ON);
        webCart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webCart.getSettings().setBuiltInZoomControls(true);
        webCart.getSettings().setDisplayZoomControls(false);
        webCart.getSettings().setAppCacheEnabled(true);
        // Zero leaves the starting zoom to the WebView, which, with overview mode and wide
        // viewport, fits the page to the screen width.
        webCart.setInitialScale(0);
        webCart.getSettings().setLoadWithOverviewMode(true);
        webCart.getSettings().setUseWideViewPort(true);
        webCart.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webCart.getSettings().setDomStorageEnabled(true);
        webCart.getSettings().setLoadWithOverviewMode(true);
        webCart.getSettings().setAppCacheEnabled(true);
        // Must be attached before loadUrl so that links in the first page already go through this
        // client.
        webCart.setWebViewClient(new WebNickelCartConfig());
        String urlOver = urlShortner.getBaseUrl()+urlShortner.getCartView() ;
        webCart.loadUrl(urlOver);

    }

    /**
     * Keeps navigation inside webCart and records in timeout whether a page has finished loading.
     */
    private class WebNickelCartConfig extends WebViewClient {
        /**
         * True until the first onPageFinished call sets it false; the constructor sets the same
         * value again.
         */
        boolean timeout = true;
        public WebNickelCartConfig() {
            timeout = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true stops the system from handing it to another
            // app, and it puts the page in webCart's history for the back key.
            webCart.loadUrl(url);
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
            timeout = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Only the press of Back is taken; every other key and action goes to the default
        // handling. Returning true keeps the system from also closing the activity.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if(webCart.canGoBack() == true){
                        webCart.goBack();
                    }else {
                        finish();
                    }

                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
