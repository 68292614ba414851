package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * Class: WebAppInterface
 * Purpose: web arayüzü için gerekli metotları veya bilgileri Android'den alıyor.
 */

public class WebAppInterface
{
    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /**
     * Show a toast from the web page
     */
    @JavascriptInterface
    public void postMessage(String message) {
        // Only methods marked @JavascriptInterface can be called from page script. Those calls run
        // on a WebView background thread, not the main thread.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Get Android version
     */
    @JavascriptInterface
    public int getAndroidVersion(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * Show Android version as a Toast message
     */
    @JavascriptInterface
    public void showAndroidVersion(String versionName) {
        Toast.makeText(mContext, versionName , Toast.LENGTH_SHORT).show();
    }
}
