/*
 * Tests the kartela form list and form sending. Helpers read the local database back as text and
 * open the form list from a fresh home screen. The tests cover saving a location with its date,
 * the log-in and usage-period checks, and listing, opening and deleting forms. They also cover
 * sending a form by mail and to the server, including resending it to the same server record.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FormGonderTest extends TestOrtami {

    /**
     * Flattens a query result: columns are joined by "|" and each row ends with ";". A NULL column
     * comes out as "null", because StringBuilder appends a null String that way. Two rows "a|1"
     * and "b|2" give "a|1;b|2;".
     */
    String sorgu(String sql) {
        Cursor c = new ADSDB(app).getReadableDatabase().rawQuery(sql, null);
        StringBuilder sonuc = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) sonuc.append(i == 0 ? "" : "|").append(c.getString(i));
            sonuc.append(";");
        }
        c.close();
        return sonuc.toString();
    }

    Liste listeAc() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Goes through the home screen's button and returns the Liste activity that it starts.
        ana.findViewById(R.id.btnFormList).performClick();
        return acilan(ana, Liste.class);
    }

    @Test
    public void lokasyonVeTarihKaydedilir() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.findViewById(R.id.btnLokasyon).performClick();
        yaz(ana.lokasyonkayit.TXTLocasyon, "CNR Expo");
        ana.lokasyonkayit.btngonder.performClick();
        // Without a date nothing is saved: the warning appears and the stored location keeps its
        // initial value "Lokasyon".
        assertEquals("Tarih Girmediniz", sonUyari());
        assertEquals("Lokasyon", new ADSDB(app).LokasyonAdi());

        yaz(ana.lokasyonkayit.TXTLocasyonTarih, "2027-02-03");
        ana.lokasyonkayit.btngonder.performClick();
        // idle runs the pending main-thread tasks before the stored values are read back.
        idle();
        assertEquals("CNR Expo", new ADSDB(app).LokasyonAdi());
        assertEquals("2027-02-03", new ADSDB(app).LokasyonTarih());
        assertEquals("CNR Expo", metin(ana.findViewById(R.id.btnLokasyon)));
    }

    @Test
    public void kullaniciVeSureKontrolu() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.findViewById(R.id.btnKartela).performClick();
        // Before any log-in, the form button only shows a warning and the stock list opens
        // nothing.
        assertEquals("Please fill in the settings", sonUyari());
        ana.StokListListClick(null);
        assertEquals(null, shadowOf(ana).getNextStartedActivity());

        girisYap("ayse", "ayse123");
        new ADSDB(app).AyarlarUpdate("KalanGun", "0");
        MainActivity suresiDolan = Robolectric.buildActivity(MainActivity.class).setup().get();
        suresiDolan.findViewById(R.id.btnFormList).performClick();
        assertEquals(null, shadowOf(suresiDolan).getNextStartedActivity());
        // The expiry warning is found by searching every dialog that has been shown, not just the
        // latest one.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d instanceof android.app.AlertDialog
                        && "Your usage period has expired".equals(shadowOf((android.app.AlertDialog) d).getMessage().toString())));
    }

    @Test
    public void formListesi() {
        girisYap("ayse", "ayse123");
        Kartela form = formAc();
        firmaGir(form, "Moda Tekstil", "Hans Weber", "hans@moda.example");
        satirEkle(form, "KR0001");
        Kartela ikinci = formAc();
        firmaGir(ikinci, "Bella Stoffe", "Giulia Rossi", "giulia@bella.example");
        satirEkle(ikinci, "KR0002");
        satirEkle(ikinci, "KR0003");

        Liste liste = listeAc();
        assertEquals(2, liste.ListUst.getCount());
        ListView lv = liste.ListUst;
        android.view.View satir = lv.getAdapter().getView(0, null, lv);
        // Row 0 is the form created last, so the list shows the newest form first; the unchecked
        // box means it has not been sent.
        assertEquals("Bella Stoffe", metin(satir.findViewById(R.id.firma)));
        assertEquals("İzmir", metin(satir.findViewById(R.id.lokasyon)));
        assertFalse(((CheckBox) satir.findViewById(R.id.chkserver)).isChecked());

        listeTikla(lv, 0);
        Kartela acilan = acilan(liste, Kartela.class);
        assertEquals("Bella Stoffe", metin(acilan.findViewById(R.id.FirmaButton)));
        assertEquals(2, acilan.listViewAlt.getCount());

        Liste yeniden = listeAc();
        // Swiping row 1, the older Moda Tekstil form, deletes its header and its line; the other
        // form's two lines stay.
        kaydirTikla(yeniden.ListUst, 1, 0);
        assertEquals(1, yeniden.ListUst.getCount());
        assertEquals("Bella Stoffe;", sorgu("SELECT FIRMA_ADI FROM FUAR_KARTELA_UST"));
        assertEquals("KR0002;KR0003;", sorgu("SELECT DENEME_NO FROM FUAR_KARTELA_ALT"));
    }

    @Test
    public void formGonderilir() throws Exception {
        girisYap("ayse", "ayse123");
        SQLiteDatabase db = new ADSDB(app).getWritableDatabase();
        // The address table is created and filled with two saved addresses before the form opens,
        // so the mail dialog lists them after the representative's address.
        db.execSQL("CREATE TABLE IF NOT EXISTS MAILADRESLER( ID_NO INTEGER PRIMARY KEY AUTOINCREMENT,  MAIL TEXT, DURUMU TEXT)");
        db.execSQL("INSERT INTO MAILADRESLER (MAIL) VALUES ('eski@firma.example'), ('satis@firma.example')");
        db.close();
        Kartela form = formAc();
        firmaGir(form, "Moda Tekstil", "Hans Weber", "hans@moda.example");
        satirEkle(form, "KR0001");
        // The colour is typed after the first line exists, so only KR0002 gets it, and the server
        // receives "Lacivert 5" without the '#'.
        yaz(form.findViewById(R.id.Renk), "Lacivert #5");
        satirEkle(form, "KR0002");

        form.findViewById(R.id.MailG).performClick();
        MailGonder mail = form.mailgonder;
        assertEquals(3, mail.listView.getCount());
        assertEquals("hans@moda.example", mail.listView.getItemAtPosition(0));
        yaz(mail.MailAdres, "mudur@firma.example");
        enter(mail.MailAdres);
        kaydirTikla(mail.listView, 1, 0);
        assertEquals("[hans@moda.example, satis@firma.example, mudur@firma.example]", mail.mailler.toString());
        assertEquals("satis@firma.example;mudur@firma.example;", sorgu("SELECT MAIL FROM MAILADRESLER ORDER BY ID_NO"));

        mail.btngonder.performClick();
        // The send runs in the background, so the test waits until the header's DURUM reads "Yes".
        bekle(() -> "Yes".equals(sorgu("SELECT DURUM FROM FUAR_KARTELA_UST").replace(";", "")));
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // The server already held ids 1 to 3, so this form became record 4, and that id is stored
        // locally.
        assertEquals("4;", sorgu("SELECT SVR_ID_NO FROM FUAR_KARTELA_UST"));
        assertEquals("4|Moda Tekstil|Hans Weber|İzmir", sunucuSorgu("SELECT ID_NO, FIRMA_ADI, TEMSIL_KISI, LOKASYON FROM FUAR WHERE ID_NO > 3"));
        // Ordered by the server's row id, KR0002 comes before KR0001, so the lines reach the
        // server newest first.
        assertEquals("KR0002|Hanger|Lacivert 5|1\nKR0001|Hanger||1",
                sunucuSorgu("SELECT BARKOD, KARTELA, RENK, MIKTAR FROM FUAR_DETAY WHERE ID_NO = 4 ORDER BY ID"));
        File[] giden = new File(veri, "outbox").listFiles();
        assertEquals(1, giden.length);
        String eposta = new String(Files.readAllBytes(giden[0].toPath()), "UTF-8");
        assertTrue(eposta, eposta.contains("To: hans@moda.example,satis@firma.example,mudur@firma.example"));
        assertTrue(eposta, eposta.contains("KR0001"));

        // Sent again from the same open form, the same server record is updated.
        form.findViewById(R.id.MailG).performClick();
        form.mailgonder.btngonder.performClick();
        bekle(() -> new File(veri, "outbox").listFiles().length == 2);
        bekle(() -> ShadowToast.shownToastCount() == 2);
        // MAX(ID_NO) staying at 4 shows that the second send updated record 4 instead of creating
        // record 5.
        assertEquals("4", sunucuSorgu("SELECT MAX(ID_NO) FROM FUAR"));
        for (File f : new File(veri, "outbox").listFiles()) {
            assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("Kartela Formu 4 -"));
        }

        Liste liste = listeAc();
        assertTrue(((CheckBox) liste.ListUst.getAdapter().getView(0, null, liste.ListUst).findViewById(R.id.chkserver)).isChecked());

        // Reopened and sent again, the same server record is updated.
        listeTikla(liste.ListUst, 0);
        Kartela tekrar = acilan(liste, Kartela.class);
        tekrar.findViewById(R.id.MailG).performClick();
        tekrar.mailgonder.btngonder.performClick();
        bekle(() -> new File(veri, "outbox").listFiles().length == 3);
        bekle(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("4", sunucuSorgu("SELECT MAX(ID_NO) FROM FUAR"));
        // Record 4 still has two detail rows after three sends, so a resend does not add the lines
        // again.
        assertEquals("2", sunucuSorgu("SELECT COUNT(*) FROM FUAR_DETAY WHERE ID_NO = 4"));
        assertEquals("4;", sorgu("SELECT SVR_ID_NO FROM FUAR_KARTELA_UST"));
    }
}
