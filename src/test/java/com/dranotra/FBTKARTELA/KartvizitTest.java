/*
 * Drives the business-card reading path from the hanger form's company dialog through to its
 * filled-in fields. A card image is drawn into the file the camera screen chose, and the app reads
 * its text using the local server the base class started. The app then loads a page into its
 * WebView, and because that WebView runs no JavaScript, sayfaCalistir runs the page's script and
 * the app's injected script in Rhino. The resulting alert is handed back through the app's chrome
 * client, which fills the dialog.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** The card photo stays real pixels through the app's decode and re-encode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KartvizitTest extends TestOrtami {

    /** A business card in large plain type, as the camera would write it. */
    static void kartCiz(String dosya) throws Exception {
        // The image is RGB with no alpha channel because it is written as JPEG below. The four
        // text lines sit 100 pixels apart, at y 100 to 400, so the 40 and 44 point lines do not
        // touch.
        BufferedImage kart = new BufferedImage(900, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = kart.createGraphics();
        // The background is painted white first, so the black text has full contrast.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 500);
        g.setColor(Color.BLACK);
        // The font is named by family; if that family is not installed, Java falls back to a
        // default font, so the text is still drawn.
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 44));
        g.drawString("ANADOLU TEKSTIL", 40, 100);
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 40));
        g.drawString("Ayse Kaya", 40, 200);
        g.drawString("ayse@anadolu.com", 40, 300);
        g.drawString("+90 212 555 1234", 40, 400);
        g.dispose();
        // This overwrites the path the camera screen handed out, so the second RESULT_OK below
        // finds a photo there.
        ImageIO.write(kart, "jpg", new File(dosya));
    }

    /**
     * A WebView runs no script here: Kart.html's own script runs in Rhino on what the app injected,
     * with the page's element, alert and the app's registered interface. Returns the alert.
     */
    String sayfaCalistir(WebView web) throws Exception {
        String sayfa;
        // The last loaded URL is on the local server, so the page source is fetched over HTTP.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            sayfa = new String(in.readAllBytes(), "UTF-8");
        }
        // Only the text between the first script tags is taken; the 8 skips the length of the
        // opening tag.
        String betik = sayfa.substring(sayfa.indexOf("<script>") + 8, sayfa.indexOf("</script>"));
        Context cx = Context.enter();
        try {
            // Level -1 makes Rhino interpret the scripts rather than compile them to classes.
            cx.setOptimizationLevel(-1);
            Scriptable kapsam = cx.initStandardObjects();
            // The object the app registered under the name Android is exposed to the scripts, so
            // page calls reach its Java methods.
            ScriptableObject.putProperty(kapsam, "Android",
                    Context.javaToJS(shadowOf(web).getJavascriptInterface("Android"), kapsam));
            // This is a minimal DOM: getElementById returns the sonuc stub only for that id and
            // null for any other id, and alert stores its message in uyari.
            cx.evaluateString(kapsam, "var sonuc = {textContent: ''}, uyari = null;"
                    + "var document = {getElementById: function (id) { return id == 'sonuc' ? sonuc : null; }};"
                    + "function alert(m) { uyari = String(m); }", "sayfa", 1, null);
            // The page script runs first, so it defines its functions before the app's last
            // evaluated JavaScript calls them.
            cx.evaluateString(kapsam, betik, "Kart.html", 1, null);
            cx.evaluateString(kapsam, ((ShadowWebView) shadowOf(web)).getLastEvaluatedJavascript(), "uygulama", 1, null);
            // If no alert ran, uyari is still null, and Rhino's toString turns it into the string
            // "null".
            return Context.toString(kapsam.get("uyari", kapsam));
        } finally {
            // Every enter must be paired with an exit on the same thread, even when a script
            // throws.
            Context.exit();
        }
    }

    @Test
    public void kartvizitOkunur() throws Exception {
        girisYap("ayse", "ayse123");
        // Registers a camera app so the capture intent resolves.
        kameraVar();
        Kartela form = formAc();
        form.findViewById(R.id.FirmaButton).performClick();
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnKartOku).performClick();
        KameraKart kamera = acilan(form, KameraKart.class);
        // The camera waits for its permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(kamera).getNextStartedActivityForResult().intent.getAction());
        shadowOf((Application) app).grantPermissions("android.permission.CAMERA");
        kamera.onRequestPermissionsResult(67, new String[]{"android.permission.CAMERA"}, new int[]{0});

        // The capture intent is kept so that both results below answer the same request.
        Intent cekim = shadowOf(kamera).getNextStartedActivityForResult().intent;
        // A camera that wrote nothing leaves the screen waiting.
        shadowOf(kamera).receiveResult(cekim, Activity.RESULT_OK, null);
        assertFalse(kamera.isFinishing());
        // mCurrentPhotoPath is set only once the capture intent has been made, and the card must
        // be written there before the second result.
        kartCiz(kamera.mCurrentPhotoPath);
        shadowOf(kamera).receiveResult(cekim, Activity.RESULT_OK, null);
        bekle(() -> kamera.isFinishing());
        // If the check fails, its message shows the whole text that was read.
        assertTrue(FirmaBilgi.wOkunan, FirmaBilgi.wOkunan.contains("ayse@anadolu.com"));

        WebView web = FirmaBilgi.kamerakartoku.dialog.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof WebAppInterface);
        assertEquals(adres + "/app/Mobile/Kart.html", shadowOf(web).getLastLoadedUrl());
        // The app's page-finished handler runs before the replay reads the last evaluated
        // JavaScript.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String uyari = sayfaCalistir(web);
        // The JsResult callback does nothing, so the dialog is filled only by the app's handling
        // of the alert text.
        shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), uyari, new JsResult(sonuc -> { }));
        idle();

        // Each line drawn by kartCiz lands in its own field.
        assertEquals("ANADOLU TEKSTIL", metin(FirmaBilgi.Firma));
        assertEquals("Ayse Kaya", metin(FirmaBilgi.TemsilGelen));
        assertEquals("ayse@anadolu.com", metin(FirmaBilgi.TemsilMail));
        assertEquals("+90 212 555 1234", metin(FirmaBilgi.TemsilTel));
    }
}
