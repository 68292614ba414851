/*
 * Drives the settings screen. A correct log-in stores the user's number, name, Aid and a
 * 32-character token, then closes the screen. A wrong password or an unreachable server shows a
 * warning and stores nothing. The language buttons relabel the screen at once, and the
 * representatives update fills the MUS_TEM table.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AyarlarTest extends TestOrtami {

    @Test
    public void kaydetGirisYapar() {
        AyarlarActivity ayarlar = girisYap("ayse", "ayse123");
        ADSDB db = new ADSDB(app);
        assertEquals("1", db.AyarlarGetir("KulNo"));
        assertEquals("Ayşe Yılmaz", db.AyarlarGetir("KulAdSoyad"));
        assertEquals("7", db.AyarlarGetir("Aid"));
        assertEquals(32, db.AyarlarGetir("Token").length());
        // isFinishing shows that a successful save closes the screen on its own.
        assertTrue(ayarlar.isFinishing());
    }

    @Test
    public void yanlisSifreUyarir() {
        AyarlarActivity ayarlar = girisYap("ayse", "yanlis");
        assertEquals("Wrong user name or password", sonUyari());
        // Nothing from the failed log-in is written: KulNo stays empty and the screen stays open.
        assertEquals("", new ADSDB(app).AyarlarGetir("KulNo"));
        assertFalse(ayarlar.isFinishing());
    }

    @Test
    public void sunucuYoksaUyarir() {
        // With the server destroyed before the log-in, the request cannot connect, and the screen
        // shows the connection message instead of the password message.
        sunucu.destroy();
        girisYap("ayse", "ayse123");
        assertEquals("Could not connect to the server", sonUyari());
        assertEquals("", new ADSDB(app).AyarlarGetir("KulNo"));
    }

    @Test
    public void dilSecilir() {
        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        assertEquals("Settings", metin(ayarlar.findViewById(R.id.captextView)));

        ayarlar.findViewById(R.id.btnTR).performClick();
        assertEquals("Tr", new ADSDB(app).AyarlarGetir("Dil"));
        assertEquals("Ayarlar", metin(ayarlar.findViewById(R.id.captextView)));
        assertEquals("Kaydet", metin(ayarlar.findViewById(R.id.btnKaydet)));

        ayarlar.findViewById(R.id.btnEN).performClick();
        assertEquals("En", new ADSDB(app).AyarlarGetir("Dil"));
        assertEquals("User Name", metin(ayarlar.findViewById(R.id.capUser)));
    }

    @Test
    public void temsilcilerGuncellenir() {
        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        // The handler is called with a null view, so it must not use its View argument.
        ayarlar.MusTemUpdClick(null);

        // Ordering by ID_NO makes the first row the first one stored: Ali Kaya, with personnel
        // number 11.
        Cursor c = new ADSDB(app).getReadableDatabase().rawQuery("SELECT ADI, PERSONEL_NO FROM MUS_TEM ORDER BY ID_NO", null);
        assertEquals(3, c.getCount());
        c.moveToFirst();
        assertEquals("Ali Kaya", c.getString(0));
        assertEquals("11", c.getString(1));
        c.close();
        assertEquals("Güncellendi", sonUyari());
    }
}
