/*
 * Shows one record's detail rows and its picture, and lets the user view, replace or delete that
 * picture on the server. onCreate reads idNo and idNoVaryant from the starting Intent. It then has
 * ListDoldur post a select_row request, which fills the shared list behind the adapter and sets
 * the two static permission flags. Picasso loads the picture on the first onResume. Tapping the
 * picture opens ResimCMenu, whose choices depend on those flags. Every server call posts JSON to
 * KartelaList.php, waits for the reply with get(), and then reads its DATALIST field.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KartelaTanim extends Activity {

    ImageView imgKartela;
    SwipeMenuListView listView;
    /**
     * Both ids start as "0" and are replaced in onCreate by the Intent's extras; a missing key
     * leaves null here.
     */
    String idNo = "0";
    String idNoVaryant = "0";
    /**
     * Holds "Evet" only between onCreate and the first onResume, so the picture is loaded once per
     * activity instance rather than on every resume.
     */
    String formilkacilis = "";
    ADSDB adsdb;
    /**
     * Set in the first onResume and passed unchanged to resimgoster by ResimTamEkran and
     * ResimYukle.
     */
    String ResimYol;
    /**
     * Static, so these keep the values from the last ListDoldur reply across activity instances;
     * only the exact text "Evet" adds the matching menu item.
     */
    public static String YetkiResEkle = "";
    public static String YetkiResSil = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartela_tanim);

        imgKartela= (ImageView) findViewById(R.id.imgKartela);


        listView = (SwipeMenuListView) findViewById(R.id.ListView);
        // A fresh list and adapter replace the shared ones in Bilgiler on each onCreate. The
        // static ListDoldur fills whatever list Bilgiler holds, so these must be set before it
        // runs.
        Bilgiler.ListKartelaTanim = new ArrayList<>();
        Bilgiler.adapter_kartelatanim = new Adapter_KartelaTanim(this, Bilgiler.ListKartelaTanim);
        listView.setAdapter(Bilgiler.adapter_kartelatanim);

        // getExtras() must not be null here, so the starting Intent has to carry extras.
        idNo = this.getIntent().getExtras().getString("idNo");
        idNoVaryant  = this.getIntent().getExtras().getString("idNoVaryant");


        formilkacilis = "Evet";

        ListDoldur(idNo,idNoVaryant);


    }

    @Override
    public void onResume() {
        super.onResume();

        if (formilkacilis.equals("Evet")) {
            formilkacilis = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timestamp = sdf.format(new Date());

            // The timestamp query makes each URL new, so a changed picture is fetched again
            // instead of being reused from cache. For example, idNo 12 gives .../Img12.jpg?
            // followed by the current yyyyMMdd_HHmmss time. A failed load shows bos2.
            ResimYol = Bilgiler.adres + "/Resimler/T" + Bilgiler.Aid + "/Img" + idNo + ".jpg?"+timestamp;

            Picasso.with(this).load(ResimYol).error(R.drawable.bos2).into(imgKartela);

        }

        //çekilen resim geldi ise kaydediyoruz sunucuya
        if (Bilgiler.ResimKayit.equals("Kaydet")) {
            Kaydet();
        }

    }

    public void GeriClick(View view) {

        finish();

    }

    public void ResimClick(View view) {
        ResimCMenu();
    }

    /**
     * Posts the picture bytes held in Bilgiler.filedata as a resimkayit request. On an "OK" reply
     * it reloads the picture with a fresh timestamp.
     */
    public void Kaydet() {

        Bilgiler.ResimKayit="";

        // The dialog is kept in Bilgiler.pd and closed after the reply and in each of the three
        // catch blocks below.
        Bilgiler.pd = new ProgressDialog(this);
        Bilgiler.pd.setMessage("Y\u00fckleniyor");
        Bilgiler.pd.show();


        httpbaglantiPOST_SQL postsql = new httpbaglantiPOST_SQL(null);

        try {

            String URL = Bilgiler.adres + "/MobileKartela/KartelaList.php";
            String data = "";

            JSONObject jsonobj = new JSONObject();
            try {

                jsonobj.accumulate("tipi", "resimkayit");
                jsonobj.accumulate("sidno", Bilgiler.Aid);
                jsonobj.accumulate("stoken", Bilgiler.Token);
                jsonobj.accumulate("personelno", Bilgiler.PersonelNo);
                jsonobj.accumulate("data", Bilgiler.filedata);
                jsonobj.accumulate("IDNO", idNo);
                jsonobj.accumulate("IDNO2", idNoVaryant);
                data = jsonobj.toString();

            } catch (Exception e) {
                // If building the JSON fails, data stays empty and is still posted.
                Log.d("InputStream", e.getLocalizedMessage());
            }

            // get() blocks until the request finishes and gives back its reply text.
            String resultserver = postsql.execute(URL, data).get();

            // The reply must be JSON with a DATALIST string. Any other reply ends in JSONException,
            // and the dialog is closed with a warning.
            JSONObject ReportDATA = new JSONObject(resultserver);

            String Sonuc = ReportDATA.getString("DATALIST");

            if (Sonuc.equals("OK")) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timestamp =  "?"+sdf.format(new Date());

                // This local ResimYol leaves the field unchanged, so the full-screen view still
                // receives the URL built in onResume.
                String ResimYol = Bilgiler.adres + "/Resimler/T" + Bilgiler.Aid + "/Img" + idNo + ".jpg?"+timestamp;

                Picasso.with(this).load(ResimYol).error(R.drawable.bos2).into(imgKartela);


            } else {
                // The server's refusal, for example a missing right, is shown.
                Bilgiler.UyariGoster(Sonuc, this);
            }

            Bilgiler.pd.cancel();


        } catch (InterruptedException e) {
            Bilgiler.pd.cancel();

            e.printStackTrace();
        } catch (ExecutionException e) {
            Bilgiler.pd.cancel();
            e.printStackTrace();
        } catch (JSONException e) {
            Bilgiler.pd.cancel();
            Bilgiler.UyariGoster(Bilgiler.dilBaglantiHata(this), this);
            e.printStackTrace();
        }


    }


    /**
     * Only the permitted items are listed, so the click handler goes by the chosen item's text.
     */
    public void ResimCMenu()
    {

        // Tam Ekran is always added, so the array holds one to three items.
        ArrayList<String> itemler = new ArrayList<>();
        itemler.add("Tam Ekran");
        if (YetkiResEkle.equals("Evet")) { itemler.add("Resim Ekle"); }
        if (YetkiResSil.equals("Evet")) { itemler.add("Resmi Sil"); }

            String[] stringArray = itemler.toArray(new String[itemler.size()]);


        // With neither right granted, full screen is the only choice and opens directly without a
        // dialog.
        if (stringArray.length==1)
        {
            ResimTamEkran();
        }
        else
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\u0130\u015flemler");
            builder.setItems(stringArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // With only YetkiResSil set, the items are Tam Ekran and Resmi Sil, so which=1
                    // must reach ResimSil. Matching by text keeps that right where a fixed index
                    // would not.
                    if (stringArray[which].equals("Tam Ekran")) {ResimTamEkran();}

                    if (stringArray[which].equals("Resim Ekle")) {ResimYukle();}

                    if (stringArray[which].equals("Resmi Sil")) { ResimSil();}


                }
            });
            builder.create().show();


        }


    }


    /**
     * Opens resimgoster for viewing only, with MenuDurum "Gizle" and Kamera "Kapali"; ResimYukle
     * sends the same extras with "Goster" and "Ac".
     */
    public void ResimTamEkran() {
        //resim tam ekran seçildi

        Bundle extras = new Bundle();
        extras.putString("idNo", idNo);
        extras.putString("idNoVaryant", idNoVaryant);
        extras.putString("MenuDurum", "Gizle");
        extras.putString("Kamera", "Kapali");
        extras.putString("ResimYol",  ResimYol);

        Intent yeni = new Intent(this, resimgoster.class);
        // If a resimgoster is already in the task, the activities above it are closed.
        yeni.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        yeni.putExtras(extras);
        startActivity(yeni);

    }

    public void ResimYukle() {
        //resim yükle seçildi

        Bundle extras = new Bundle();
        extras.putString("idNo", idNo);
        extras.putString("idNoVaryant", idNoVaryant);
        extras.putString("MenuDurum", "Goster");
        extras.putString("Kamera", "Ac");
        extras.putString("ResimYol", ResimYol);

        Intent yeni = new Intent(this, resimgoster.class);
        yeni.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        yeni.putExtras(extras);
        startActivity(yeni);

    }

    /**
     * Asks for confirmation first; only Evet calls ResimSilData, and Hayır just closes the dialog.
     */
    public void ResimSil() {
        //resmi sil seçildi

        new AlertDialog.Builder(this)
                .setTitle("Uyar\u0131")
                .setMessage("Resim Silinsin Mi?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ResimSilData();

                    }
                })
                .setNegativeButton("Hay\u0131r", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();


    }

    /**
     * Sends a resimsil request with the same fields as Kaydet. On "OK" the picture is reloaded;
     * any other reply is not shown, and a JSON error only closes the progress dialog.
     */
    public void ResimSilData() {

        Bilgiler.pd = new ProgressDialog(this);
        Bilgiler.pd.setMessage("Y\u00fckleniyor");
        Bilgiler.pd.show();


        httpbaglantiPOST_SQL postsql = new httpbaglantiPOST_SQL(null);

        try {

            String URL = Bilgiler.adres + "/MobileKartela/KartelaList.php";
            String data = "";

            JSONObject jsonobj = new JSONObject();
            try {

                jsonobj.accumulate("tipi", "resimsil");
                jsonobj.accumulate("sidno", Bilgiler.Aid);
                jsonobj.accumulate("stoken", Bilgiler.Token);
                jsonobj.accumulate("personelno", Bilgiler.PersonelNo);
                jsonobj.accumulate("data", Bilgiler.filedata);
                jsonobj.accumulate("IDNO", idNo);
                jsonobj.accumulate("IDNO2", idNoVaryant);
                data = jsonobj.toString();

            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = postsql.execute(URL, data).get();

            JSONObject ReportDATA = new JSONObject(resultserver);

            String Sonuc = ReportDATA.getString("DATALIST");

            if (Sonuc.equals("OK")) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timestamp =  "?"+sdf.format(new Date());

                String ResimYol = Bilgiler.adres + "/Resimler/T" + Bilgiler.Aid + "/Img" + idNo + ".jpg?"+timestamp;

                // Reloading after a delete shows whatever the server now returns for that URL, or
                // bos2 if the load fails.
                Picasso.with(this).load(ResimYol).error(R.drawable.bos2).into(imgKartela);


            }

            Bilgiler.pd.cancel();


        } catch (InterruptedException e) {
            Bilgiler.pd.cancel();

            e.printStackTrace();
        } catch (ExecutionException e) {
            Bilgiler.pd.cancel();
            e.printStackTrace();
        } catch (JSONException e) {
            Bilgiler.pd.cancel();
            e.printStackTrace();
        }

    }


    /**
     * Static, so it reads the list, adapter and dialog from Bilgiler rather than from an instance.
     * The reply must hold a DATALIST array of objects with Baslik1, Deger1 and Tipi, plus
     * YetkiResEkle and YetkiResSil strings.
     */
    public static void ListDoldur(String idNo, String idNoVaryant) {

        // Cleared first, so an error during parsing leaves the list empty or only partly filled.
        Bilgiler.ListKartelaTanim.clear();

        httpbaglantiPOST_SQL postsql = new httpbaglantiPOST_SQL(null);

        try {
            String URL = Bilgiler.adres + "/MobileKartela/KartelaList.php";
            String data = "";

            JSONObject jsonobj = new JSONObject();
            try {

                jsonobj.accumulate("tipi", "select_row");
                jsonobj.accumulate("sidno", Bilgiler.Aid);
                jsonobj.accumulate("stoken", Bilgiler.Token);
                jsonobj.accumulate("personelno", Bilgiler.PersonelNo);
                jsonobj.accumulate("IDNO", idNo);
                jsonobj.accumulate("IDNO2", idNoVaryant);
                data = jsonobj.toString();


            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = postsql.execute(URL, data).get();

            JSONObject ReportDATA = new JSONObject(resultserver);

            JSONArray listdata = ReportDATA.getJSONArray("DATALIST");

            // Read after DATALIST, so if DATALIST is missing these flags keep their previous
            // values.
            YetkiResEkle = ReportDATA.getString("YetkiResEkle");
            YetkiResSil = ReportDATA.getString("YetkiResSil");

            if (listdata.length() > 0) {

                for (int i = 0; i < listdata.length(); i++) {
                    JSONObject jsonobject = listdata.getJSONObject(i);


                    // Only the title, value and type come from the reply; the first and last
                    // fields are empty strings.
                    Bilgiler.ListKartelaTanim.add(new Adapter_KartelaTanim.DataKayit(
                            "",
                            jsonobject.getString("Baslik1"),
                            jsonobject.getString("Deger1"),
                            jsonobject.getString("Tipi"),
                            ""));

                }

            }

            // Skipped when an exception is thrown above, so the view is then not told about the
            // cleared list.
            Bilgiler.adapter_kartelatanim.notifyDataSetChanged();


        } catch (InterruptedException e) {

            e.printStackTrace();
        } catch (ExecutionException e) {

            e.printStackTrace();
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // Closes the shared dialog in Bilgiler.pd, which this method does not open itself; it runs
        // after the try on every caught path.
        Bilgiler.pd.cancel();

    }



}
