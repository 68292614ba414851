/*
 * Tests filling in a kartela form. In the company dialog it picks a location and a country, checks
 * that the company is required, and checks auto-completion from an earlier form. It then adds,
 * annotates, deletes and describes the form's lines. Two helpers read the local header and line
 * tables back as text.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class KartelaFormuTest extends TestOrtami {

    /**
     * Returns the lines oldest first, each as six columns joined by "|". String concatenation
     * turns a NULL column into "null", so a line without a note ends in "|null".
     */
    String[] satirlar() {
        Cursor c = new ADSDB(app).getReadableDatabase().rawQuery(
                "SELECT DENEME_NO, RENK, MIKTAR, BIRIM, KARTELA, ALTACIKLAMA FROM FUAR_KARTELA_ALT ORDER BY ID_ALTNO", null);
        String[] sonuc = new String[c.getCount()];
        while (c.moveToNext()) {
            sonuc[c.getPosition()] = c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3)
                    + "|" + c.getString(4) + "|" + c.getString(5);
        }
        c.close();
        return sonuc;
    }

    String ustAlan(String alan) {
        // The column name is pasted into the SQL and only the first header row is read, so callers
        // should check a table that holds one form.
        Cursor c = new ADSDB(app).getReadableDatabase().rawQuery("SELECT " + alan + " FROM FUAR_KARTELA_UST", null);
        c.moveToFirst();
        String deger = c.getString(0);
        c.close();
        return deger;
    }

    @Test
    public void firmaBilgisiSecilir() {
        girisYap("ayse", "ayse123");
        Kartela form = formAc();
        form.findViewById(R.id.FirmaButton).performClick();
        // The test builds the location screen itself and places it in the company dialog, which
        // gives it direct access to the location list and dialog.
        LokasyonActivity lokasyon = new LokasyonActivity(form);
        form.firmaBilgi.lokasyonactivity = lokasyon;

        // İstanbul, then Salon 2, which has no sub-locations.
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnLokasyon).performClick();
        assertEquals(2, lokasyon.listViewLokasyon.getCount());
        // Row 0, İstanbul, opens its sub-locations. Row 1 there, Salon 2, has none, so the choice
        // ends and the button shows the path joined with "/".
        listeTikla(lokasyon.listViewLokasyon, 0);
        listeTikla(lokasyon.listViewLokasyon, 1);
        assertEquals("İstanbul/Salon 2", metin(FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnLokasyon)));

        // İstanbul, then Other with a typed name.
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnLokasyon).performClick();
        listeTikla(lokasyon.listViewLokasyon, 0);
        lokasyon.dialog.findViewById(R.id.btnOther).performClick();
        AlertDialog diger = ShadowAlertDialog.getLatestAlertDialog();
        yaz(shadowOf(diger).getView(), "Hol B");
        // The typed name is confirmed with that dialog's negative button, and idle lets the result
        // reach the company dialog.
        diger.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("İstanbul/Hol B", metin(FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnLokasyon)));

        // Country list filtered by the typed start of the name.
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnUlke).performClick();
        UlkeActivity ulke = form.firmaBilgi.ulkeactivity;
        yaz(ulke.txtUlke, "ge");
        // "ge" matches two countries by the start of their name; row 1 is Georgia, which is later
        // stored with the code "GE".
        assertEquals(2, ulke.listViewUlke.getCount());
        listeTikla(ulke.listViewUlke, 1);
        assertEquals("Georgia", metin(FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.btnUlke)));

        // Done with no company warns and keeps the dialog.
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.BtnDone).performClick();
        assertEquals("Enter the company", sonUyari());
        assertTrue(FirmaBilgi.dialogFirmaBilgi.isShowing());

        yaz(FirmaBilgi.Firma, "Moda Tekstil");
        yaz(FirmaBilgi.TemsilGelen, "Hans Weber");
        yaz(FirmaBilgi.TemsilTel, "+49 30 1234");
        yaz(FirmaBilgi.TemsilMail, "hans@moda.example");
        FirmaBilgi.dialogFirmaBilgi.findViewById(R.id.BtnDone).performClick();
        idle();
        assertEquals("Moda Tekstil", metin(form.findViewById(R.id.FirmaButton)));
        assertEquals("İstanbul/Hol B", ustAlan("LOKASYON_ADI"));
        assertEquals("GE", ustAlan("ULKE_KODU"));

        // A new form: the company's earlier representative comes with the auto-complete pick.
        Kartela yeni = formAc();
        yeni.findViewById(R.id.FirmaButton).performClick();
        FirmaBilgi.Firma.requestFocus();
        FirmaBilgi.Firma.setText("Mo");
        // Suggestions are filtered off the main thread, so the test waits for the one match for
        // "Mo" before opening the drop-down.
        bekle(() -> FirmaBilgi.Firma.getAdapter().getCount() == 1);
        FirmaBilgi.Firma.showDropDown();
        idle();
        FirmaBilgi.Firma.setListSelection(0);
        // Completing the pick fills in the representative, mail and phone saved with the earlier
        // form.
        FirmaBilgi.Firma.performCompletion();
        assertEquals("Moda Tekstil", metin(FirmaBilgi.Firma));
        assertEquals("Hans Weber", metin(FirmaBilgi.TemsilGelen));
        assertEquals("hans@moda.example", metin(FirmaBilgi.TemsilMail));
        assertEquals("+49 30 1234", metin(FirmaBilgi.TemsilTel));
    }

    @Test
    public void satirlarGirilir() throws Exception {
        girisYap("ayse", "ayse123");
        Kartela form = formAc();

        satirEkle(form, "KR0001");
        assertEquals("Enter the company", sonUyari());
        firmaGir(form, "Moda Tekstil", "Hans Weber", "hans@moda.example");

        form.findViewById(R.id.Kartela).performClick();
        // Item 1 of this dialog stores "Sample" in KARTELA, and item 2 of the unit dialog below
        // stores "Kg".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        yaz(form.findViewById(R.id.Renk), "Lacivert");
        yaz(form.findViewById(R.id.Miktar), "2");
        form.findViewById(R.id.MiktarBirim).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        yaz(form.findViewById(R.id.txtRaf), "KR0001");
        // Enter in Miktar adds a line with quantity 2. The next line keeps the colour, unit and
        // type, but its quantity goes back to 1.
        enter(form.findViewById(R.id.Miktar));
        satirEkle(form, "KR0002");
        assertEquals("", metin(form.findViewById(R.id.txtRaf)));

        enter(form.findViewById(R.id.Renk));
        // Enter with an empty code field shows a warning instead of adding a line.
        assertEquals("Enter the hanger no", sonUyari());

        barkodOkut(form, "KR0003");
        String[] satir = satirlar();
        assertEquals(3, satir.length);
        assertEquals("KR0001|Lacivert|2|Kg|Sample|null", satir[0]);
        assertEquals("KR0002|Lacivert|1|Kg|Sample|null", satir[1]);
        assertEquals("KR0003|Lacivert|1|Kg|Sample|null", satir[2]);
        assertEquals(3, form.listViewAlt.getCount());

        // A long press adds a note to the line.
        form.listViewAlt.getOnItemLongClickListener().onItemLongClick(form.listViewAlt, null, 0, 0);
        EditText not = form.DialogAciklama.dialog.findViewById(R.id.txtAltAciklama);
        yaz(not, "Acil");
        form.DialogAciklama.dialog.findViewById(R.id.BtnTamam).performClick();
        idle();
        assertEquals("KR0003|Lacivert|1|Kg|Sample|Acil", satirlar()[2]);

        // A swipe deletes a line (the newest is on top).
        kaydirTikla(form.listViewAlt, 1, 0);
        assertEquals(2, satirlar().length);
        assertEquals("KR0001", satirlar()[0].split("\\|")[0]);
        assertEquals("KR0003", satirlar()[1].split("\\|")[0]);

        // The description screen's text is saved on the form.
        form.findViewById(R.id.Klv).performClick();
        // The description screen is built from the intent the form started, so it receives the
        // same extras.
        AciklamaActivity aciklama = Robolectric.buildActivity(AciklamaActivity.class,
                shadowOf(form).peekNextStartedActivityForResult().intent).setup().get();
        yaz(aciklama.findViewById(R.id.txtAciklama), "Numune kargoyla");
        aciklama.findViewById(R.id.BtnDone).performClick();
        assertTrue(aciklama.isFinishing());
        // The form receives RESULT_OK with no data intent, and the typed description is then found
        // in TEMSIL_ACIKLAMA.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("Numune kargoyla", ustAlan("TEMSIL_ACIKLAMA"));
    }
}
