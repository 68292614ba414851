/*
 * Shows a list of stock records fetched from StokListesi.php and lets the user open, add or delete
 * them. onCreate binds the shared Bilgiler.ListStokList to a swipe list and loads the first page
 * with ListDoldur. Tapping a row opens StokIslem in "G" or "C" mode, and returning from it with
 * request code 235 reloads the list from scratch. Swiping left shows a delete item that asks for
 * confirmation, after which KayitSilData posts the delete and reloads. Both network calls wait for
 * the server's reply before going on, and ListDoldur closes the shared Bilgiler.pd progress dialog
 * when it finishes.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StokList extends Activity {
    private List<ApplicationInfo> mAppList;
    SwipeMenuListView listView;
    ADSDB adsdb;
    /**
     * Holds the application context rather than the activity, so this static reference does not
     * keep the screen alive.
     */
    public static Context contex;
    /**
     * Basla and Bitir are the paging bounds sent as BASLA and BITIR; they start at "0" and "20"
     * and are only ever reset to those values, so every load asks for the same window. SilId
     * carries the chosen row's key from the swipe to the confirmed KayitSilData call.
     */
    String Basla="0",Bitir="20",SilId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stok_list);
        mAppList = getPackageManager().getInstalledApplications(0);
        if (adsdb == null) {
            adsdb = new ADSDB(this);
        }
        StokList.contex = getApplicationContext();


        listView = (SwipeMenuListView)findViewById(R.id.ListView);
        // A fresh list and adapter are stored in Bilgiler on every create, so the static
        // ListDoldur and KayitSilData fill the list this screen shows; the list starts empty,
        // which is why the first load below needs no "Refresh".
        Bilgiler.ListStokList = new ArrayList<>();
        Bilgiler.adapter_stokList = new Adapter_StokList(StokList.this, Bilgiler.ListStokList);
        listView.setAdapter(Bilgiler.adapter_stokList);

        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // The menu holds a single red item 200 wide titled "Sil", so the click listener below only
        // ever sees index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(200);
                deleteItem.setTitle("Sil");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                ApplicationInfo item = position < mAppList.size() ? mAppList.get(position) : null;

                switch (index) {
                    case 0:
                        // SilId takes the row's toString() value, which KayitSilData sends as
                        // IDNO; nothing is deleted until the user confirms in KayitSil.
                        Adapter_StokList.DataKayit dataKayit = Bilgiler.ListStokList.get(position);
                        SilId=dataKayit.toString();
                        KayitSil();
                        break;
                }
                return true;
            }
        });

        // A row tap passes the record's ID and its DurumGC flag; ListeClick does nothing for a
        // flag other than "G" or "C".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter_StokList.DataKayit dataKayit = Bilgiler.ListStokList.get(position);
                ListeClick(dataKayit.getIDNo(),dataKayit.getDurumGC());
            }
        });
        ListDoldur(Basla,Bitir,"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)    {
        // Code 235 is the one ListeClick uses, so only returns from an opened record reload the
        // list; the result code is not checked, so backing out also reloads. "Refresh" makes
        // ListDoldur clear the list first, so the rows are not appended a second time.
        if (requestCode == 235) {
            Basla = "0";
            Bitir = "20";
            ListDoldur(Basla,Bitir,"Refresh");
        }
    }

    public void GeriClick(View v){
        finish();
    }
    /**
     * Opens StokIslem for an existing record with the tapped idNo, after showing a "Yükleniyor"
     * progress dialog stored in Bilgiler.pd. It starts for a result with code 235 so
     * onActivityResult can reload; the two branches differ only in the title and GC value.
     */
    public void ListeClick(String Idno,String GCS){
        if(GCS.equals("G")){
            Bundle bundle = new Bundle();
            bundle.putString("Baslik","Stok Giriş");
            bundle.putString("GC","G");
            bundle.putString("idNo",Idno);
            Bilgiler.pd=new ProgressDialog(StokList.this);
            Bilgiler.pd.setMessage("Yükleniyor");
            Bilgiler.pd.show();
            Intent intent = new Intent(StokList.this, StokIslem.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a StokIslem is already in the task, the activities
            // above it are closed instead of another copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivityForResult(intent, 235);
        }
        if(GCS.equals("C")){
            Bundle bundle = new Bundle();
            bundle.putString("Baslik","Stok Çıkış");
            bundle.putString("GC","C");
            bundle.putString("idNo",Idno);
            Bilgiler.pd=new ProgressDialog(StokList.this);
            Bilgiler.pd.setMessage("Yükleniyor");
            Bilgiler.pd.show();

            Intent intent = new Intent(StokList.this, StokIslem.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivityForResult(intent, 235);
        }
    }

    /**
     * Starts StokIslem for a new "G" record, marked by idNo "0". It uses startActivity, so
     * onActivityResult is not called and the list is not reloaded when that screen closes.
     */
    public void StokGirsClick(View v){
        Bundle bundle = new Bundle();
        bundle.putString("Baslik","Stok Giriş");
        bundle.putString("GC","G");
        bundle.putString("idNo","0");
        Bilgiler.pd=new ProgressDialog(StokList.this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();
        Intent intent = new Intent(StokList.this, StokIslem.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same as StokGirsClick but for a new "C" record, with the same idNo "0" and no reload on
     * return.
     */
    public void StokCikisClick(View v){
        Bundle bundle = new Bundle();
        bundle.putString("Baslik","Stok Çıkış");
        bundle.putString("GC","C");
        bundle.putString("idNo","0");
        Bilgiler.pd=new ProgressDialog(StokList.this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();

        Intent intent = new Intent(StokList.this, StokIslem.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only "Evet" runs KayitSilData; "Hayır" just closes the dialog and leaves SilId set until the
     * next swipe replaces it.
     */
    public void KayitSil(){
        new AlertDialog.Builder(StokList.this)
                .setTitle("Uyarı")
                .setMessage("Kayıt Silinsin Mi?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        KayitSilData();
                    }
                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
    /**
     * Sends a deleteust request for SilId. A non-empty MSG from the server, or a failed request,
     * is shown as a warning and the list is left as is. An empty MSG clears the list and reloads
     * the current page.
     */
    public void KayitSilData(){
        httpbaglantiPOST_SQL POST_SQL = new httpbaglantiPOST_SQL(null);
        final String AdresPHP = Bilgiler.adres + "/MobileKartela/StokListesi.php";
        JSONObject jsonObject = null;
        String MSG="";
        String data= "";

        // The sidno, stoken and personelno values from Bilgiler go with both requests in this
        // file, next to the operation named in tipi.
        JSONObject jsononH = new JSONObject();
        try {
            jsononH.accumulate("tipi", "deleteust");
            jsononH.accumulate("sidno", Bilgiler.Aid);
            jsononH.accumulate("stoken", Bilgiler.Token);
            jsononH.accumulate("personelno", Bilgiler.PersonelNo);
            jsononH.accumulate("IDNO", SilId);
            data = jsononH.toString();

        } catch (Exception ex) {
            Log.d("InputStream", ex.getLocalizedMessage());
        }

        try {
            //JSON verileri Sunucuya gönderilip dönen cevap JSON formatına alınıyor
            String resultserver = POST_SQL.execute(AdresPHP,data).get();
            jsonObject = new JSONObject(resultserver);
            MSG=jsonObject.getString("MSG");
            if(MSG.trim().length()>0){
                Bilgiler.UyariGoster(MSG,StokList.this);
            }else{
                // Clearing first matters because ListDoldur appends; without it the reloaded rows
                // would follow the old ones.
                Bilgiler.ListStokList.clear();
                ListDoldur(Basla,Bitir,"");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }catch (JSONException e) {
            // Both a reply that is not JSON and one without an MSG key land here and are shown as
            // a connection error.
            Bilgiler.UyariGoster(Bilgiler.dilBaglantiHata(StokList.this), StokList.this);
            e.printStackTrace();}
    }
    /**
     * Static, so it works only through Bilgiler: it appends the server's DATALIST rows to
     * Bilgiler.ListStokList and refreshes Bilgiler.adapter_stokList, both of which onCreate must
     * have set. Arama "Refresh" clears the list first; any other value appends. It ends by
     * cancelling Bilgiler.pd, so a dialog must already be stored there.
     */
    public static void ListDoldur(String Basla,String Bitir,String Arama){
        if(Arama.equals("Refresh")){
            Bilgiler.ListStokList.clear();
        }
        httpbaglantiPOST_SQL POST_SQL = new httpbaglantiPOST_SQL(null);
        final String AdresPHP = Bilgiler.adres + "/MobileKartela/StokListesi.php";
        JSONObject jsonObject = null;
        String data= "";
        String Deger1="",Deger2="",Deger3="",GC="",ID="";
        JSONArray datalistSTR=new JSONArray();

        JSONObject jsononH = new JSONObject();
        try {
            jsononH.accumulate("tipi", "select");
            jsononH.accumulate("sidno", Bilgiler.Aid);
            jsononH.accumulate("stoken", Bilgiler.Token);
            jsononH.accumulate("personelno", Bilgiler.PersonelNo);
            jsononH.accumulate("BASLA", Basla);
            jsononH.accumulate("BITIR", Bitir);
            jsononH.accumulate("ARAMA", Bitir);

            data = jsononH.toString();

        } catch (Exception ex) {
            Log.d("InputStream", ex.getLocalizedMessage());
        }

        try {
            //JSON verileri Sunucuya gönderilip dönen cevap JSON<Array> formatına alınıyor
            String resultserver = POST_SQL.execute(AdresPHP,data).get();
            jsonObject = new JSONObject(resultserver);
            // A missing DATALIST throws here, and the list stays as it was, or cleared for a
            // refresh.
            datalistSTR=jsonObject.getJSONArray("DATALIST");

            if(datalistSTR.length()>0){
                // Each row needs ID, Deger1, Deger2, Deger3 and GC; a missing key throws at that
                // row and keeps the rows before it, so if the third of five rows lacks GC, two
                // rows stay added.
                for (int i = 0; i < datalistSTR.length(); i++) {
                    JSONObject json = datalistSTR.getJSONObject(i);

                    ID=json.getString("ID");
                    Deger1=json.getString("Deger1");
                    Deger2=json.getString("Deger2");
                    Deger3=json.getString("Deger3");
                    GC=json.getString("GC");

                    Bilgiler.ListStokList.add(new Adapter_StokList.DataKayit(ID, Deger1,Deger2,Deger3,GC));
                }
            }
            Bilgiler.adapter_stokList.notifyDataSetChanged();

            if(Arama.equals("Filitre")){

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }catch (JSONException e) {e.printStackTrace();}
        // A failed load may have cleared or partly filled the list, so the view is told on every
        // path.
        Bilgiler.adapter_stokList.notifyDataSetChanged();
        Bilgiler.pd.cancel();
    }
}
