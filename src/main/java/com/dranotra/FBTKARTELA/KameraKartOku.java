/*
 * Opens a full-window dialog whose WebView loads Kart.html from Bilgiler.adres, hands the page the
 * text in FirmaBilgi.wOkunan, and reads six fields back through a JavaScript alert.
 * DialogKameraKartOku builds and shows the dialog and a progress dialog. When the page finishes
 * loading, onPageFinished escapes the text, writes it into the element 'sonuc' and calls the
 * page's cevir(). The page's alert reaches onJsAlert, which stores the fields in FirmaBilgi and
 * closes both dialogs. The class is used through its constructor, with the given Context.
 */
package com.dranotra.FBTKARTELA;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class KameraKartOku extends Activity {
    /**
     * Set by DialogKameraKartOku and dismissed by aktar, so DialogKameraKartOku must run first.
     */
    public Dialog dialog;
    ProgressDialog progress;
    final Handler myHandler = new Handler();
    Context context;


    /**
     * The stored Context builds the dialog, the progress dialog and the JavaScript interface; the
     * obj argument of DialogKameraKartOku is not read.
     */
    public KameraKartOku(Context context) {
        this.context = context;
    }


    public Dialog DialogKameraKartOku(Context obj) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.activity_kamera_kart_oku);
        // The dialog fills the window in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        final WebView webview = (WebView) dialog.findViewById(R.id.webview);


        WebSettings webSettings = webview.getSettings();


        // JavaScript must be on for cevir() and for the alert that carries the result back.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // Clearing the cache with disk files as well makes Kart.html be fetched anew each time.
        webview.clearCache(true);
        // Kart.html calls the app through this name.
        webview.addJavascriptInterface(new WebAppInterface(context), "Android");


        webview.loadUrl(Bilgiler.adres + "/Mobile/Kart.html");

        progress = ProgressDialog.show(context, "", "", true);
        progress.show();

        // Without this client the page's alert() would not reach onJsAlert.
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This rewrites the shared FirmaBilgi.wOkunan itself. Backslashes are doubled
                // before quotes are escaped, so added backslashes are not doubled again. Example:
                // O'Neil 5% becomes O\'Neil 5\x25.
                FirmaBilgi.wOkunan = FirmaBilgi.wOkunan.replace("\n", "#n#");

                // Escape the text so it stays inside the single-quoted JS string literal
                String okunan = FirmaBilgi.wOkunan.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
                        .replace("%", "\\x25");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // In KitKat+ you should use the evaluateJavascript method
                    view.evaluateJavascript("document.getElementById('sonuc').textContent= '" + okunan + "';cevir();", null);
                } else {
                    // For pre-KitKat+ you should use loadUrl("javascript:...")
                    view.loadUrl("javascript:document.getElementById('sonuc').textContent= '" + okunan + "';cevir();");
                }

                // evaluateJavascript returns without waiting, so the progress closes once the
                // script is sent, not after cevir() ends.
                progress.dismiss();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error only the progress closes; the dialog stays open.
                progress.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }


    public void aktar() {
        dialog.dismiss();
    }


    /**
     * Inner class so it can reach progress and aktar of the enclosing instance.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert text must hold six '#'-separated fields, in the order wTipi, wFirma,
            // wIsim, wMail, wTel, wAdres; empty ones are kept. Fewer fields throw
            // ArrayIndexOutOfBoundsException.
            String[] wSplit = message.split("#", -1);
            Log.d("LogTag", wSplit[0].trim());
            Log.d("LogTag", wSplit[1].trim());
            Log.d("LogTag", wSplit[2].trim());
            Log.d("LogTag", wSplit[3].trim());
            Log.d("LogTag", wSplit[4].trim());
            Log.d("LogTag", wSplit[5].trim());

            // Example: "A#B#C#D#E#" splits into six fields, and wAdres becomes empty.
            FirmaBilgi.wTipi = wSplit[0].trim();
            FirmaBilgi.wFirma = wSplit[1].trim();
            FirmaBilgi.wIsim = wSplit[2].trim();
            FirmaBilgi.wMail = wSplit[3].trim();
            FirmaBilgi.wTel = wSplit[4].trim();
            FirmaBilgi.wAdres = wSplit[5].trim();


            // confirm() releases the page's alert; returning true keeps the WebView from showing
            // its own alert box.
            result.confirm();
            KameraKartOku.this.aktar();
            progress.dismiss();
            return true;
        }
    }

}
