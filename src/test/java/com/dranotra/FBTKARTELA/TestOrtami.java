package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the company server stand-in (stubs/server.py) with fresh data for every test and points
 * the app's SERVER_IP setting at it; helpers drive the screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestOrtami {

    Process sunucu;
    String adres;
    File veri;
    Context app;

    @Before
    public void sunucuBaslat() throws Exception {
        app = RuntimeEnvironment.getApplication();
        veri = Files.createTempDirectory("kartela").toFile();
        sunucu = new ProcessBuilder("python3", "stubs/server.py", "0", veri.getPath()).redirectErrorStream(true).start();
        String satir = new BufferedReader(new InputStreamReader(sunucu.getInputStream())).readLine();
        adres = "http://127.0.0.1:" + satir.split(" ")[1];
        new ADSDB(app).ServerIPUpdate(adres);
        Ayarlar.VisionAdres = adres + "/v1/images:annotate?key=test";
        // Static state of the app's own classes outlives a test.
        FirmaBilgi.listFirmaAuto = null;
        FirmaBilgi.kamerakartoku = null;
        // The scanner's beep has no sound device here.
        ShadowMediaPlayer.setMediaInfoProvider(kaynak -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void sunucuDurdur() {
        sunucu.destroy();
    }

    /** A query on the stand-in server's own database. */
    String sunucuSorgu(String sql) throws Exception {
        Process p = new ProcessBuilder("python3", "-c", "import sqlite3, sys\n"
                + "c = sqlite3.connect(sys.argv[1]); satirlar = c.execute(sys.argv[2]).fetchall(); c.commit()\n"
                + "print('\\n'.join('|'.join('' if d is None else str(d) for d in s) for s in satirlar))",
                new File(veri, "server.db").getPath(), sql).start();
        p.waitFor();
        return new String(p.getInputStream().readAllBytes(), "UTF-8").trim();
    }

    /** Runs the main looper until the condition holds, for AsyncTask results and images. */
    static void bekle(BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + 30000;
        while (true) {
            // The clock moves on too, for delayed messages such as Picasso's batches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (kosul.getAsBoolean()) return;
            assertTrue("beklenen durum gelmedi", System.currentTimeMillis() < son);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Runs what is due on the main looper, a frame's time included, so views are laid out. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Settings screen: user name and password, then Save. */
    AyarlarActivity girisYap(String kulAdi, String sifre) {
        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        yaz(ayarlar.findViewById(R.id.txtKulAd), kulAdi);
        yaz(ayarlar.findViewById(R.id.txtSifre), sifre);
        ayarlar.findViewById(R.id.btnKaydet).performClick();
        return ayarlar;
    }

    static void yaz(View alan, String metin) {
        ((TextView) alan).setText(metin);
    }

    static String metin(View alan) {
        return ((TextView) alan).getText().toString();
    }

    /** The keyboard's Enter / Done key on a field. */
    static void enter(View alan) {
        ((TextView) alan).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** Opens the activity that the given screen started last. */
    static <T extends Activity> T acilan(Activity baslatan, Class<T> sinif) {
        Intent intent = shadowOf(baslatan).getNextStartedActivity();
        assertTrue("açılan ekran: " + intent, intent != null && intent.getComponent().getClassName().equals(sinif.getName()));
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    static String sonUyari() {
        AlertDialog uyari = ShadowAlertDialog.getLatestAlertDialog();
        return uyari == null ? null : shadowOf(uyari).getMessage().toString();
    }

    static void listeTikla(ListView liste, int sira) {
        liste.performItemClick(liste.getAdapter().getView(sira, null, liste), sira, sira);
        idle();
    }

    /** Swipes the row left, then taps the menu item with the given index. */
    static void kaydirTikla(SwipeMenuListView liste, int sira, int dugme) {
        liste.setSelection(sira);
        idle();
        View satir = liste.getChildAt(sira - liste.getFirstVisiblePosition());
        float y = satir.getTop() + satir.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xler = {liste.getWidth() - 5, liste.getWidth() / 2f, 5};
        for (int i = 0; i < 3; i++) {
            int eylem = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent olay = MotionEvent.obtain(t, t + 10 * i, eylem, xler[i], y, 0);
            liste.dispatchTouchEvent(olay);
            olay.recycle();
        }
        idle();
        LinearLayout menu = (LinearLayout) ((LinearLayout) liste.getChildAt(sira - liste.getFirstVisiblePosition())).getChildAt(1);
        menu.getChildAt(dugme).performClick();
        idle();
    }

    /** Home screen, then the hanger form through its button. */
    Kartela formAc() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.findViewById(R.id.btnKartela).performClick();
        return acilan(ana, Kartela.class);
    }

    /** The company dialog: location İzmir from the list, then company, representative and mail, Done. */
    static void firmaGir(Kartela form, String firma, String temsilci, String mail) {
        form.findViewById(R.id.FirmaButton).performClick();
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnLokasyon).performClick();
        listeTikla(form.firmaBilgi.lokasyonactivity.listViewLokasyon, 1);
        yaz(FirmaBilgi.Firma, firma);
        yaz(FirmaBilgi.TemsilGelen, temsilci);
        yaz(FirmaBilgi.TemsilMail, mail);
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.BtnDone).performClick();
        idle();
    }

    /** A line: hanger no and quantity 1, then Enter. */
    static void satirEkle(Kartela form, String desen) {
        yaz(form.findViewById(R.id.txtRaf), desen);
        yaz(form.findViewById(R.id.Miktar), "1");
        enter(form.findViewById(R.id.txtRaf));
    }

    /** Hands a decoded barcode to the screen's scanner callback, as the camera's decoder does. */
    static void barkodOkut(Activity ekran, String kod) throws Exception {
        Field alan = ekran.getClass().getDeclaredField("callback");
        alan.setAccessible(true);
        ((BarcodeCallback) alan.get(ekran)).barcodeResult(new BarcodeResult(new Result(kod, null, null, BarcodeFormat.CODE_128), null));
        idle();
    }

    /** Lets the camera intent resolve, as on a phone with a camera app. */
    void kameraVar() {
        ResolveInfo kamera = new ResolveInfo();
        kamera.activityInfo = new ActivityInfo();
        kamera.activityInfo.packageName = "com.ornek.kamera";
        kamera.activityInfo.name = "com.ornek.kamera.Cek";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), kamera);
    }
}
