/*
 * Drives the hanger catalog, a hanger's record screen with its image menu, and the hanger info
 * screen against the local server's data, each test logging in first. The catalog is checked for
 * paging and for filtering by typed and scanned barcodes, and its scanner is checked for letting
 * go of the camera on pause. The image tests cover the three-item menu under full image rights and
 * the direct full-screen open without them. They also cover capture with upload on resume, delete,
 * and the warnings shown once the server process is gone.
 */
package com.dranotra.FBTKARTELA;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ListView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class KatalogTest extends TestOrtami {

    /**
     * Opens the catalog from a freshly set-up home screen; the caller must already have logged in.
     */
    KartelaList katalogAc() {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.KartelaListClick(null);
        return acilan(ana, KartelaList.class);
    }

    /**
     * The cast holds only for rows of the catalog's adapter.
     */
    static String kartelaNo(ListView liste, int sira) {
        return ((Adapter_KartelaListe.KartelaKayit) liste.getItemAtPosition(sira)).getDeger1();
    }

    @Test
    public void katalogSayfalanirVeSuzulur() throws Exception {
        girisYap("ayse", "ayse123");
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.KartelaListClick(null);
        // The catalog is built through its own controller, not through acilan, so that it can be
        // paused and resumed later.
        ActivityController<KartelaList> kontrol = Robolectric.buildActivity(KartelaList.class, shadowOf(ana).getNextStartedActivity()).setup();
        KartelaList katalog = kontrol.get();
        // listViewKartela is a static field, so it belongs to the catalog that was set up last.
        ListView liste = KartelaList.listViewKartela;
        assertEquals(20, liste.getCount());
        assertEquals("KR0001", kartelaNo(liste, 0));

        // Selecting row 18, near the end of the first 20, loads the next page, which adds 6 rows
        // ending at KR0026.
        liste.setSelection(18);
        idle();
        assertEquals(26, liste.getCount());
        assertEquals("KR0026", kartelaNo(liste, 25));

        // Opens the filter fields; Enter on the barcode field then runs the filter.
        katalog.FilitreClick(null);
        yaz(KartelaList.filBarkodNo, "KR0012");
        enter(KartelaList.filBarkodNo);
        assertEquals(1, liste.getCount());
        assertEquals("KR0012", kartelaNo(liste, 0));

        // A scanned code goes through the same filter as a typed one.
        barkodOkut(katalog, "KR0020");
        assertEquals(1, liste.getCount());
        assertEquals("KR0020", kartelaNo(liste, 0));

        // The open scanner lets the camera go while the screen is in the background.
        DecoratedBarcodeView tarayici = katalog.findViewById(R.id.barcode_scanner);
        // Opening the scanner takes the camera, pause must release it, and resume must take it
        // again.
        katalog.FilitreKameraClick(null);
        assertNotNull(tarayici.getBarcodeView().getCameraInstance());
        kontrol.pause();
        assertNull(tarayici.getBarcodeView().getCameraInstance());
        kontrol.resume();
        assertNotNull(tarayici.getBarcodeView().getCameraInstance());
    }

    @Test
    public void kayitVeResimMenusu() throws Exception {
        girisYap("ayse", "ayse123");
        KartelaList katalog = katalogAc();
        // Position 1 is KR0002, whose number is the record screen's first pair.
        listeTikla(KartelaList.listViewKartela, 1);
        KartelaTanim kayit = acilan(katalog, KartelaTanim.class);
        assertEquals(6, kayit.listView.getCount());
        assertEquals("Kartela No", ((Adapter_KartelaTanim.DataKayit) kayit.listView.getItemAtPosition(0)).getDeger1());
        assertEquals("KR0002", ((Adapter_KartelaTanim.DataKayit) kayit.listView.getItemAtPosition(0)).getDeger2());

        kayit.findViewById(R.id.imgKartela).performClick();
        // Under the first user's rights, an image tap shows a three-item menu, and item 0 opens
        // full screen.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, menu.getListView().getCount());
        shadowOf(menu).clickOnItem(0);
        Intent tamEkran = shadowOf(kayit).getNextStartedActivity();
        // Only the part before the query string is checked.
        assertTrue(tamEkran.getStringExtra("ResimYol").contains("/app/Resimler/T7/Img2.jpg?"));
        assertEquals("Gizle", tamEkran.getStringExtra("MenuDurum"));

        // Without the image rights a tap goes straight to full screen.
        girisYap("mehmet", "mehmet123");
        // A new home screen and catalog are opened after the login changes.
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ana.KartelaListClick(null);
        KartelaList katalog2 = acilan(ana, KartelaList.class);
        listeTikla(KartelaList.listViewKartela, 1);
        KartelaTanim kayit2 = acilan(katalog2, KartelaTanim.class);
        kayit2.findViewById(R.id.imgKartela).performClick();
        resimgoster goster = acilan(kayit2, resimgoster.class);
        assertFalse(goster.btnResimCek.isShown());
        ImageView resim = goster.findViewById(R.id.imgResim);
        // The picture arrives asynchronously, so the looper runs until a bitmap is set.
        bekle(() -> resim.getDrawable() instanceof BitmapDrawable);

        // With the delete right alone, the second item deletes.
        sunucuSorgu("UPDATE KULLANICI SET YETKI_RES_SIL = 'Evet' WHERE KUL_ADI = 'mehmet'");
        // A new record screen is built from the same intent, so it reads the changed right.
        KartelaTanim kayit3 = Robolectric.buildActivity(KartelaTanim.class, kayit2.getIntent()).setup().get();
        kayit3.findViewById(R.id.imgKartela).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Resim Silinsin Mi?", sonUyari());
        assertNull(shadowOf(kayit3).getNextStartedActivity());

        // Back on the list with the server gone, the refreshed list is emptied.
        sunucu.destroy();
        sunucu.waitFor();
        // Delivers the result the catalog gets when the record screen returns; the refresh fails,
        // and the list is left empty.
        katalog2.onActivityResult(235, Activity.RESULT_OK, null);
        assertEquals(0, KartelaList.listViewKartela.getCount());
    }

    @Test
    public void resimEklenirVeSilinir() throws Exception {
        girisYap("ayse", "ayse123");
        kameraVar();
        KartelaList katalog = katalogAc();
        // Position 4 is the fifth hanger, whose image file does not exist on the server yet.
        listeTikla(KartelaList.listViewKartela, 4);
        Intent kayitIntent = shadowOf(katalog).getNextStartedActivity();
        ActivityController<KartelaTanim> kontrol = Robolectric.buildActivity(KartelaTanim.class, kayitIntent).setup();
        KartelaTanim kayit = kontrol.get();
        // veri is the server's data folder, so the upload can be checked on disk.
        File sunucudaki = new File(veri, "Resimler/T7/Img5.jpg");
        assertFalse(sunucudaki.exists());

        kayit.findViewById(R.id.imgKartela).performClick();
        // Under full rights, item 1 opens the image screen, which asks for the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        resimgoster goster = acilan(kayit, resimgoster.class);
        // The camera waits for its permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(goster).getNextStartedActivityForResult().intent.getAction());
        shadowOf((Application) app).grantPermissions("android.permission.CAMERA");
        goster.onRequestPermissionsResult(67, new String[]{"android.permission.CAMERA"}, new int[]{0});
        Intent kamera = shadowOf(goster).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", kamera.getAction());
        // The capture intent must carry an output Uri for the photo file.
        assertNotNull(kamera.getParcelableExtra("output"));
        // A small blank JPEG is written to the screen's chosen path before the result arrives.
        Bitmap foto = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(goster.mCurrentPhotoPath)) {
            foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(goster).receiveResult(kamera, Activity.RESULT_OK, null);
        // With a photo present, the image screen closes and leaves the Kaydet flag for the record
        // screen.
        assertTrue(goster.isFinishing());
        assertEquals("Kaydet", Bilgiler.ResimKayit);

        // Resuming the record screen uploads the photo, then clears the flag; the server file must
        // equal the Base64 data the app held.
        kontrol.pause().resume();
        assertEquals("", Bilgiler.ResimKayit);
        assertArrayEquals(Base64.decode(Bilgiler.filedata, Base64.DEFAULT), Files.readAllBytes(sunucudaki.toPath()));

        kayit.findViewById(R.id.imgKartela).performClick();
        // Item 2 is delete, and the confirm dialog's positive button carries it out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(sunucudaki.exists());

        // A photo that can't be uploaded is told of.
        sunucu.destroy();
        sunucu.waitFor();
        // Setting the flag again makes the next resume attempt an upload, which now fails.
        Bilgiler.ResimKayit = "Kaydet";
        kontrol.pause().resume();
        assertEquals("Could not connect to the server", sonUyari());
    }

    @Test
    public void kartelaBilgisi() {
        girisYap("ayse", "ayse123");
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hanger info screen opens from the home screen's btnDsn button.
        ana.findViewById(R.id.btnDsn).performClick();
        DesenBilgisi bilgi = acilan(ana, DesenBilgisi.class);

        yaz(bilgi.editDesenNo, "KR9999");
        enter(bilgi.editDesenNo);
        // An unknown number shows the server's message and leaves the list empty.
        assertEquals("Hanger not found", sonUyari());
        assertEquals(0, bilgi.listViewKartela.getCount());

        yaz(bilgi.editDesenNo, "KR0003");
        enter(bilgi.editDesenNo);
        // A known number gives five rows, the second of which is the composition.
        assertEquals(5, bilgi.listViewKartela.getCount());
        Adapter_KarList.DataKayit kompozisyon = (Adapter_KarList.DataKayit) bilgi.listViewKartela.getItemAtPosition(1);
        assertEquals("Composition", kompozisyon.getAd());
        assertEquals("%100 Keten", kompozisyon.getDeger());
        bekle(() -> bilgi.imgDesen.getDrawable() instanceof BitmapDrawable);

        bilgi.imgDesen.performClick();
        Intent tamEkran = shadowOf(bilgi).getNextStartedActivity();
        assertEquals(resimgoster.class.getName(), tamEkran.getComponent().getClassName());
        // A tap starts the same full-screen screen as the catalog does, with this hanger's image
        // path.
        assertTrue(tamEkran.getStringExtra("ResimYol").contains("/app/Resimler/T7/Img3.jpg?"));
    }
}
