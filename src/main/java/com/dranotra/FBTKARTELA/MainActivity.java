/*
 * Main menu screen. onCreate loads the server address, personnel number, token, Aid and KalanGun
 * from ADSDB into the static Bilgiler fields. It then runs three fetches in a fixed order: the
 * FUAR_LOKASYON table refresh, the country list, and the logo. Each fetch needs the Bilgiler
 * values set just before it. The click handlers first pass through the PersonelKontrol gate,
 * except the settings, pattern-info and test screens. They then open other activities with
 * FLAG_ACTIVITY_CLEAR_TOP. Button labels switch between English and Turkish on every resume.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    Button btnLokasyon,btnKartela,btnFormList,btnAyar,btnDsn;
    ADSDB adsdb;
    LokasyonKayit lokasyonkayit;
    ImageView logoImage;
    /**
     * Static so the Picasso target below can reach it. LogoGetir sets it before the download
     * result can be written to it.
     */
    public static  File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (adsdb == null) {
            adsdb = new ADSDB(this);
        }
        // Every URL built later starts from this value. For example, a stored server "S" becomes
        // "S/app", and the country request then goes to "S/app/Mobile/ulkelist.php?...".
        Bilgiler.adres = adsdb.ServerIPGet() + "/app";
        Bilgiler.PersonelNo = adsdb.AyarlarGetir("KulNo");
        Bilgiler.Token = adsdb.AyarlarGetir("Token");
        Bilgiler.Aid = adsdb.AyarlarGetir("Aid");
        Bilgiler.KalanGun = adsdb.AyarlarGetir("KalanGun");


        btnLokasyon = (Button) findViewById(R.id.btnLokasyon);
        btnKartela = (Button) findViewById(R.id.btnKartela);
        btnFormList = (Button) findViewById(R.id.btnFormList);
        btnDsn = (Button) findViewById(R.id.btnDsn);
        btnAyar = (Button) findViewById(R.id.btnAyar);
        logoImage = (ImageView) findViewById(R.id.logoImage);

        // Runs before UlkeDataGetir and LogoGetir. Each of the three waits for its own reply
        // before the next one starts.
        LokasyonGuncelle();
        UlkeDataGetir();
        LogoGetir();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, not only in onCreate, so a language changed on another screen
        // shows when the user returns. btnLokasyon is not relabelled here.
        DilGetir();
    }

    public void DilGetir() {
        if (Bilgiler.dil(MainActivity.this).equals("En")) {
            btnKartela.setText("Hanger Form");
            btnFormList.setText("Form List");
            btnDsn.setText("Hanger Info");
            btnAyar.setText("Settings");
        } else {
            btnKartela.setText("Kartela Formu");
            btnFormList.setText("Form Listesi");
            btnDsn.setText("Kartela Bilgisi");
            btnAyar.setText("Ayarlar");
        }
    }

    public void LogoGetir(){
        // The timestamp is added as a dummy query string, so each call asks for a different URL
        // and does not hit Picasso's cache for an earlier logo.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Picasso.with(MainActivity.this).load(Bilgiler.adres+"/Resimler/T" + Bilgiler.Aid + "/LOGO_2.png?" + timeStamp).into(target);
        // Any copy saved by an earlier run is shown straight away. The download, if it arrives,
        // overwrites the file and the image in the target callback.
        file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "LOGO_2.png");
        if (file.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            logoImage.setImageBitmap(bmp);
        }
    }

    /**
     * Kept in a field because Picasso holds targets only weakly. A Target created inline could be
     * collected before its callback runs.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The old file is deleted and recreated, so the saved PNG always holds the newest
            // download. The quality argument of 100 has no effect for the lossless PNG format.
            if(file.exists()){
                file.delete();
            }
            try {

                file.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.flush();
                ostream.close();
                logoImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Waits on the calling thread for the HTTP task. A non-empty reply replaces the rows of
     * UlkeListe. UlkeListeAcenta is only created here, never filled.
     */
    public void UlkeDataGetir(){

        if (Bilgiler.UlkeListe == null) {
            Bilgiler.UlkeListe = new ArrayList<Bilgiler.UlkeKayit>();
        }
        if (Bilgiler.UlkeListeAcenta == null) {
            Bilgiler.UlkeListeAcenta = new ArrayList<Bilgiler.UlkeKayit>();
        }

        if (Bilgiler.Ulkeadaptor == null) {
            // The adapter wraps this same UlkeListe object. For that reason the list below is
            // cleared and refilled in place rather than replaced, which keeps the adapter in step.
            Bilgiler.Ulkeadaptor = new AdapterUlkeList(this, Bilgiler.UlkeListe);
        }

        httpbaglanti getir_ulke = new httpbaglanti(this);
        try {
            String adres = Bilgiler.adres + "/Mobile/ulkelist.php?";
            // Only query parameters are set, so getEncodedQuery gives just
            // "islem=ulkelist&sidno=...&stoken=..." with values percent-encoded. It is appended
            // after the "?" already in adres.
            String query = new Uri.Builder()
                    .appendQueryParameter("islem", "ulkelist")
                    .appendQueryParameter("sidno", Bilgiler.Aid)
                    .appendQueryParameter("stoken", Bilgiler.Token).build().getEncodedQuery();
            String sonuc_ulke = getir_ulke.execute(adres + query).get();
            JSONObject ULKE_LISTJ = new JSONObject(sonuc_ulke);
            JSONArray ULKE_LIST = ULKE_LISTJ.getJSONArray("ULKE_LIST");
            if (ULKE_LIST.length() > 0) {
                // The list is cleared before parsing. If a row lacks one of the four keys,
                // getString throws, the loop stops, and only the rows added so far remain.
                // notifyDataSetChanged is then skipped.
                Bilgiler.UlkeListe.clear();
                for (int i = 0; i < ULKE_LIST.length(); i++) {
                    JSONObject data = ULKE_LIST.getJSONObject(i);
                    Bilgiler.UlkeListe.add(new Bilgiler.UlkeKayit(data.getString("ULKE_NO"), data.getString("ULKE_ADI"), data.getString("ULKE_ADI_ENG"), data.getString("ULKE_KODU")));
                }

                // A separate ArrayList of the same row objects, so later clearing or filtering of
                // UlkeListe does not change it.
                Bilgiler.UlkeListeFull = new ArrayList<Bilgiler.UlkeKayit>(Bilgiler.UlkeListe);
            }

            Bilgiler.Ulkeadaptor.notifyDataSetChanged();
        } catch (
                InterruptedException e
                )

        {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void LokasyonGuncelle(){
        SQLiteDatabase db=adsdb.getWritableDatabase();
        // Ensures the table exists before the DELETE and INSERTs below. On first install this is
        // what creates it.
        db.execSQL("CREATE TABLE IF NOT EXISTS FUAR_LOKASYON( ID_NO INTEGER PRIMARY KEY AUTOINCREMENT,  LOKASYON TEXT, USTNO INTEGER, SAYI INTEGER, KEYNO TEXT)");
        db.close();
        httpbaglanti getir_lok = new httpbaglanti(this);
        try {
            String adres = Bilgiler.adres + "/Mobile/LokasyonList.php?";
            String query = new Uri.Builder()
                    .appendQueryParameter("sidno", Bilgiler.Aid)
                    .appendQueryParameter("stoken", Bilgiler.Token).build().getEncodedQuery();
            // get() blocks until the task delivers its reply string. An interrupted wait or a
            // failed task ends in the catch blocks with the table unchanged.
            String lokasyon_sonuc = getir_lok.execute(adres + query).get();

                    JSONObject LOKASYON_LISTJ = new JSONObject(lokasyon_sonuc);
                    JSONArray LOKASYON_LIST = LOKASYON_LISTJ.getJSONArray("LOKASYON_LIST");
                    // An empty LOKASYON_LIST keeps the rows already stored. Only a non-empty reply
                    // wipes and reloads the table.
                    if (LOKASYON_LIST.length() > 0) {

                        SQLiteDatabase db_del=adsdb.getWritableDatabase();
                        db_del.execSQL("DELETE FROM FUAR_LOKASYON");
                        db_del.close();
                        for (int i = 0; i < LOKASYON_LIST.length(); i++) {

                            JSONObject data = LOKASYON_LIST.getJSONObject(i);
                            String query_ekle = "INSERT INTO FUAR_LOKASYON (LOKASYON,USTNO,SAYI,KEYNO) VALUES (?,?,?,?)";
                            SQLiteDatabase db_ekle = adsdb.getWritableDatabase();
                            // Values are bound as parameters. USTNO is filled from the reply's
                            // "idLOKASYON" key. Numeric text in USTNO and SAYI is stored as
                            // integers through SQLite's INTEGER column affinity.
                            db_ekle.execSQL(query_ekle, new Object[]{data.getString("LOKASYON"), data.getString("idLOKASYON"), data.getString("SAYI"), data.getString("KEYNO")});
                            db_ekle.close();


                        }
                    }
        } catch (
                InterruptedException e
                )

        {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when KulNo is non-empty and KalanGun parses to 1 or more. For example,
     * KalanGun "0" shows the expired message and returns false. An empty KulNo returns false with
     * no dialog here.
     */
    public Boolean PersonelKontrol(){
        // PersonelAdi and PersonelNo are re-read from settings on each check, so a login saved on
        // the settings screen counts without restarting. KalanGun is not re-read; it keeps the
        // value loaded in onCreate.
        Bilgiler.DBKontrol(MainActivity.this);
        Bilgiler.PersonelAdi = adsdb.AyarlarGetir("KulAdSoyad");
        Bilgiler.PersonelNo = adsdb.AyarlarGetir("KulNo");
        Boolean popupCevap = false;
        if (Bilgiler.PersonelNo.length() == 0) {
            return false;
        } else {
            popupCevap = true;
        }
        if (popupCevap) {
            if( Integer.parseInt(Bilgiler.KalanGun)  < 1){
                UyariGoster(Bilgiler.DilSureDoldu(this));
                popupCevap = false;
            }
            else{
                popupCevap = true;
            }
        }

        return popupCevap;
    }
    public void KartelaListClick(View v) {
        if (!PersonelKontrol()) {
            UyariGoster(Bilgiler.dilUyariAyarlar(this)); return;
        }


        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Test");
        // The dialog is left showing and stored in the shared Bilgiler.pd, so the screen being
        // opened can cancel it once its data is loaded.
        Bilgiler.pd =new ProgressDialog(this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();
        Intent intent = new Intent(this, KartelaList.class);
        // If the target activity is already in the back stack, the activities above it are
        // finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void StokListListClick(View v) {
        if (!PersonelKontrol()) {
            UyariGoster(Bilgiler.dilUyariAyarlar(this)); return;
        }


        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Test");
        Bilgiler.pd =new ProgressDialog(this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();
        Intent intent = new Intent(this, StokList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void SiparisListListClick(View v) {
        if (!PersonelKontrol()) {
            UyariGoster(Bilgiler.dilUyariAyarlar(this)); return;
        }


        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Test");
        Bilgiler.pd =new ProgressDialog(this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();
        Intent intent = new Intent(this, SiparisList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    /**
     * There is no PersonelKontrol gate, so settings open even with no login, which is how KulNo
     * can first be set. DesebBilgisiClick and DenemeClick are ungated as well.
     */
    public void AyarlarClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Deneme");
        Intent intent = new Intent(this,AyarlarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void KartelaClick(View v) {
        if (!PersonelKontrol()) {
            UyariGoster(Bilgiler.dilUyariAyarlar(this)); return;
        }
        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Deneme");
        Intent intent = new Intent(this,Kartela.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void ListeClick(View v) {
        if (!PersonelKontrol()) {
            UyariGoster(Bilgiler.dilUyariAyarlar(this)); return;
        }
        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Deneme");
        Intent intent = new Intent(this,Liste.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void DesebBilgisiClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Deneme");
        Intent intent = new Intent(this,DesenBilgisi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void DenemeClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putString("Test", "Deneme");
        Intent intent = new Intent(this,Deneme2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivity(intent);
    }

    public void LokasyonClick(View v) {
        // Created lazily once and reused on later clicks.
        if (lokasyonkayit == null) {
            lokasyonkayit = new LokasyonKayit(this);
        }
        // DialogLokasyonKayit returns the dialog it shows. When it is dismissed, the button label
        // is refreshed from whatever location ADSDB now holds.
        lokasyonkayit.DialogLokasyonKayit(MainActivity.this, "").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnLokasyon.setText(adsdb.LokasyonAdi());
            }
        });
    }

    public void UyariGoster(String uyari) {
        String baslik = "Uyarı";
        if (Bilgiler.dil(this).equals("En")) {
            baslik = "Warning";
        }
        // A positive button with a null listener just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(baslik)
                .setMessage(uyari)
                .setPositiveButton("Ok", null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
