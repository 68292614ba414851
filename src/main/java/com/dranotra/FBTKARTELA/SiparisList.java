/*
 * Shows a list of orders fetched from a server in windows of rows and opens one order when its row
 * is tapped. ListDoldur builds a JSON request and posts it. It blocks until the reply arrives,
 * then adds the returned rows to the shared list in Bilgiler. The adapter is built on that same
 * list object. A tapped row starts Siparis for a result with request code 235. On return, the
 * first window is reloaded from scratch.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiparisList extends Activity{

    public static SwipeMenuListView listView;
    public static Context contex;
    ADSDB adsdb;
    /**
     * Start and end of the requested row window, kept as strings because they go straight into the
     * BASLA and BITIR request fields.
     */
    String Basla = "0";
    String Bitir = "20";
    private List<ApplicationInfo> mAppList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siparis_list);
        mAppList = getPackageManager().getInstalledApplications(0);

        if (adsdb == null) adsdb = new ADSDB(this);

        contex = getApplicationContext();
        listView = findViewById(R.id.ListView);

        // A new list on every creation; the adapter below wraps this same object, so rows that
        // ListDoldur adds show up after notifyDataSetChanged.
        Bilgiler.ListSiparisList=new ArrayList<Adapter_SiparisList.DataKayit>();

        Bilgiler.adapter_siparisList = new Adapter_SiparisList(this , Bilgiler.ListSiparisList);
        listView.setAdapter(Bilgiler.adapter_siparisList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built on this list, so the clicked position indexes it directly.
                Adapter_SiparisList.DataKayit kayit = Bilgiler.ListSiparisList.get(position);
                String sID = kayit.getIDNo();
                ListeClick(sID);
            }
        });
        ListDoldur(Basla,Bitir,"");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 235 matches the request code in ListeClick; any result code reloads. The window is reset
        // to 0..20 and "Refresh" is passed, so old rows are cleared before the first page is added
        // again.
        if (requestCode == 235) {
            Basla = "0";
            Bitir = "20";
            ListDoldur(Basla, Bitir,"Refresh");
        }
    }
    public void GeriClick(View view) {
        finish();
    }

    public  void ListeClick(String xidNo){
        Bundle b = new Bundle();

        b.putString("idNo", xidNo);



        // The dialog is stored in Bilgiler.pd, which ListDoldur cancels when it finishes.
        Bilgiler.pd = new ProgressDialog(SiparisList.this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();

        Intent anaEkran = new Intent(this, Siparis.class);
        anaEkran.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //daha önceki açık aktiviteler kapanıyor
        anaEkran.putExtras(b);
        startActivityForResult(anaEkran, 235);
    }
    /**
     * Without "Refresh" the rows are appended, so loading a later window extends the list rather
     * than replacing it.
     */
    public static void ListDoldur(String basla,String bitir , String Islem) {
        if (Islem.equals("Refresh"))
            Bilgiler.ListSiparisList.clear();

        httpbaglantiPOST_SQL post = new httpbaglantiPOST_SQL(null);
        try {
            String url = Bilgiler.adres + "/MobileKartela/SiparisListesi.php";
            String request = "";
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("tipi", "select");

                jsonObject.accumulate("sidno", Bilgiler.Aid);
                jsonObject.accumulate("stoken",
                        Bilgiler.Token);
                jsonObject.accumulate("personelno",Bilgiler.PersonelNo);
                jsonObject.accumulate("BASLA", basla);
                jsonObject.accumulate("BITIR", bitir);
                jsonObject.accumulate("ARAMA", bitir);

                request = jsonObject.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            // get() blocks the calling thread until the POST task finishes; called from onCreate,
            // the screen waits for the reply.
            String result = post.execute(url, request).get();

            JSONObject jsonObj = new JSONObject(result);
            // If the reply has no DATALIST array, a JSONException is thrown and the list stays as
            // it was, or cleared for a refresh.
            JSONArray JsonListesi = jsonObj.getJSONArray("DATALIST");


            if (JsonListesi.length() > 0) {
                for (int i = 0; i < JsonListesi.length(); i++) {
                    JSONObject data = JsonListesi.getJSONObject(i);
                    // Each element must carry all seven keys; a missing one makes getString throw
                    // JSONException, keeping only the rows added before it.
                    Bilgiler.ListSiparisList.add(new Adapter_SiparisList.DataKayit(data.getString("ID"),
                            data.getString("Deger1"),data.getString("Deger2"),data.getString("Deger3"),
                            data.getString("Deger4"),data.getString("Deger5"),data.getString("DurumRes")));

                }
            }

            Bilgiler.adapter_siparisList.notifyDataSetChanged();
            Islem.equals("Refresh");

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed load may have cleared or partly filled the list, so the view is told on every
        // path.
        Bilgiler.adapter_siparisList.notifyDataSetChanged();

        Bilgiler.pd.cancel();
    }
}
