/*
 * Detail screen for one order-style record, chosen by the "idNo" intent extra. ListDoldurUst posts
 * "selectsiparis" to SiparisListesi.php and fills the header fields. It then calls ListDoldur,
 * which posts "selectdetay" and fills the shared Bilgiler.ListSiparis shown by the swipe list. A
 * status picked in DurumSecClicl, or a return from AciklamaActivity, leads to KayitUst. KayitUst
 * posts "siparisdurumkayit" and reloads the screen when the server sends an empty MSG. SipDurum,
 * idNo and Bilgiler.SiparisAciklama carry state between these calls.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Siparis extends Activity {

    /**
     * idNo starts at "0" but is replaced by the intent extra in onCreate and again by the server's
     * IDNO in ListDoldurUst. SipDurum holds the status text that KayitUst sends.
     */
    String idNo="0",SipDurum="";
    SwipeMenuListView listView;
    TextView txtSipNo, txtSipPersonel, txtSipTarih, txtSipLokasyon, txtSipFirma, txtSipTemsilci, txtSipAciklama,txtDurumPersonel,txtDurumTarih;
    Button CapBaslik,btnAciklama,btnSipDurum;
    ADSDB adsdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siparis);

        if (adsdb == null) {
            adsdb = new ADSDB(this);
        }

        CapBaslik = (Button) findViewById(R.id.CapBaslik);
        btnAciklama = (Button) findViewById(R.id.btnAciklama);
        btnSipDurum = (Button) findViewById(R.id.btnSipDurum);

        txtDurumTarih = (TextView) findViewById(R.id.txtDurumTarih);
        txtDurumPersonel = (TextView) findViewById(R.id.txtDurumPersonel);

        txtSipNo = (TextView) findViewById(R.id.txtSipNo);
        txtSipPersonel = (TextView) findViewById(R.id.txtSipPersonel);
        txtSipTarih = (TextView) findViewById(R.id.txtSipTarih);
        txtSipLokasyon = (TextView) findViewById(R.id.txtSipLokasyon);
        txtSipFirma = (TextView) findViewById(R.id.txtSipFirma);
        txtSipTemsilci = (TextView) findViewById(R.id.txtSipTemsilci);
        txtSipAciklama = (TextView) findViewById(R.id.txtSipAciklama);

        btnAciklama.setText("Açıklama");

        btnSipDurum.setText("Sipariş Durumu");

        txtDurumTarih.setText("");
        txtDurumPersonel.setText("");

        txtSipNo.setText("");
        txtSipPersonel.setText("");
        txtSipTarih.setText("");
        txtSipLokasyon.setText("");
        txtSipFirma.setText("");
        txtSipTemsilci.setText("");
        txtSipAciklama.setText("");


        listView = (SwipeMenuListView) findViewById(R.id.ListView);

        // The list and adapter are recreated on each onCreate, so the static ListDoldur always
        // fills the list bound to this screen's ListView.
        Bilgiler.ListSiparis = new ArrayList<>();
        Bilgiler.adapter_siparis = new Adapter_Siparis(this, Bilgiler.ListSiparis);
        listView.setAdapter(Bilgiler.adapter_siparis);

        Bundle b = this.getIntent().getExtras();
        // The launching intent must carry extras with an "idNo" string.
        idNo = b.getString("idNo");

        ListDoldurUst(idNo);

    }

    public void GeriClick(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 235 saves, including a cancelled one. The save sends whatever
        // Bilgiler.SiparisAciklama holds at that moment, together with the current SipDurum.
        if (requestCode == 235) {
            KayitUst(idNo);
        }

    }

    public void StokAciklamaClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putString("Gelen", "Siparis");
        myBundle.putString("Aciklama", Bilgiler.SiparisAciklama);
        Intent intent = new Intent(Siparis.this,AciklamaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(myBundle);
        startActivityForResult(intent, 235);
    }

    public void DurumSecClicl(View view){
         ArrayList<String> aklist = new ArrayList<String>();

        aklist.add("Gönderildi");
        aklist.add("İptal Edildi");
        aklist.add("Durumunu Sil");

        final String[] items = aklist.toArray(new String[aklist.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("İşlemler");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Index maps to the string sent as DURUM. For example, item 1 sends "İptal
                // Edildi", and item 2 sends "DurumSil". Item 2 also blanks the two status fields
                // locally before the reply arrives.
                if(item == 0){
                    SipDurum = "Gönderildi";
                }
                if(item == 1){
                    SipDurum = "İptal Edildi";
                }


                if(item == 2){
                    SipDurum = "DurumSil";
                    txtDurumPersonel.setText("");
                    txtDurumTarih.setText("");
                }

               // Every pick saves at once. No separate confirm step exists.
               KayitUst(idNo);

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void KayitUst(String id) {
        httpbaglantiPOST_SQL kayitYap = new httpbaglantiPOST_SQL(null);
        try {

            String adres = Bilgiler.adres + "/MobileKartela/SiparisListesi.php";
            JSONObject jObjs = new JSONObject();
            String jsonString = "";
            try {
                // accumulate on a fresh object stores the value just like put. If building the
                // object throws, jsonString stays "" and is still posted.
                jObjs.accumulate("tipi", "siparisdurumkayit");
                jObjs.accumulate("sidno", Bilgiler.Aid);
                jObjs.accumulate("stoken", Bilgiler.Token);
                jObjs.accumulate("personelno", Bilgiler.PersonelNo);
                jObjs.accumulate("IDNO",id);
                jObjs.accumulate("DURUM", SipDurum);
                jObjs.accumulate("DURUMACIKLAMA", Bilgiler.SiparisAciklama);
                jsonString = jObjs.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }
            String sonuc_kayit = kayitYap.execute(adres, jsonString).get();
            JSONObject json = new JSONObject(sonuc_kayit);
            String msg = json.getString("MSG");

            // A non-empty MSG is shown and the screen is not reloaded. An empty MSG counts as
            // success and reloads the header and the detail rows.
            if (msg.trim().length()>0) {
                Bilgiler.UyariGoster(msg, Siparis.this);
            } else {
                ListDoldurUst(idNo);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            Bilgiler.UyariGoster(Bilgiler.dilBaglantiHata(Siparis.this), Siparis.this);
            e.printStackTrace();
        }
    }

    public void ListDoldurUst(String id) {
        httpbaglantiPOST_SQL veriGetirGenel = new httpbaglantiPOST_SQL(null);
        try {

            String adres = Bilgiler.adres + "/MobileKartela/SiparisListesi.php";
            JSONObject jObjs = new JSONObject();
            String jsonString = "";
            try {
                jObjs.accumulate("tipi", "selectsiparis");
                jObjs.accumulate("sidno", Bilgiler.Aid);
                jObjs.accumulate("stoken", Bilgiler.Token);
                jObjs.accumulate("personelno", Bilgiler.PersonelNo);
                jObjs.accumulate("IDNO",id);
                jsonString = jObjs.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }
            String sonuc_veriGenel = veriGetirGenel.execute(adres, jsonString).get();
            JSONObject jsonObj = new JSONObject(sonuc_veriGenel);
            JSONArray JsonListesi = jsonObj.getJSONArray("DATALIST");
            if (JsonListesi.length() > 0) {

                for (int i = 0; i < JsonListesi.length(); i++) {

                    // Each row overwrites the same fields, so if DATALIST has several rows, the
                    // last one is what the screen shows. idNo also takes the server's trimmed
                    // IDNO.
                    JSONObject data = JsonListesi.getJSONObject(i);
                    idNo = data.getString("IDNO").trim();

                    // org.json returns the text "null" for JSON nulls, so that text is removed
                    // before the empty check. For example, a null DURUMACIKLAMA leaves the button
                    // label as "Açıklama" and SiparisAciklama as "".
                    if(data.getString("DURUMACIKLAMA").trim().replace("null","").length()==0){
                        btnAciklama.setText("Açıklama");
                        Bilgiler.SiparisAciklama = "";
                    }else{
                        btnAciklama.setText(data.getString("DURUMACIKLAMA").replace("null", "").trim());
                        Bilgiler.SiparisAciklama = data.getString("DURUMACIKLAMA").trim();

                    }

                    if(data.getString("DURUM").replace("null","").trim().length()==0) {
                        btnSipDurum.setText("Sipariş Durumu");
                        SipDurum = "";
                    }else{
                        SipDurum = data.getString("DURUM").trim().replace("null","");
                        btnSipDurum.setText(data.getString("DURUM").trim());
                    }

                    txtDurumTarih.setText(data.getString("DURUMTARIH").trim().replace("null",""));
                    txtDurumPersonel.setText(data.getString("DURUMADSOYAD").trim().replace("null",""));
                    txtSipNo.setText(data.getString("IDNO").trim().replace("null",""));
                    txtSipPersonel.setText(data.getString("ADSOYAD").trim().replace("null",""));
                    txtSipTarih.setText(data.getString("FUARTARIH").trim().replace("null",""));
                    txtSipLokasyon.setText(data.getString("LOKASYON").trim().replace("null",""));
                    txtSipFirma.setText(data.getString("FIRMA_ADI").trim().replace("null",""));
                    txtSipTemsilci.setText(data.getString("TEMSIL_KISI").trim().replace("null",""));
                    txtSipAciklama.setText(data.getString("ACIKLAMA").trim().replace("null",""));


                }
            }

            // Runs only when the header request parsed without error, since any exception jumps
            // past it to the catch blocks.
            ListDoldur(idNo);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success or any caught failure. Bilgiler.pd must have been set by the screen
        // that opened this one.
        Bilgiler.pd.cancel();
    }

    /**
     * Static so it can be called without an instance. It relies only on the static Bilgiler list
     * and adapter.
     */
    public static void ListDoldur(String id) {
        // The list is cleared before the request, so a failed call leaves the list empty rather
        // than showing the previous rows.
        Bilgiler.ListSiparis.clear();
        httpbaglantiPOST_SQL veriGetirGenel = new httpbaglantiPOST_SQL(null);
        try {

            String adres = Bilgiler.adres + "/MobileKartela/SiparisListesi.php";
            JSONObject jObjs = new JSONObject();
            String jsonString = "";
            try {
                jObjs.accumulate("tipi", "selectdetay");
                jObjs.accumulate("sidno", Bilgiler.Aid);
                jObjs.accumulate("stoken", Bilgiler.Token);
                jObjs.accumulate("personelno", Bilgiler.PersonelNo);
                jObjs.accumulate("IDNO",id);
                jsonString = jObjs.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }
            String sonuc_veriGenel = veriGetirGenel.execute(adres, jsonString).get();
            JSONObject jsonObj = new JSONObject(sonuc_veriGenel);
            JSONArray JsonListesi = jsonObj.getJSONArray("DATALIST");
            if (JsonListesi.length() > 0) {
                for (int i = 0; i < JsonListesi.length(); i++) {
                    JSONObject data = JsonListesi.getJSONObject(i);

                    // Each DATALIST row becomes one adapter entry built from its ID and Deger1 to
                    // Deger4 strings.
                    Bilgiler.ListSiparis.add(new Adapter_Siparis.DataKayit(data.getString("ID"),data.getString("Deger1"),data.getString("Deger2"),data.getString("Deger3"),data.getString("Deger4")));

                }
            }

            Bilgiler.adapter_siparis.notifyDataSetChanged();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bilgiler.pd.cancel();
    }

}
