/*
 * An activity that records stock movements against one header record kept on a server. The header
 * holds the depot and a description, and detail lines are added by scanning or typing a barcode
 * together with a shelf, a quantity and a unit. Every server exchange posts a JSON body holding a
 * "tipi" action and the session fields, then waits for the reply. On start it loads units, then
 * depots, then the header and its lines for the incoming idNo. Each saved barcode or deleted row
 * reloads the list, which lives in static Bilgiler fields shared with its adapter.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StokIslem extends Activity {
    Button CapBaslik;
    LinearLayout LayoutKamera;
    EditText txtBarkod;
    TextView txtUyari;
    EditText txtRaf;
    EditText txtMiktar;
    Button btnDepo;
    Button btnBirim;
    Button btnBarkod;
    Button btnAciklama;
    SwipeMenuListView listView;
    Bilgiler.BirimKayit[] Birimler;

    /**
     * Header id sent as IDNO. It starts as "0", is replaced by the "idNo" extra in onCreate, and
     * is later replaced by the id the server returns in OIDNO or IDNO.
     */
    String idNo = "0";
    /**
     * "0" means no depot has been picked, and KayitBarkod refuses to send in that case. It is set
     * by the depot dialog, by the single-depot auto-pick in DataYukleDepo, or by the header load
     * in ListDoldurUst.
     */
    String DepoId = "0";
    /**
     * Taken from the "GC" extra and sent unchanged with every header save and line save.
     */
    String GC = "";
    /**
     * Id of the row chosen for deletion. The swipe menu sets it before the confirm dialog opens,
     * and KayitSilData reads it once the user confirms.
     */
    String SilId = "";
    ADSDB adsdb;
    private List<ApplicationInfo> mAppList;

    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Last decoded text. A decode equal to it is not saved again, and KamAc resets it to "" so the
     * same code can be scanned again after the camera is reopened.
     */
    String lastText = "";

    /**
     * decodeContinuous calls this for each decode. Both branches close the camera, so each camera
     * session yields at most one save.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A null text, or one equal to lastText, only closes the camera, so one code seen
            // twice in a session does not add two lines.
            if (result.getText() == null || result.getText().equals(lastText)) {
                KamKapat();

            } else {
                beepManager.playBeepSound();

                lastText = result.getText();

                // The scanner is paused before the save, so no further decodes arrive while
                // KayitBarkod waits on the server.
                KamKapat();

                barcodeView.setStatusText(result.getText());
                // The text is also put in txtBarkod, so the user sees what was read. A successful
                // save clears the field again.
                txtBarkod.setText(result.getText());

                KayitBarkod(result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stok_islem);

        mAppList = getPackageManager().getInstalledApplications(0);

        if (adsdb == null) {
            adsdb = new ADSDB(this);
        }

        // The shared description is reset so text from an earlier screen is not carried into this
        // header. ListDoldurUst then overwrites it with the server's value.
        Bilgiler.StokAciklama = "";

        CapBaslik = (Button) findViewById(R.id.CapBaslik);
        btnAciklama = (Button) findViewById(R.id.btnAciklama);
        btnDepo = (Button) findViewById(R.id.btnDepo);
        btnBirim = (Button) findViewById(R.id.btnBirim);
        btnBarkod = (Button) findViewById(R.id.btnBarkod);
        txtRaf = (EditText) findViewById(R.id.txtRaf);
        txtMiktar = (EditText) findViewById(R.id.txtMiktar);
        txtBarkod = (EditText) findViewById(R.id.txtBarkod);
        txtUyari = (TextView) findViewById(R.id.txtUyari);

        txtUyari.setText("");

        // The intent must carry extras with "Baslik", "GC" and "idNo". If getExtras() returned
        // null, these lines would throw.
        CapBaslik.setText(getIntent().getExtras().getString("Baslik"));
        GC = getIntent().getExtras().getString("GC");
        idNo = getIntent().getExtras().getString("idNo");

        LayoutKamera = (LinearLayout) findViewById(R.id.LayoutKamera);
        // The camera area starts hidden. onResume restarts the scanner only while this area is
        // visible.
        LayoutKamera.setVisibility(View.GONE);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        // This registers the callback. Decoding happens only while barcodeView is resumed, which
        // KamAc controls.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);

        listView = findViewById(R.id.ListView);
        // A fresh static list and adapter are created on each onCreate. The static ListDoldur
        // fills this list and notifies this adapter, so both must exist before ListDoldurUst runs
        // at the end of onCreate.
        Bilgiler.ListStokIslem = new ArrayList<>();
        Bilgiler.adapter_stokislem = new Adapter_StokIslem(this, Bilgiler.ListStokIslem);

        listView.setAdapter(Bilgiler.adapter_stokislem);
        // A left swipe reveals a single "Sil" item, which arrives as index 0 in the click
        // listener.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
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

                        // The row at the swiped position supplies the id through its toString().
                        // KayitSil only asks for confirmation; the delete request is sent from the
                        // dialog's positive button.
                        Adapter_StokIslem.DataKayit kayit = Bilgiler.ListStokIslem.get(position);
                        SilId = kayit.toString();
                        KayitSil();

                }
                return true;
            }
        });

        txtRaf.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // && binds tighter than ||, so any of the three IME actions qualifies on its own,
                // and a key event qualifies only when it is an Enter key-down. Enter in the shelf
                // field submits the barcode field's text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    KayitBarkod(txtBarkod.getText().toString());
                    return true;
                }
                return false;
            }
        });
        txtBarkod.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Same test as for the shelf field. Either field's Enter sends the text currently
                // in txtBarkod.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    KayitBarkod(txtBarkod.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Units load first, and DataYukleBirim then loads depots. The header load that follows may
        // overwrite DepoId and the depot button with the header's own values.
        DataYukleBirim();
        ListDoldurUst(idNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is resumed only while its area is shown, matching KamAc and KamKapat, which
        // always pair visibility with resume and pause.
        if (LayoutKamera.getVisibility() == View.VISIBLE) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    public void GeriClick(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 234 is the request code used by StokAciklamaClick. resultCode and data are not checked,
        // so the header is resaved with whatever Bilgiler.StokAciklama holds at that moment.
        if (requestCode == 234) {
            KayitUst(idNo);
        }
    }

    public void StokAciklamaClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("Gelen", "Stok");
        // The current description is passed along so the editor opens with it.
        bundle.putString("Aciklama", Bilgiler.StokAciklama);

        Intent intent = new Intent(StokIslem.this, AciklamaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent, 234);
    }

    public void DepoSecClicl(View v) {
        // Once any detail line is listed, the depot is locked for this header.
        if (Bilgiler.ListStokIslem.size() > 0) {
            Bilgiler.UyariGoster("Stok girişi var depo değiştirilemez", StokIslem.this);
            return;
        }

        if (Bilgiler.DepoListe.size() > 0) {
            String[] Liste = new String[Bilgiler.DepoListe.size()];

            for (int i = 0; i < Bilgiler.DepoListe.size(); i++) {
                Liste[i] = Bilgiler.DepoListe.get(i).getDepo();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(StokIslem.this);
            builder.setTitle("Depo Seçiniz");
            builder.setItems(Liste, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {
                    // item indexes DepoListe in the same order used to build Liste, so the name
                    // shown and the id taken match.
                    DepoId = Bilgiler.DepoListe.get(item).getDepoId();
                    btnDepo.setText(Bilgiler.DepoListe.get(item).getDepo());

                    // A depot change is saved to the server at once through the header save.
                    KayitUst(idNo);
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void BirimSecClicl(View v) {
        if (Bilgiler.BirimListe.size() > 0) {
            String[] Liste = new String[Bilgiler.BirimListe.size()];

            for (int i = 0; i < Bilgiler.BirimListe.size(); i++) {
                Liste[i] = Bilgiler.BirimListe.get(i).getBirim();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(StokIslem.this);
            builder.setTitle("Depo Seçiniz");
            builder.setItems(Liste, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {
                    // The chosen unit is kept only as the button text, and KayitBarkod reads it
                    // back from there.
                    btnBirim.setText(Bilgiler.BirimListe.get(item).getBirim());
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void btnKamClick(View view) {
        KamAc();
    }

    public void KamAc() {
        // Toggles the camera area. Opening clears lastText so a code scanned in an earlier session
        // is accepted again.
        if (LayoutKamera.getVisibility() == View.VISIBLE) {
            barcodeView.pause();
            LayoutKamera.setVisibility(View.GONE);
        }
        else {
            barcodeView.resume();
            LayoutKamera.setVisibility(View.VISIBLE);
            lastText = "";
        }
    }

    public void KamKapat(){
        barcodeView.pause();
        LayoutKamera.setVisibility(View.GONE);
    }

    public void KlavyeKapat() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void KayitSil() {
        new AlertDialog.Builder(this)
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
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Posts a "delete" for SilId. A non-empty MSG is shown as a warning; otherwise only the detail
     * list is reloaded, and the header fields stay as they are.
     */
    public void KayitSilData() {
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/StokIslemi.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "delete");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("IDNO", SilId);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                // If building the body fails, DATA stays "" and the request below is still sent.
                Log.d("InputStream", e.getLocalizedMessage());
            }

            // get() blocks until the request's result string is available, so the rest of the
            // method works on the server's answer.
            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);
            String MSG = "";

            // getString throws JSONException when MSG is absent. That case is caught below and
            // only printed, so the screen shows nothing.
            MSG = jsonObj.getString("MSG");

            if (MSG.trim().length() > 0) {
                txtUyari.setText(MSG);
            } else {
                ListDoldur(idNo);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the header (GC, description, depot) for the given id. The parameter shadows the field,
     * so the returned id is written explicitly to this.idNo.
     */
    public void KayitUst(String idNo) {
        txtUyari.setText("");
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/StokIslemi.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "stokkayitust");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("IDNO", idNo);
                jsonParam.accumulate("GC", GC);
                jsonParam.accumulate("ACIKLAMA", Bilgiler.StokAciklama);
                jsonParam.accumulate("DEPOID", DepoId);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);
            String OIDNO = "";
            String OUYARI = "";

            OIDNO = jsonObj.getString("OIDNO");
            OUYARI = jsonObj.getString("OUYARI");

            // A non-empty OUYARI is shown and the current id is kept. Otherwise the returned id is
            // adopted; for example, idNo "0" with OIDNO " 125 " makes this.idNo "125" before the
            // reload.
            if (OUYARI.trim().length() > 0) {
                txtUyari.setText(OUYARI);
            } else {
                this.idNo = OIDNO.trim();
                txtBarkod.setText("");
                ListDoldurUst(this.idNo);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one detail line. A blank or all-space barcode returns at once without warning.
     */
    public void KayitBarkod(String sbarkod) {
        if( sbarkod.trim().length() == 0 )
            return;

        // Values are snapshotted before any request, because the idNo field is replaced once the
        // server answers.
        String _idNo = idNo;
        String _aciklama = Bilgiler.StokAciklama;
        String _depoId = DepoId;
        String _rafadi = txtRaf.getText().toString().trim();
        // Quantity is sent as trimmed text. Only emptiness is checked here, not whether it is a
        // number.
        String _miktar = txtMiktar.getText().toString().trim();
        String _birim = btnBirim.getText().toString().trim();
        String _barkodno = sbarkod.trim();

        // Checks run in the order depot, shelf, quantity, unit. The first empty one (a depot still
        // "0" is none picked) is reported and nothing is sent.
        if (_depoId.length() == 0 || _depoId.equals("0")) {
            Bilgiler.UyariGoster("Depo Seçmediniz", StokIslem.this);
            return;
        }
        if (_rafadi.length() == 0) {
            Bilgiler.UyariGoster("Raf Girmediniz", StokIslem.this);
            return;
        }
        if (_miktar.length() == 0) {
            Bilgiler.UyariGoster("Miktar Girmediniz", StokIslem.this);
            return;
        }

        if (_birim.length() == 0) {
            Bilgiler.UyariGoster("Birim Girmediniz", StokIslem.this);
            return;
        }

        txtUyari.setText("");
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/StokIslemi.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "stokkayit");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("IDNO", _idNo);
                jsonParam.accumulate("GC", GC);
                jsonParam.accumulate("ACIKLAMA", _aciklama);
                jsonParam.accumulate("DEPOID", _depoId);
                jsonParam.accumulate("RAFADI", _rafadi);
                jsonParam.accumulate("MIKTAR", _miktar);
                jsonParam.accumulate("BIRIM", _birim);
                jsonParam.accumulate("BARKODNO", _barkodno);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);
            String OIDNO = "";
            String OUYARI = "";

            OIDNO = jsonObj.getString("OIDNO");
            OUYARI = jsonObj.getString("OUYARI");

            if (OUYARI.trim().length() > 0) {
                txtUyari.setText(OUYARI);
            } else {
                idNo = OIDNO.trim();
                txtBarkod.setText("");

                // After a successful save, the unit "Adet" resets the quantity to "1"; any other
                // unit keeps the last quantity. For example, with unit Adet and quantity 5, the
                // field shows 1 afterwards.
                if (_birim.equals("Adet")) {
                    txtMiktar.setText("1");
                }
                ListDoldurUst(idNo);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // Only a JSON failure shows the connection message to the user. Interrupted or failed
            // execution is only printed.
            Bilgiler.UyariGoster(Bilgiler.dilBaglantiHata(StokIslem.this), StokIslem.this);
            e.printStackTrace();
        }
    }

    /**
     * Loads header rows for the id. Each row overwrites idNo, DepoId, the description and the
     * depot button, so with several rows the last one wins, and an empty array leaves them
     * untouched.
     */
    public void ListDoldurUst(String idNo) {
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/StokIslemi.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "selectStokHareket");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("IDNO", idNo);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);

            JSONArray JsonListeUst = jsonObj.getJSONArray("DATALISTUST");
            if (JsonListeUst.length() > 0) {
                for (int i = 0; i < JsonListeUst.length(); i++) {
                    JSONObject obj = JsonListeUst.getJSONObject(i);

                    this.idNo = obj.getString("IDNO").trim();
                    this.DepoId = obj.getString("DEPOID").trim();

                    // An empty description restores the button's default label and clears the
                    // shared value that KayitUst and KayitBarkod send.
                    if (obj.getString("ACIKLAMA").trim().length() == 0) {
                        btnAciklama.setText("Açıklama");
                        Bilgiler.StokAciklama = "";
                    } else {
                        btnAciklama.setText(obj.getString("ACIKLAMA").trim());
                        Bilgiler.StokAciklama = obj.getString("ACIKLAMA").trim();
                    }

                    // A blank DEPOADI only resets the button label; DepoId is still taken from the
                    // row above.
                    if (obj.getString("DEPOADI").trim().length() == 0) {
                        btnDepo.setText("Depo");
                    } else {
                        btnDepo.setText(obj.getString("DEPOADI").trim());
                    }
                }
            }
            // Uses this.idNo, which the rows may have just replaced, not the parameter. It is
            // skipped when an exception ends the try block first.
            ListDoldur(this.idNo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bilgiler.pd.cancel();
    }

    /**
     * Static, so it works only through Bilgiler's list and adapter. The list is cleared before the
     * request, so a failed request leaves it empty.
     */
    public static void ListDoldur(String idNo) {
        Bilgiler.ListStokIslem.clear();
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/StokIslemi.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "selectStokHareketDetay");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("IDNO", idNo);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);

            JSONArray JsonListesi = jsonObj.getJSONArray("DATALIST");
            if (JsonListesi.length() > 0) {
                for (int i = 0; i < JsonListesi.length(); i++) {
                    JSONObject obj = JsonListesi.getJSONObject(i);

                    // Each DATALIST row becomes one DataKayit from DETAYIDNO and Deger1 to Deger4,
                    // in the server's order.
                    Bilgiler.ListStokIslem.add(new Adapter_StokIslem.DataKayit(
                            obj.getString("DETAYIDNO"),
                            obj.getString("Deger1"),
                            obj.getString("Deger2"),
                            obj.getString("Deger3"),
                            obj.getString("Deger4")));
                }
            }
            // The adapter is told once, after all rows are added.
            Bilgiler.adapter_stokislem.notifyDataSetChanged();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bilgiler.pd.cancel();
    }

    /**
     * Replaces BirimListe with a new list. With exactly one unit it is preselected on the button;
     * with zero or several, the button keeps its current text.
     */
    public void DataYukleBirim() {
        Bilgiler.BirimListe = new ArrayList<>();
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/Tanimlar.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "selectBirim");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);

            JSONArray JsonListesi = jsonObj.getJSONArray("DATALIST");
            if (JsonListesi.length() > 0) {
                for (int i = 0; i < JsonListesi.length(); i++) {
                    JSONObject obj = JsonListesi.getJSONObject(i);

                    Bilgiler.BirimListe.add(new Bilgiler.BirimKayit(
                            obj.getString("TANIMI")
                    ));
                }
            }
            // For example, if the server returns a single row "Adet", the button shows "Adet", and
            // KayitBarkod will later reset the quantity to 1 after each save.
            if (Bilgiler.BirimListe.size() == 1) {
                btnBirim.setText(Bilgiler.BirimListe.get(0).getBirim());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Depots are loaded after units even when the unit request failed, since the exceptions
        // above are caught.
        DataYukleDepo();
        Bilgiler.pd.cancel();
    }

    /**
     * Replaces DepoListe, reading rows from DATALISTDEPO. With exactly one depot, DepoId and the
     * button are set, so KayitBarkod can send without the dialog.
     */
    public void DataYukleDepo() {
        Bilgiler.DepoListe = new ArrayList<>();
        httpbaglantiPOST_SQL getData1 = new httpbaglantiPOST_SQL(null);
        try {
            String URL = Bilgiler.adres + "/MobileKartela/Tanimlar.php";
            String DATA = "";

            //Veri belleğe alınır.
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "selectDepo");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);

                DATA = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            String resultserver = getData1.execute(URL, DATA).get();
            JSONObject jsonObj = new JSONObject(resultserver);

            JSONArray JsonListesi = jsonObj.getJSONArray("DATALISTDEPO");
            if (JsonListesi.length() > 0) {
                for (int i = 0; i < JsonListesi.length(); i++) {
                    JSONObject obj = JsonListesi.getJSONObject(i);

                    Bilgiler.DepoListe.add(new Bilgiler.DepoKayit(
                            obj.getString("DEPOID"),
                            obj.getString("DEPOADI")
                    ));
                }
            }
            // With zero or several depots, DepoId keeps its value, "0" on a new screen, until the
            // user picks one or the header load sets it.
            if (Bilgiler.DepoListe.size() == 1) {
                DepoId = Bilgiler.DepoListe.get(0).getDepoId();
                btnDepo.setText(Bilgiler.DepoListe.get(0).getDepo());
            }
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
