/*
 * Drives the stock movement list, stock in and out entry, and the order list and order screen
 * against the local server. Each step is checked both on screen and in the server's tables, read
 * through sunucuSorgu. Small helpers turn a button and an index into a dialog choice, confirm the
 * latest dialog, and round-trip the note screen, so each test reads as a sequence of user steps.
 * The last steps of a test stop the server to check the warnings and the emptied lists.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StokSiparisTest extends TestOrtami {

    /**
     * Holds the home screen that started the list under test.
     */
    MainActivity ana;

    /**
     * Builds a fresh row view and returns the drawable resource id its icon was created from, or 0
     * when the row has no icon.
     */
    static int ikon(ListView liste, int sira) {
        ImageView resim = liste.getAdapter().getView(sira, null, liste).findViewById(R.id.listresim);
        return resim.getDrawable() == null ? 0 : shadowOf(resim.getDrawable()).getCreatedFromResId();
    }

    /**
     * Logs in first, so every stock test starts from the same user.
     */
    StokList stokListesiAc() {
        girisYap("ayse", "ayse123");
        ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.StokListListClick(null);
        return acilan(ana, StokList.class);
    }

    /**
     * The button opens a list dialog; the item at the given index is clicked, and the looper is
     * run so any work it starts can finish.
     */
    static void sec(View dugme, int sira) {
        dugme.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sira);
        idle();
    }

    static void evet() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The note screen, started by the given button, with the typed text and Done. */
    static void notGir(Activity ekran, View dugme, String not) {
        // Robolectric does not pass results between activities built separately, so RESULT_OK is
        // delivered to the opener by hand, with the intent the button started.
        dugme.performClick();
        Intent intent = shadowOf(ekran).getNextStartedActivity();
        AciklamaActivity aciklama = Robolectric.buildActivity(AciklamaActivity.class, intent).setup().get();
        yaz(aciklama.findViewById(R.id.txtAciklama), not);
        aciklama.findViewById(R.id.BtnDone).performClick();
        shadowOf(ekran).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void stokListesi() throws Exception {
        StokList liste = stokListesiAc();
        // There are two movements: row 0 shows the minus icon and row 1 the plus icon.
        assertEquals(2, liste.listView.getCount());
        assertEquals(R.drawable.eksi16, ikon(liste.listView, 0));
        assertEquals(R.drawable.arti16, ikon(liste.listView, 1));

        listeTikla(liste.listView, 1);
        StokIslem hareket = acilan(liste, StokIslem.class);
        assertEquals(2, hareket.listView.getCount());
        assertEquals("Merkez Depo", metin(hareket.btnDepo));
        assertEquals("İlk giriş", metin(hareket.btnAciklama));

        // Swipes row 1, taps its first menu item and confirms; afterwards the server holds only
        // the movement with IDNO 2.
        kaydirTikla(liste.listView, 1, 0);
        evet();
        assertEquals(1, liste.listView.getCount());
        assertEquals("2", sunucuSorgu("SELECT IDNO FROM STOK_HAREKET"));

        // Already gone on the server: its message is shown and the row stays.
        sunucuSorgu("DELETE FROM STOK_HAREKET");
        // The row's server record was deleted just above, so this delete attempt fails.
        kaydirTikla(liste.listView, 0, 0);
        evet();
        assertEquals("Kayıt bulunamadı", sonUyari());
        assertEquals(1, liste.listView.getCount());
    }

    @Test
    public void stokGirisi() throws Exception {
        StokList liste = stokListesiAc();
        // This is set before the screen opens, so the note checks below can tell the two notes
        // apart.
        Bilgiler.SiparisAciklama = "Sipariş notu";
        liste.StokGirsClick(null);
        StokIslem giris = acilan(liste, StokIslem.class);

        yaz(giris.txtBarkod, "KR0001");
        // With no store chosen, Enter is refused, and the server still holds its two movements.
        enter(giris.txtBarkod);
        assertEquals("Depo Seçmediniz", sonUyari());
        assertEquals("2", sunucuSorgu("SELECT COUNT(*) FROM STOK_HAREKET"));

        // Choosing a store creates movement 3 on the server straight away, as G with store 1 and
        // an empty note.
        sec(giris.btnDepo, 0);
        assertEquals("3|G|1|", sunucuSorgu("SELECT IDNO, GC, DEPOID, ACIKLAMA FROM STOK_HAREKET WHERE IDNO = 3"));
        yaz(giris.txtBarkod, "KR0001");
        enter(giris.txtBarkod);
        // The shelf is the next missing value; the unit, shelf and quantity are then filled in.
        assertEquals("Raf Girmediniz", sonUyari());
        sec(giris.btnBirim, 0);
        yaz(giris.txtRaf, "R5");
        yaz(giris.txtMiktar, "10");
        // Each Enter adds a line with the current shelf, quantity and unit, and the scanned code
        // adds the third line.
        yaz(giris.txtBarkod, "KR0001");
        enter(giris.txtBarkod);
        yaz(giris.txtBarkod, "KR0002");
        enter(giris.txtBarkod);
        barkodOkut(giris, "KR0003");
        assertEquals(3, giris.listView.getCount());
        assertEquals("KR0003|R5|10|Mt\nKR0002|R5|10|Mt\nKR0001|R5|10|Mt",
                sunucuSorgu("SELECT BARKOD, RAFADI, MIKTAR, BIRIM FROM STOK_HAREKET_DETAY WHERE IDNO = 3 ORDER BY DETAYIDNO DESC"));

        yaz(giris.txtBarkod, "XX1");
        enter(giris.txtBarkod);
        // An unknown barcode is reported in the screen's warning text rather than in a dialog.
        assertEquals("Barkod bulunamadı: XX1", metin(giris.txtUyari));

        // Row 0 is the newest line, KR0003, so deleting it leaves KR0002 and KR0001 on the server.
        kaydirTikla(giris.listView, 0, 0);
        evet();
        assertEquals(2, giris.listView.getCount());
        assertEquals("KR0002\nKR0001", sunucuSorgu("SELECT BARKOD FROM STOK_HAREKET_DETAY WHERE IDNO = 3 ORDER BY DETAYIDNO DESC"));

        // The stock note, never the order's, goes with the movement.
        assertEquals("", sunucuSorgu("SELECT ACIKLAMA FROM STOK_HAREKET WHERE IDNO = 3"));
        notGir(giris, giris.btnAciklama, "Raf sayımı");
        assertEquals("Raf sayımı", sunucuSorgu("SELECT ACIKLAMA FROM STOK_HAREKET WHERE IDNO = 3"));
        assertEquals("Raf sayımı", metin(giris.btnAciklama));
    }

    @Test
    public void stokCikisi() throws Exception {
        StokList liste = stokListesiAc();
        // An out movement, using the second store and the second unit.
        liste.StokCikisClick(null);
        StokIslem cikis = acilan(liste, StokIslem.class);
        sec(cikis.btnDepo, 1);
        sec(cikis.btnBirim, 1);
        yaz(cikis.txtRaf, "M1");
        yaz(cikis.txtMiktar, "3");
        yaz(cikis.txtBarkod, "KR0004");
        // Enter on the shelf field adds the line, after which the quantity field is set back to 1.
        enter(cikis.txtRaf);
        assertEquals("1", metin(cikis.txtMiktar));
        // The movement is C with store 2 and holds one detail line of 3 Adet.
        assertEquals("C|2|KR0004|3|Adet", sunucuSorgu("SELECT H.GC, H.DEPOID, D.BARKOD, D.MIKTAR, D.BIRIM FROM STOK_HAREKET H "
                + "JOIN STOK_HAREKET_DETAY D ON D.IDNO = H.IDNO WHERE H.IDNO = 3"));
    }

    @Test
    public void siparisler() throws Exception {
        girisYap("ayse", "ayse123");
        ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.SiparisListListClick(null);
        SiparisList liste = acilan(ana, SiparisList.class);
        // In order, the rows show no icon, carpi16 and check3.
        assertEquals(3, SiparisList.listView.getCount());
        assertEquals(0, ikon(SiparisList.listView, 0));
        assertEquals(R.drawable.carpi16, ikon(SiparisList.listView, 1));
        assertEquals(R.drawable.check3, ikon(SiparisList.listView, 2));
        // A reused row that showed check3 shows no icon for an order without a status.
        View eskiSatir = SiparisList.listView.getAdapter().getView(2, null, SiparisList.listView);
        View satir = SiparisList.listView.getAdapter().getView(0, eskiSatir, SiparisList.listView);
        assertNull(((ImageView) satir.findViewById(R.id.listresim)).getDrawable());

        // The third order opens with its company, representative, status and two lines.
        listeTikla(SiparisList.listView, 2);
        Siparis siparis = acilan(liste, Siparis.class);
        assertEquals("Moda Tekstil", metin(siparis.txtSipFirma));
        assertEquals("Hans Weber", metin(siparis.txtSipTemsilci));
        assertEquals("Gönderildi", metin(siparis.btnSipDurum));
        assertEquals(2, siparis.listView.getCount());
        assertEquals("KR0004", ((Adapter_Siparis.DataKayit) siparis.listView.getItemAtPosition(1)).getDeger1());

        // Choice 1 saves İptal Edildi with staff number 1 on the server, and the screen shows that
        // staff member's name.
        sec(siparis.btnSipDurum, 1);
        assertEquals("İptal Edildi|1", sunucuSorgu("SELECT DURUM, DURUM_PERSONEL_NO FROM FUAR WHERE ID_NO = 1"));
        assertEquals("İptal Edildi", metin(siparis.btnSipDurum));
        assertEquals("Ayşe Yılmaz", metin(siparis.txtDurumPersonel));

        sec(siparis.btnSipDurum, 0);
        assertEquals("Gönderildi", sunucuSorgu("SELECT DURUM FROM FUAR WHERE ID_NO = 1"));

        // Choice 2 clears both status and date on the server, and the button falls back to its
        // Sipariş Durumu label with no staff name.
        sec(siparis.btnSipDurum, 2);
        assertEquals("|", sunucuSorgu("SELECT DURUM, DURUMTARIH FROM FUAR WHERE ID_NO = 1"));
        assertEquals("Sipariş Durumu", metin(siparis.btnSipDurum));
        assertEquals("", metin(siparis.txtDurumPersonel));

        notGir(siparis, siparis.btnAciklama, "Kargo yolda");
        assertEquals("Kargo yolda", sunucuSorgu("SELECT DURUMACIKLAMA FROM FUAR WHERE ID_NO = 1"));
        assertEquals("Kargo yolda", metin(siparis.btnAciklama));

        // With the server gone, a status save warns, and the refreshed list is emptied.
        sunucu.destroy();
        // waitFor makes sure the process has ended before the next request.
        sunucu.waitFor();
        sec(siparis.btnSipDurum, 0);
        assertEquals("Could not connect to the server", sonUyari());
        // Returning from an order refreshes the list, which ends empty because no server is
        // running.
        liste.onActivityResult(235, Activity.RESULT_OK, null);
        assertEquals(0, SiparisList.listView.getCount());
    }
}
