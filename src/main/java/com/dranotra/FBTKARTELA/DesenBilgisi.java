/*
 * Looks up a pattern number typed by the user on the server, fills a swipe list with the
 * name/value rows it returns and shows the pattern's picture. onCreate binds the views, installs a
 * fresh shared list and adapter in Bilgiler and hooks the keyboard action to DataGetir. DataGetir
 * resets state, posts a JSON request and stores IDNO and DESENNO from a successful reply.
 * ResimBuyutClick opens the same picture in resimgoster using those two fields, so it reflects the
 * last search that found a record.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesenBilgisi extends Activity {
    /**
     * Both hold the last successful lookup: IDNO comes from the reply rows and DESENNO from the
     * searched text. DataGetir empties them first, so after a failed search they stay empty.
     */
    String IDNO = "", DESENNO ="";
    ADSDB adsdb;
    ImageView imgDesen;
    EditText editDesenNo;
    TextView txtDesenNo, txtComp, txtFiyat, txtKumasEn, txtGramaj, txtMinMiktar, txtRaporEnBoy;
    TextView capBaslik, capDesenNo, capComp, capFiyat, capKumasEni, capGramaj, capMinMiktar, capEnBoy;
    SwipeMenuListView listViewKartela;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desen_bilgisi);

        if (adsdb == null) {
            adsdb = new ADSDB(DesenBilgisi.this);
        }
        imgDesen = (ImageView) findViewById(R.id.imgDesen);
        capBaslik = (TextView) findViewById(R.id.capBaslik);
        editDesenNo = (EditText) findViewById(R.id.editDesenNo);
        listViewKartela = (SwipeMenuListView) findViewById(R.id.ListViewKartela);

        // The list and adapter live in Bilgiler, so each creation of this screen replaces the
        // shared instances; DataGetir clears and refills this same list object and notifies this
        // adapter.
        Bilgiler.KartelaListe = new ArrayList<Adapter_KarList.DataKayit>();
        Bilgiler.Kartelaadaptor = new Adapter_KarList(DesenBilgisi.this, Bilgiler.KartelaListe);

        listViewKartela.setAdapter(Bilgiler.Kartelaadaptor);

        editDesenNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the key event check applies only to a hardware
                // Enter press-down; IME search, done and send actions match regardless of the
                // event, which may be null for them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager in = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    editDesenNo.setFocusable(true);
                    // Returning true after the lookup consumes the action, so the editor does not
                    // run its default handling for it.
                    DataGetir(editDesenNo.getText().toString());
                    return true;
                }
                return false;
            }
        });
        DilGetir();
    }
    public  void DilGetir()
    {
        // Only the exact string "En" selects the English captions; any other language value falls
        // back to the Turkish ones.
        if (Bilgiler.dil(DesenBilgisi.this).equals("En"))
        {
            capBaslik.setText("Hanger Info");
            editDesenNo.setHint("Hanger No");
        }
        else
        {
            capBaslik.setText("Kartela Bilgisi");
            editDesenNo.setHint("Kartela No");
        }
    }
    public void DataGetir(String ara)
    {
        IDNO ="";
        DESENNO = "";
        // Clearing and notifying before the request keeps rows from a previous search off the list
        // if this one fails.
        Bilgiler.KartelaListe.clear();
        Bilgiler.Kartelaadaptor.notifyDataSetChanged();
        Picasso.with(DesenBilgisi.this)
                .load("timeStamp")
                .into(imgDesen);
        httpbaglanti2 htbg = new httpbaglanti2(DesenBilgisi.this);
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.accumulate("sidno", Bilgiler.Aid);
            jsonObject.accumulate("stoken", Bilgiler.Token);
            jsonObject.accumulate("tipi", "select");
            jsonObject.accumulate("desen_no", ara);
            jsonObject.accumulate("dil", Bilgiler.dil(DesenBilgisi.this));

            jsonString = jsonObject.toString();
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        try {
            // get() waits for the request task to finish, so this thread is held until the reply
            // or an exception arrives. The reply must be a JSON object holding a DESEN_BILGI
            // array.
            String result = htbg.execute(Bilgiler.adres + "/Mobile/KartelaBilgi.php?", jsonString).get();
            JSONObject jsonresults = new JSONObject(result);
            JSONArray jsonArray1 = jsonresults.getJSONArray("DESEN_BILGI");
            if (jsonArray1.length() > 0) {//Bilgi Listesi Var ise
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject karExt = jsonArray1.getJSONObject(i);
                    // Every row overwrites IDNO, so the picture uses the ID of the last row. A
                    // literal "null" from the server becomes empty, which counts as not found
                    // below.
                    IDNO = karExt.getString("IDNO").replace("null","");
                    Bilgiler.KartelaListe.add(new Adapter_KarList.DataKayit(karExt.getString("Ad"), karExt.getString("Deger"), karExt.getString("IDNO")));

                }
                // The timestamp query string makes each load's URL differ from the previous one,
                // so Picasso treats it as a new request instead of serving a cached image for the
                // same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String resim = Bilgiler.adres + "/Resimler/T"+ Bilgiler.Aid +"/Img"+ IDNO + ".jpg?" + timeStamp;
                Picasso.with(DesenBilgisi.this)
                        .load(resim)
                        .into(imgDesen);
            }
            // An empty reply array or an ID of "null" leaves IDNO empty and triggers the not-found
            // warning. On success the search box is cleared and the number is kept for the
            // enlarged view.
            if (IDNO.length() == 0)
            {
                UyariGoster(Bilgiler.dilDesenYok(DesenBilgisi.this));
            }
            else {
                DESENNO = ara;
                editDesenNo.setText("");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            UyariGoster(Bilgiler.dilBaglantiHata(DesenBilgisi.this));
            e.printStackTrace();
        }
    }


    public void ResimBuyutClick(View view) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            Bundle extras = new Bundle();
            // Builds the same picture URL as DataGetir with a fresh timestamp. With no successful
            // search IDNO is empty and the path ends in /Img.jpg.
            extras.putString("ResimYol", Bilgiler.adres + "/Resimler/T"+ Bilgiler.Aid +"/Img"+ IDNO + ".jpg?" + timeStamp);
            extras.putString("ResimBilgi", DESENNO);
            Intent intent = new Intent(DesenBilgisi.this, resimgoster.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(extras);
            startActivity(intent);
    }

    public void UyariGoster(String mesaj) {

        new AlertDialog.Builder(DesenBilgisi.this)
                .setTitle(Bilgiler.dilUyariBaslik(DesenBilgisi.this))
                .setMessage(mesaj)
                .setPositiveButton(Bilgiler.dilTamam(DesenBilgisi.this), null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
