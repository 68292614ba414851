/*
 * Checks the home screen under Robolectric. Its button labels follow the language saved in
 * settings. After a log-in, opening it loads locations into the local database, countries into the
 * shared lists, and the logo image.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AnaEkranTest extends TestOrtami {

    @Test
    public void etiketlerSeciliDilde() {
        ActivityController<MainActivity> ekran = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity ana = ekran.get();
        // No language has been chosen yet, so the labels are English.
        assertEquals("Hanger Form", metin(ana.findViewById(R.id.btnKartela)));
        assertEquals("Settings", metin(ana.findViewById(R.id.btnAyar)));

        ana.findViewById(R.id.btnAyar).performClick();
        AyarlarActivity ayarlar = acilan(ana, AyarlarActivity.class);
        ayarlar.findViewById(R.id.btnTR).performClick();
        ayarlar.finish();
        // Pausing and resuming lets the home screen relabel itself from the newly saved language
        // without being recreated.
        ekran.pause().resume();

        assertEquals("Kartela Formu", metin(ana.findViewById(R.id.btnKartela)));
        assertEquals("Form Listesi", metin(ana.findViewById(R.id.btnFormList)));
        assertEquals("Kartela Bilgisi", metin(ana.findViewById(R.id.btnDsn)));
        assertEquals("Ayarlar", metin(ana.findViewById(R.id.btnAyar)));
    }

    @Test
    public void acilistaSunucudanYukler() {
        girisYap("ayse", "ayse123");
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();

        Cursor lokasyonlar = new ADSDB(app).getReadableDatabase().rawQuery("SELECT * FROM FUAR_LOKASYON", null);
        // Six location rows arrive from the server during startup.
        assertEquals(6, lokasyonlar.getCount());
        lokasyonlar.close();
        assertEquals(5, Bilgiler.UlkeListeFull.size());
        // A second home screen does not list the countries again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, Bilgiler.UlkeListe.size());
        assertEquals(5, Bilgiler.UlkeListeFull.size());
        ImageView logo = ana.findViewById(R.id.logoImage);
        // The logo arrives asynchronously, so the test polls until the view has a drawable before
        // it checks MainActivity.file.
        bekle(() -> logo.getDrawable() != null);
        assertNotNull(MainActivity.file);
    }
}
