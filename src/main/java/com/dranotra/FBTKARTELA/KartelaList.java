/*
 * Lists card records fetched from the server, lets the user filter them by a barcode typed in or
 * scanned with the camera, and opens a record's detail screen on tap. onCreate wires the views,
 * puts a new list and adapter into Bilgiler, and loads the first rows. ListDoldur is static and
 * works on static fields and Bilgiler state: it posts JSON to KartelaList.php, waits for the
 * answer, and appends rows. Typed or scanned filters reset the bounds to 0–20 before reloading.
 * Returning from KartelaTanim (code 235) reloads. ListDoldur ends by cancelling Bilgiler.pd, so
 * that dialog must exist before any call.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class KartelaList extends Activity {
    //region DEGISKENLER

    ADSDB adsdb;

    /**
     * Decodes continuously only while resumed; KamAc, KamKapat and the lifecycle methods pause and
     * resume it.
     */
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;

    /**
     * The visibility of LayoutKamera is the camera state that KamAc toggles and onResume checks.
     */
    LinearLayout LayoutKamera,filpaneli;

    public static Context contex;

    //region LAYOUT
    LinearLayout PanelSonucFilter, PanelYeniKayit;
    //endregion

    //*************************** ListView
    public static SwipeMenuListView listViewKartela;
    /**
     * Static so the static ListDoldur can read the filter text from it.
     */
    public static EditText filBarkodNo;


    /**
     * Sent as FILITRE. It is reset in onCreate and refilled from filBarkodNo only in "Filitre"
     * mode; the other modes send the last value.
     */
    public static String Filitre = "";
    //endregion

    //*********************************** Sayfalama
    String Basla = "0";
    /**
     * Basla and Bitir are the row bounds sent as BASLA and BITIR; this class sets them only to "0"
     * and "20".
     */
    String Bitir = "20";
    /**
     * The last accepted scan. The same code again is ignored until KamAc reopens the camera and
     * clears it.
     */
    String lastText = "";

    private List<ApplicationInfo> mAppList;


    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {


            // A null or repeated code closes the camera with no beep and no reload.
            if (result.getText() == null || result.getText().equals(lastText)) {
                // Prevent duplicate scans
                KamKapat();

                return;
            }

            beepManager.playBeepSound();

            lastText = result.getText();
            KamKapat();


            barcodeView.setStatusText(result.getText());


            filBarkodNo.setText(result.getText());
            filBarkodNo.clearFocus();
            Basla = "0";
            Bitir = "20";
            // "Filitre" mode copies the code just written into filBarkodNo into Filitre, clears
            // the list and loads the first rows.
            ListDoldur(Basla, Bitir, "Filitre");
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    //region ACTIVITY
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kartela_list);
        mAppList = getPackageManager().getInstalledApplications(0);

        if (adsdb == null) {
            adsdb = new ADSDB(this);
        }
        contex=this.getApplicationContext();

        PanelSonucFilter = (LinearLayout) findViewById(R.id.PanelSonucFilter);
        PanelSonucFilter.setVisibility(View.GONE);

        filpaneli = (LinearLayout) findViewById(R.id.filpaneli);
        filpaneli.setVisibility(View.GONE);


        filBarkodNo = (EditText) findViewById(R.id.filBarkodNo);

        LayoutKamera = (LinearLayout) findViewById(R.id.LayoutKamera);
        LayoutKamera.setVisibility(View.GONE);


        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        // Registers the callback once; scanning starts only when KamAc resumes the view.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);

        ///******************************** Swipe Menu List
        listViewKartela = (SwipeMenuListView) findViewById(R.id.ListViewKartela);

        // Each creation replaces the shared list and adapter in Bilgiler, which ListDoldur fills.
        Bilgiler.KartelaListesi = new ArrayList<Adapter_KartelaListe.KartelaKayit>();
        Bilgiler.Kartelalistesiadaptor = new Adapter_KartelaListe(this, Bilgiler.KartelaListesi);


        listViewKartela.setAdapter(Bilgiler.Kartelalistesiadaptor);


        Filitre = "";

        // An empty mode string clears nothing, so rows go straight into the new empty list.
        ListDoldur(Basla, Bitir, "");


        listViewKartela.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // position indexes Bilgiler.KartelaListesi directly, the same list the adapter was
                // built on.
                Adapter_KartelaListe.KartelaKayit currentKartela = Bilgiler.KartelaListesi.get(position);
                String mText = currentKartela.getIDNo();
                String mVarText = currentKartela.getIDNoVaryant();
                ListeClick(mText,mVarText);
            }
        });


        filBarkodNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME actions usually come with a null event; the hardware Enter key is taken on
                // its key-down only, so one press does not load twice.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KlavyeKapat();
                    Basla = "0";
                    Bitir = "20";
                    ListDoldur(Basla, Bitir, "Filitre");

                    handled = true;
                }
                // Returning false leaves other actions to the default handling.
                return handled;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        listViewKartela.invalidateViews();
        // A hidden scanner is not resumed, so the camera stays closed.
        if (LayoutKamera.getVisibility() == View.VISIBLE) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Back from KartelaTanim: "Refresh" clears the list and reloads with the same bounds
            // and filter.
            case 235:
                ListDoldur(Basla, Bitir, "Refresh");
                break;
        }
    }

    /**
     * Shows Bilgiler.pd before starting KartelaTanim; the ListDoldur run on return cancels it.
     */
    public void ListeClick(String mText, String mVarText){

        Bundle bundle = new Bundle();
        bundle.putString("idNo", mText );
        bundle.putString("idNoVaryant", mVarText );
        Bilgiler.pd= new ProgressDialog(this);
        Bilgiler.pd.setMessage("Yükleniyor");
        Bilgiler.pd.show();
        Intent IAC = new Intent(this, KartelaTanim.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing KartelaTanim in the task is reused and
        // activities above it are closed.
        IAC.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IAC.putExtras(bundle);
        startActivityForResult(IAC, 235);


    }

    /**
     * Opens or closes the filter panel; closing it also hides the camera panel.
     */
    public void FilitreClick(View view) {
        if (filpaneli .getVisibility()==View.GONE)
        {
            filpaneli.setVisibility(View.VISIBLE);

        }
        else
        {
            LayoutKamera.setVisibility(View.GONE);
            filpaneli.setVisibility(View.GONE);
        }

    }
    public void FilitreKameraClick(View view) {
        KamAc();
    }



    public void KartelaFormuYeniClick(View view) {
    }

    public void KartelaListesiFilitreGoster(View view) {
    }

    public void btnFilSonucKapat(View view) {
    }

    public void KartelaListGeriClick(View view) {
        finish();
    }

    //endregion

    //region BARKOD OKUTMA
    public void KamAc() {


        // Toggles the scanner. Opening it clears lastText so that the code scanned last can be
        // read again.
        if (LayoutKamera .getVisibility()==View.VISIBLE)
        {

            barcodeView.pause();
            LayoutKamera .setVisibility(View.GONE);
        }

        else
        {
            barcodeView.resume();
            LayoutKamera .setVisibility(View.VISIBLE);
            lastText = "";

        }
    }
    public void KamKapat() {
        barcodeView.pause();
        LayoutKamera .setVisibility(View.GONE);

    }
    //endregion

    //region KLAVYE KAPATMA
    public void KlavyeKapat(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard between shown and hidden, so the result depends on
        // its state at the call.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    public static void KlavyeKapatxxx(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Without a focused view, a new View supplies the window token for
        // hideSoftInputFromWindow.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    //endregion


    public static void ListDoldur(String Basla,String Bitir, String YenidenList) {
        Integer ListViewKartelaPosition = 0;

        // "Refresh", "Filitre" and "Yenile" clear the list before loading; any other mode appends
        // the fetched rows to what is there.
        if (YenidenList.equals("Refresh"))
        {
            ListViewKartelaPosition = listViewKartela.getFirstVisiblePosition();
            Bilgiler.KartelaListesi.clear();
        }
        if (YenidenList.equals("FilitreTemizle")) {


        }
        if (YenidenList.equals("Filitre"))
        {
            KartelaList.Filitre = KartelaList.filBarkodNo.getText().toString();
            Bilgiler.KartelaListesi.clear();
            Bilgiler.Kartelalistesiadaptor.notifyDataSetChanged();
        }

        if (YenidenList.equals("Yenile")) {
            Bilgiler.KartelaListesi.clear();
            Bilgiler.Kartelalistesiadaptor.notifyDataSetChanged();
        }

        String yanit = "";
        httpbaglantiPOST_SQL hb2 = new httpbaglantiPOST_SQL(null);
        try {
            String Adres = Bilgiler.adres + "/MobileKartela/KartelaList.php";
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.accumulate("tipi", "select");
                jsonParam.accumulate("sidno", Bilgiler.Aid);
                jsonParam.accumulate("stoken", Bilgiler.Token);
                jsonParam.accumulate("personelno", Bilgiler.PersonelNo);
                jsonParam.accumulate("BASLA", Basla);
                jsonParam.accumulate("BITIR", Bitir);
                jsonParam.accumulate("ARAMA", Bitir);
                jsonParam.accumulate("FILITRE", Filitre);
                yanit = jsonParam.toString();
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }


            // get() waits until the task finishes, so the caller, on the UI thread when called
            // from this screen, is held for the whole request.
            String sonucx = hb2.execute(Adres, yanit).get();


            // The response must be a JSON object with a DATALIST array, and each entry must carry
            // every key read below. Otherwise a JSONException ends the load, and rows added before
            // the failing entry stay in the list.
            JSONObject jObj = new JSONObject(sonucx);


            //dizi load
            JSONArray liste = jObj.getJSONArray("DATALIST");

            int satirsay = liste.length();
            // An empty DATALIST adds no rows; the adapter is still notified below.
            if (satirsay > 0) {


                for (int i = 0; i < liste.length(); i++) {


                    JSONObject kar = liste.getJSONObject(i);
                    String kKAR_ID = kar.getString("ID");
                    String kKAR_IDVARYANT = kar.getString("IDVARYANT");
                    String kKAR_Baslik1 = kar.getString("Baslik1");
                    String kKAR_Baslik2 = kar.getString("Baslik2");
                    String kKAR_Baslik3 = kar.getString("Baslik3");
                    String kKAR_Baslik4 = kar.getString("Baslik4");
                    String kKAR_Baslik5 = kar.getString("Baslik5");
                    String kKAR_Baslik6 = kar.getString("Baslik6");
                    String kKAR_Deger1 = kar.getString("Deger1");
                    String kKAR_Deger2 = kar.getString("Deger2");
                    String kKAR_Deger3 = kar.getString("Deger3");
                    String kKAR_Deger4 = kar.getString("Deger4");
                    String kKAR_Deger5 = kar.getString("Deger5");
                    String kKAR_Deger6 = kar.getString("Deger6");
                    String kKAR_Aciklama = kar.getString("Aciklama");



                    // The arguments follow the order ID, IDVARYANT, Baslik1–6, Deger1–6, Aciklama.
                    Bilgiler.KartelaListesi.add(new Adapter_KartelaListe.KartelaKayit(
                            kKAR_ID,kKAR_IDVARYANT,kKAR_Baslik1,kKAR_Baslik2,kKAR_Baslik3,kKAR_Baslik4,kKAR_Baslik5,kKAR_Baslik6,
                            kKAR_Deger1,kKAR_Deger2,kKAR_Deger3,kKAR_Deger4,kKAR_Deger5,kKAR_Deger6,kKAR_Aciklama));
                }
            }


            Bilgiler.Kartelalistesiadaptor.notifyDataSetChanged();

            if (YenidenList.equals("Refresh")) {
            }


        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed load may have cleared or partly filled the list, so the view is told on every
        // path.
        Bilgiler.Kartelalistesiadaptor.notifyDataSetChanged();



        // Closes the dialog shown by ListeClick, also after a failed load.
        Bilgiler.pd.cancel();
    }

}
