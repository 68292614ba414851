/*
 * Records sample items against a header record in a local SQLite database, then sends the header
 * and its items as a JSON payload through a mail dialog. Header values live in static Bilgiler
 * fields that the dialogs also read and write. UstNo holds the local header id, and each header
 * save replaces it with the id that DBUstKayit returns. Items come from typed input or from the
 * continuous barcode callback, and both paths call DBKartUstKayit, which saves the header and then
 * the item, after which DBAltGetir refills AltListe for the swipe list. onCreate must run first,
 * since it builds adsdb, the list, the adapter and the views that every other method uses.
 */
package com.dranotra.FBTKARTELA;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Kartela extends Activity {

    /**
     * Local header id as a string. It is "0" until a header is saved or loaded, and it must stay
     * numeric because every header and item save passes it through Integer.parseInt.
     */
    public String UstNo;
    /**
     * Static, so it is shared by every instance of this activity. DBKarUstGetir loads it from
     * SVR_ID_NO, and it is written into the outgoing REPLACE statement and the JSON SVRNO key.
     */
    public static String SvrUstNo ;
    public String UstTarih;
    public String UstPersonelNo;
    public String Durum;


    public String AltNo;
    public String SvrAltNo;


    /**
     * DesenNo, Renk and Miktar supply an item's pattern, colour and quantity; DBKartAltKayit reads
     * them when it saves a row.
     */
    EditText Renk, Miktar, DesenNo;
    ADSDB adsdb ;

    /**
     * Filled once in onCreate from adsdb; the header saves use Bilgiler.vLocasyon instead.
     */
    public String Lokasyon;
    public String LokasyonTarih;
    /**
     * Shared by both pickers. Each click rebuilds it before its dialog opens, and the item
     * listener indexes into it, so it always holds the list of the picker last opened.
     */
    CharSequence[] PopSecimlist;
    /**
     * The Kartela button's label is the chosen item type, and MiktarBirim's label is the chosen
     * unit. DBKartAltKayit stores both labels as item data.
     */
    Button Kartela,MiktarBirim,MailG,Klv,FirmaButton,KamAc;
    /**
     * These three dialogs are created on first use and then reused for the life of the activity.
     */
    aciklama DialogAciklama;
    MailGonder mailgonder;
    FirmaBilgi firmaBilgi;
    public TextView textView3;

    Context context;


    /* Barkod  ---------------------------------- */
    private DecoratedBarcodeView barcodeView;
    /**
     * Plays the sound and vibration for each accepted barcode.
     */
    private BeepManager beepManager;
    /**
     * Last accepted barcode text, compared in barcodeResult so that a code decoded again and again
     * in continuous mode is stored only once.
     */
    private String lastText;
    /* /Barkod  ---------------------------------- */

    /* Apps  ---------------------------------- */
    private List<ApplicationInfo> mAppList;
    /* /Apps  ---------------------------------- */


    /* BAŞLIK İZİNLERİ *******************************************************************************************************************/
    String[] izinler = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Sends one request, with code 67, for all three permissions whenever any one of them is
     * missing.
     */
    public void Izinler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(Kartela.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Kartela.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Kartela.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Kartela.this, izinler, 67);
            }
        }
    }
    /* /BAŞLIK İZİNLERİ *******************************************************************************************************************/

    /* DIŞARDAN GELEN DEĞİŞKENLER *******************************************************************************************************************/
    private Bundle extras = null;
    /* /DIŞARDAN GELEN DEĞİŞKENLER *******************************************************************************************************************/

    int KlavyeDurum = 0;
    /**
     * Only one of these is visible at a time. LayoutKamera holds the scanner and LayoutDesen holds
     * the input fields; KamAc, KamKapa and onBackPressed switch between them.
     */
    LinearLayout LayoutKamera,LayoutDesen;
    TextView capBaslik;
    /**
     * Connected in onStart and disconnected in onStop for the app indexing calls.
     */
    private GoogleApiClient apiClient;
    ProgressDialog progress;
    httpbaglanti client;

    /**
     * Id of the item awaiting confirmation in DBAltSil. It is kept in a field because the dialog's
     * click listener reads it later, and it is reset to "" after deletion.
     */
    String SilinecekAltNo = "";
    AlertDialog YazdirSor;

    // List view
    SwipeMenuListView listViewAlt;

    // List
    List<AltKayit> AltListe;

    /**
     * Wraps AltListe. DBAltGetir refills that same list in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    AdapterAltList Altadaptor;



    /* Barkod  ---------------------------------- */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
			// Skips null results and repeats of the previous code. For example, scans A, A, B, A
			// save A, B, A, because only a change from lastText is accepted.
			if (result.getText() != null && !result.getText().equals(lastText)) {
				
            lastText = result.getText();
            barcodeView.setStatusText(result.getText());
            beepManager.playBeepSoundAndVibrate();
            // Places the scanned text in the pattern field, so the save below reads it just as it
            // reads typed input.
            DesenNo.setText(lastText);
            // Passes "Local" so the same field checks run as for typed entry. If a check fails,
            // lastText is already set, so the same code is not accepted again until a different
            // one is read.
            DBKartUstKayit("Local");
			}
        }



        // Candidate points during decoding are not used.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };
    /* /Barkod  ---------------------------------- */






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartela);
        // Asks for storage and camera permissions before the scanner view is set up further down.
        Izinler();

        context = this;


        /* Apps  ---------------------------------- */
        mAppList = getPackageManager().getInstalledApplications(0);
        /* /Apps  ---------------------------------- */
        KlavyeDurum = 0;

        // Database Objeleri
        if ( adsdb == null) { adsdb = new ADSDB(this);} // Database olayını handle eder

        Bilgiler.DBKontrol(this);


        Bilgiler.ipAdres = "http://" + adsdb.ServerIPGet() + "/adsmobile/";
        Bilgiler.serverdres = adsdb.ServerIPGet();

        // Clears the shared header fields so values from an earlier form do not carry into this
        // one. When a "UstNo" extra is present, DBKarUstGetir refills them later in onCreate.
        Bilgiler.vPersonelAdi = "";
        Bilgiler.vLocasyon= "";

        Bilgiler.vFirma= "";
        Bilgiler.vTemsilGelen= "";
        Bilgiler.vTemsilTel= "";
        Bilgiler.vTemsilMail= "";
        Bilgiler.vTemsilAciklama= "";
        Bilgiler.UlkeNo= "";
        Bilgiler.UlkeAdi= "";
        Bilgiler.UlkeAdiEng	= "";
        Bilgiler.UlkeKodu= "";
        Bilgiler.Sayisi= "";
        Bilgiler.AcentaKodu= "";
        Bilgiler.AcentaAdi= "";
        Bilgiler.AcentaDsnKodu= "";

        // Ids start at "0". They must remain parseable numbers because the saves call
        // Integer.parseInt on UstNo.
        UstNo="0";
        SvrUstNo="0";

        AltNo="0";
        SvrAltNo="0";


        Lokasyon = adsdb.LokasyonAdi();
        LokasyonTarih = adsdb.LokasyonTarih();


        FirmaButton = (Button) findViewById(R.id.FirmaButton);
        // Shows the localized placeholder until a company is loaded or entered.
        FirmaButton.setText(Bilgiler.dilCompany(this));

        capBaslik = (TextView) findViewById(R.id.capBaslik);
        MailG = (Button)findViewById(R.id.MailG);
        Klv = (Button)findViewById(R.id.Klv);
        KamAc = (Button)findViewById(R.id.KamAc);

        // The pattern number field is bound to the view id txtRaf.
        DesenNo = (EditText) findViewById(R.id.txtRaf); //desenNo
        Renk = (EditText) findViewById(R.id.Renk); // renk
        Miktar = (EditText) findViewById(R.id.Miktar); // miktar
        Kartela = (Button) findViewById(R.id.Kartela); // kartela
        MiktarBirim = (Button) findViewById(R.id.MiktarBirim); // Miktar Birimi

        LayoutKamera= (LinearLayout) findViewById(R.id.LayoutKamera);
        LayoutDesen = (LinearLayout) findViewById(R.id.LayoutDesen);

        listViewAlt = (SwipeMenuListView) findViewById(R.id.listViewAlt); // list objesi eklenir view objesine

        // Yeni Taslak Oluştur
        if (AltListe == null) {AltListe = new ArrayList<AltKayit>();};
        if (Altadaptor == null) {Altadaptor = new AdapterAltList(this, AltListe);}

        listViewAlt.setAdapter(Altadaptor);

        // Only a left swipe reveals the delete button.
        listViewAlt.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);


        // step 1. create a MenuCreator
        final SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem Sil = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                Sil.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                Sil.setWidth(200);
                // set item title
                Sil.setTitle(Bilgiler.dilDelete(context));
                // set item title fontsize
                Sil.setTitleSize(18);
                // set item title font color
                Sil.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(Sil);



            }
        };

        // set creator
        listViewAlt.setMenuCreator(creator);

        // listview menu click
        listViewAlt.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                ApplicationInfo item = position < mAppList.size() ? mAppList.get(position) : null;
                    // Sil
                    if (index == 0) {
                        AltKayit dell = AltListe.get(position);
                        AltSil2(dell.getAltno());
                    }


                // false : close the menu; true : not close the menu
                return true;
            }
        });



        // Uzun basınca ilgili alt kayda açıklama girilir
        listViewAlt.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {



                // A long press opens the description dialog for that row, keyed by its ID_ALTNO.
                AltKayit select = AltListe.get(position);
                AciklamaGir(select.getAltno());



                return true;
            }
        });



        /* DIŞARDAN GELE DEĞİŞKEN KONTROLÜ*******************************************************************************************************************/
        extras = getIntent().getExtras();
        // When the caller passes a header id, that header and its items are loaded, and they
        // replace the blank state set above.
        if (extras.getString("UstNo") != null) {
            DBKarUstGetir(extras.getString("UstNo"));
        }


        /* /DIŞARDAN GELE DEĞİŞKEN KONTROLÜ *******************************************************************************************************************/



        /* Barkod  ---------------------------------- */
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        // Delivers every decode to callback while the view is resumed. The camera is resumed only
        // in KamAc and is paused in onPause, onBackPressed and KamKapa.
        barcodeView.decodeContinuous(callback);
        beepManager = new BeepManager(this);
        /* /Barkod  ---------------------------------- */




        // Desen No edittext Search/Done/Send/Enter bastığında
        DesenNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search, done or send action, or on the key-down of a
                // hardware Enter. Returning true consumes the event, so no further handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    DesenNo.setFocusable(true);

                    // Saves through the same validated path used by the scanner.
                    DBKartUstKayit("Local");
                    return true;
                }
                return false;
            }
        });

        // Renk Edittext Search/Done/Send/Enter bastığında
        Renk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter in the colour field also saves, so both colour and quantity must be
                    // filled in before the pattern is confirmed.
                    DBKartUstKayit("Local");
                    return true;
                }
                return false;
            }
        });


        // Miktar Edittext Search/Done/Send/Enter bastığında
        Miktar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter in the quantity field saves as well, and it passes the same checks as
                    // the pattern field.
                    DBKartUstKayit("Local");
                    return true;
                }
                return false;
            }
        });


        // App Indexing API istemcisi
        apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Runs after the views are bound, because it sets their text and hints.
        DilGetir();

    }

    @Override
    protected void onResume() {
        super.onResume();
        DesenNo.clearFocus();
    }

    public void DilGetir() {

        // Labels are English only when Bilgiler.dil returns exactly "En"; any other value gives
        // the Turkish labels.
        if ( Bilgiler.dil(this).equals("En")) {
            capBaslik.setText("Hanger Form");
            DesenNo.setHint("Hanger No");
            Renk.setHint("Colour");
            Miktar.setHint("Quantity");
            Kartela.setText("Hanger");
            MailG.setText("Send");
            Klv.setText("Description");
            KamAc.setText("Scan");
        }else{
            capBaslik.setText("Kartela Formu");
            DesenNo.setHint("Kartela No");
            Renk.setHint("Renk");
            Miktar.setHint("Miktar");
            Kartela.setText("Kartela");
            MailG.setText("Gönder");
            Klv.setText("Açıklama");
            KamAc.setText("Barkod");
        }

    }


    @Override
    protected void onPause() {
        super.onPause(); /* Barkod  ---------------------------------- */
        // The camera is paused here and resumed only by KamAc, so coming back to the activity does
        // not restart scanning by itself.
        barcodeView.pause(); /* /Barkod  ---------------------------------- */
    }

    @Override
        public void onBackPressed() {
            // While the scanner is showing, back returns to the input layout and pauses the camera
            // instead of closing the activity.
            if(LayoutDesen.getVisibility() == View.GONE) {
                LayoutKamera.setVisibility(View.GONE);
                LayoutDesen.setVisibility(View.VISIBLE);
                barcodeView.pause();
            } else {
                super.onBackPressed();
            }

        }



    /**
     * Returns the ID_NO of one header row whose Durum is 'No', whichever the cursor puts first, or
     * "" when none exists. The SAY alias holds that id, not a count.
     */
    public String DataDurumKontrol() {
        String Hazir= "";

        SQLiteDatabase db = adsdb.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ID_NO AS SAY FROM FUAR_KARTELA_UST WHERE Durum = 'No'",null);

        if ( cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            Hazir = cursor.getString(cursor.getColumnIndex("SAY"));
        }else {Hazir = "";}
        cursor.close();
        db.close();

        return Hazir;

    }

    public void DurumKontrol() {
        String HazirNo = DataDurumKontrol();
        // When an unsent header exists, this activity is restarted on that header and the current
        // instance finishes, so the user carries on with the old form.
        if ( HazirNo.length() > 0 ) {

            // bu ekran için yeni belge başlatır
            UstNo = HazirNo;
            Bundle bundle = new Bundle();
            bundle.putString("UstNo", UstNo);

            Intent intent = new Intent(this, Kartela.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            Toast.makeText(this, " Please send the article form", Toast.LENGTH_LONG).show();
        }
    }

    //------ ALT LISTE METODLARI ------//

    //>> Listeden ilgili kaydın açıklamasını yazar ve günceller
    public void AciklamaGir(String AltNo) {
        // Created once and then reused. DialogAciklama returns the dialog it shows, so a dismiss
        // listener can be attached to it.
        if (DialogAciklama == null) {
            DialogAciklama = new aciklama(Kartela.this);
        }

        // When the dialog closes, the item list is reloaded so the edited description appears in
        // the row.
        DialogAciklama.DialogAciklama(Kartela.this, AltNo).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // load ders/alt
                DBAltGetir(UstNo);
            }
        });
    }


    //>>Listede ki kaydı siler
    public void AltSil2(String pSilinecekAltNo) {

        // Removes the row straight away by its ID_ALTNO, then reloads the list so the view matches
        // the table.
        String path = "DELETE FROM FUAR_KARTELA_ALT WHERE ID_ALTNO=" + pSilinecekAltNo;
        SQLiteDatabase db2 = adsdb.getWritableDatabase();
        db2.execSQL(path);
        db2.close();

        DBAltGetir(UstNo);

        SilinecekAltNo = "";

    }

    //------/ALT LISTE METODLARI ------//

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 234 comes from AciklamaGoster. resultCode and data are not read; the header is
        // saved again from the current Bilgiler fields with SvrUstNo, and UstNo takes the id that
        // is returned.
        if(requestCode == 234) {
            // Ana üst veritabanı kaydeder
            UstNo = Long.valueOf(adsdb.DBUstKayit(
                    Integer.parseInt(UstNo),
                    Integer.parseInt(adsdb.AyarlarGetir("KulNo")),
                    adsdb.AyarlarGetir("KulAdSoyad"),
                    Bilgiler.vFirma,
                    Bilgiler.vTemsilGelen,
                    Bilgiler.vTemsilTel,
                    Bilgiler.vTemsilMail,
                    Bilgiler.vTemsilAciklama,
                    "No",
                    Bilgiler.vLocasyon,
                    SvrUstNo,
                    Bilgiler.UlkeNo,
                    Bilgiler.UlkeAdi ,
                    Bilgiler.UlkeAdiEng,
                    Bilgiler.UlkeKodu)).toString();

        }
    }


    public void AciklamaGoster(View v) {

        // A company must be set before the header description can be edited.
        if (Bilgiler.vFirma.length() == 0) {
            UyariGoster(Bilgiler.dilUyarFirma(this));
            return;
        }


        Bundle bundle = new Bundle();
        // Sends the caller name and the current header description to the next screen.
        bundle.putString("Gelen", "Kartela");
        bundle.putString("Aciklama", Bilgiler.vTemsilAciklama);

        Intent intent = new Intent(context, AciklamaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // The request code must stay 234 to match onActivityResult.
        startActivityForResult(intent,  234);

    }

    public void KlavyeGoster(View v) {
        // The first press focuses the pattern field and shows the keyboard, and the next press
        // toggles it. The flag flips on each press whatever the keyboard's actual state is.
        if ( KlavyeDurum == 0) {
            KlavyeDurum = 1;
            DesenNo.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(DesenNo, InputMethodManager.SHOW_IMPLICIT);
        } else {
            KlavyeDurum= 0;
            DesenNo.requestFocus();
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        }
    }


    /**
     * The OK button has no listener, so pressing it only dismisses the dialog.
     */
    public void UyariGoster(String mesaj) {

        AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
        popDialog.setTitle(Bilgiler.dilUyariBaslik(this));
        popDialog.setMessage(mesaj);
        popDialog.setPositiveButton(Bilgiler.dilTamam(this), null);
        popDialog.setIcon(android.R.drawable.ic_dialog_alert);

        popDialog.show();

    }

        // Ana üst veritabanı kaydeder veya günceller
        public void DBKartUstKayit(String Kontrol) {


            // The checks run only when Kontrol is "Local". Every caller in this file passes
            // "Local". They go in order: company, location, representative, mail, pattern,
            // quantity. The first empty one shows a warning and returns before anything is saved.
            if (Kontrol.equals("Local") ) {



                if (Bilgiler.vFirma.length() == 0) {
                    UyariGoster(Bilgiler.dilUyarFirma(this));
                    return;
                }

                if (Bilgiler.vLocasyon.length() == 0) {
                    UyariGoster(Bilgiler.dilUyarLokasyon(this));
                    return;
                }

                if (Bilgiler.vTemsilGelen.length() == 0) {
                    UyariGoster(Bilgiler.dilUyarTemsilGelen(this));
                    return;
                }


                if (Bilgiler.vTemsilMail.length() == 0) {
                    UyariGoster(Bilgiler.dilUyarMail(this));
                    return;
                }

                if (DesenNo.getText().length() == 0) {
                    UyariGoster(Bilgiler.dilUyarDesenNo(this));
                    return;
                }

                if (Miktar.getText().length() == 0) {
                    UyariGoster(Bilgiler.dilUyarMiktar(this));
                    return;
                }


        }




        // Ana üst veritabanı kaydeder
        UstNo = Long.valueOf(adsdb.DBUstKayit(
            Integer.parseInt(UstNo),
            Integer.parseInt(adsdb.AyarlarGetir("KulNo")),
            adsdb.AyarlarGetir("KulAdSoyad"),
            Bilgiler.vFirma,
            Bilgiler.vTemsilGelen,
            Bilgiler.vTemsilTel,
            Bilgiler.vTemsilMail,
            Bilgiler.vTemsilAciklama,
            "No",
            Bilgiler.vLocasyon,
            "0",
            Bilgiler.UlkeNo,
            Bilgiler.UlkeAdi ,
            Bilgiler.UlkeAdiEng,
            Bilgiler.UlkeKodu )).toString();



        // Runs after the header save above, so the item goes under the id just returned; for
        // example, if DBUstKayit returns 5, UstNo becomes "5" and the item is stored with header
        // 5. That save passes "0" as the server id, whereas the other header saves pass SvrUstNo.
        DBKartAltKayit();





    }

    /**
     * Repeats the header checks and the pattern check but not the quantity check, so a direct call
     * can store an item with an empty quantity.
     */
    public void DBKartAltKayit() {

        if (Bilgiler.vFirma.length() == 0) {
            UyariGoster(Bilgiler.dilUyarFirma(this));
            return;
        }


        if (Bilgiler.vLocasyon.length() == 0) {
            UyariGoster(Bilgiler.dilUyarLokasyon(this));
            return;
        }

        if (Bilgiler.vTemsilGelen.length() == 0) {
            UyariGoster(Bilgiler.dilUyarTemsilGelen(this));
            return;
        }


        if (Bilgiler.vTemsilMail.length() == 0) {
            UyariGoster(Bilgiler.dilUyarMail(this));
            return;
        }

        if (DesenNo.getText().length() == 0) {
            UyariGoster(Bilgiler.dilUyarDesenNo(this));
            return;
        }

        // Type and unit are taken from the button labels. Each new row is stored with status
        // "Pasif".
        adsdb.DBAltKayit(
                Integer.parseInt(UstNo),
                DesenNo.getText().toString(),
                Kartela.getText().toString(),
				Renk.getText().toString(),
                Miktar.getText().toString(),
                MiktarBirim.getText().toString(),
                "Pasif");


        //Update Page
        DesenNo.setText("");
        // Clears the pattern and resets the quantity to 1 for the next entry. Colour, type and
        // unit are left as they are for repeated items.
        Miktar.setText("1");

        //Get Sub Data
        DBAltGetir(UstNo);

    }

    /**
     * Loads one header into the fields and Bilgiler, then loads its items. When no row matches,
     * only the country and agency fields are cleared; UstNo, company and contact values are left
     * unchanged.
     */
    public void DBKarUstGetir(String TabloNo) {

        String Sql = "SELECT * FROM FUAR_KARTELA_UST WHERE ID_NO=" + TabloNo;
        SQLiteDatabase db = adsdb.getReadableDatabase();

        Cursor cursor = db.rawQuery(Sql, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            UstNo = String.valueOf(cursor.getInt(cursor.getColumnIndex("ID_NO")));
            SvrUstNo = String.valueOf(cursor.getInt(cursor.getColumnIndex("SVR_ID_NO")));
            UstPersonelNo = String.valueOf(cursor.getInt(cursor.getColumnIndex("PERSONEL_NO")));
            Bilgiler.vPersonelAdi = cursor.getString(cursor.getColumnIndex("PERSONEL_ADI"));
            Bilgiler.vFirma = cursor.getString(cursor.getColumnIndex("FIRMA_ADI"));
            Bilgiler.vTemsilGelen = cursor.getString(cursor.getColumnIndex("TEMSIL_KISI"));
            Bilgiler.vTemsilTel = cursor.getString(cursor.getColumnIndex("TEMSIL_TELEFON"));
            Bilgiler.vTemsilMail = cursor.getString(cursor.getColumnIndex("TEMSIL_MAIL"));
            Bilgiler.vTemsilAciklama = cursor.getString(cursor.getColumnIndex("TEMSIL_ACIKLAMA"));
            Bilgiler.vLocasyon = cursor.getString(cursor.getColumnIndex("LOKASYON_ADI"));
            Bilgiler.UlkeNo = cursor.getString(cursor.getColumnIndex("ULKE_NO"));
            Bilgiler.UlkeAdi = cursor.getString(cursor.getColumnIndex("ULKE_ADI"));
            Bilgiler.UlkeAdiEng = cursor.getString(cursor.getColumnIndex("ULKE_ADI_ENG"));
            Bilgiler.UlkeKodu = cursor.getString(cursor.getColumnIndex("ULKE_KODU"));

            // An empty company name falls back to the localized placeholder label.
            if (Bilgiler.vFirma.length() == 0) {FirmaButton.setText(Bilgiler.dilCompany(this));} else { FirmaButton.setText(Bilgiler.vFirma);}

            //Get Sub Data
            DBAltGetir(UstNo);

        } else {

            Bilgiler.UlkeAdi = "";
            Bilgiler.UlkeAdiEng = "";
            Bilgiler.UlkeKodu = "";
            Bilgiler.Sayisi = "";
            Bilgiler.AcentaKodu = "";
            Bilgiler.AcentaAdi = "";
            Bilgiler.AcentaDsnKodu = "";

        }

        cursor.close();
        db.close();
    }

    public void DBAltGetir(String UstID) {
        // Alt kayıt listesini doldurur
        String Sql;
        // Newest items come first, ordered by descending ID_ALTNO. The DENEME_NO column supplies
        // each row's pattern.
        Sql = "SELECT * FROM FUAR_KARTELA_ALT WHERE ID_NO=" + UstID + " ORDER BY ID_ALTNO DESC";
        SQLiteDatabase db = adsdb.getReadableDatabase();

        Cursor cursor = db.rawQuery(Sql, null);

        // Cleared even when the query returns nothing, so an unknown header shows an empty list.
        AltListe.clear();

        if (cursor.moveToFirst()) {
            do {
                AltListe.add(new AltKayit(cursor.getString(cursor.getColumnIndex("ID_ALTNO")), cursor.getString(cursor.getColumnIndex("DENEME_NO")), cursor.getString(cursor.getColumnIndex("RENK")), cursor.getString(cursor.getColumnIndex("MIKTAR")), cursor.getString(cursor.getColumnIndex("BIRIM")), cursor.getString(cursor.getColumnIndex("KARTELA")), cursor.getString(cursor.getColumnIndex("ALTACIKLAMA"))));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // The adapter is told about the change only after the whole refill.
        Altadaptor.notifyDataSetChanged();

        db.close();
    }


    // SWIPE MENU
    public void DBAltSil(String pSilinecekAltNo) {
        // Within this file it is reached through AltKayit.KayitSil, and it asks for confirmation
        // before deleting, unlike AltSil2.
        SilinecekAltNo = pSilinecekAltNo;


        new AlertDialog.Builder(Kartela.this).setTitle(Bilgiler.dilUyariBaslik(this)).setMessage(Bilgiler.dilSilinsinmi(this)).setPositiveButton(Bilgiler.dilEvet(this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String path = "DELETE FROM FUAR_KARTELA_ALT WHERE ID_ALTNO=" + SilinecekAltNo;
                SQLiteDatabase db2 = adsdb.getWritableDatabase();
                db2.execSQL(path);
                db2.close();


                DBAltGetir(UstNo);

                SilinecekAltNo = "";
            }
        }).setNegativeButton(Bilgiler.dilHayir(this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();

    }
    // /SWIPE MENU

    public void FirmaBilgiClick(View v) {

        // Reloads the saved header first, so the dialog starts from the stored values.
        DBKarUstGetir(UstNo);

        if (firmaBilgi == null) {
            firmaBilgi = new FirmaBilgi(Kartela.this);
        }

        firmaBilgi.DialogFirmaBilgi(Kartela.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (Bilgiler.vFirma.length() == 0) {
                    // The empty-name label here is the literal "Company", not the localized text
                    // used elsewhere.
                    FirmaButton.setText("Company");
                } else {
                    FirmaButton.setText(Bilgiler.vFirma);
                }



                // The header is saved only when the dialog marks itself "Done", and UstNo then
                // takes the id that is returned. After a cancel nothing is written.
                if (Bilgiler.vFirmaBilgiCancelDone.equals("Done")) {

                    Long id = adsdb.DBUstKayit(
                            Integer.parseInt(UstNo),
                            Integer.parseInt(adsdb.AyarlarGetir("KulNo")),
                            adsdb.AyarlarGetir("KulAdSoyad"),
                            Bilgiler.vFirma,
                            Bilgiler.vTemsilGelen,
                            Bilgiler.vTemsilTel,
                            Bilgiler.vTemsilMail,
                            Bilgiler.vTemsilAciklama,
                            "No",
                            Bilgiler.vLocasyon,
                            SvrUstNo,
                            Bilgiler.UlkeNo,
                            Bilgiler.UlkeAdi,
                            Bilgiler.UlkeAdiEng,
                            Bilgiler.UlkeKodu);
                UstNo = id.toString();
                }

                // Reloads from the database, so the fields and the list show what is stored
                // whatever the dialog outcome.
                DBKarUstGetir(UstNo);
                // load ders/alt
                DBAltGetir(UstNo);

            }
        });
    }



    /**
     * Built fresh for each call; onStart and onStop both call it so their start and end actions
     * match.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Kartela Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects before starting the view action, and onStop ends the action before
        // disconnecting.
        apiClient.connect();
        AppIndex.AppIndexApi.start(apiClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(apiClient, getIndexApiAction());
        apiClient.disconnect();
    }

    //popup secim listesi
    public void btnHangerClick(View view) {

        // Offers three item types in the current language. The chosen text becomes the Kartela
        // label, and DBKartAltKayit stores it as the item's KARTELA, so the stored value depends
        // on the language.
        List<CharSequence> Sencer = new ArrayList<CharSequence>();

        if ( Bilgiler.dil(this).equals("En")) {
            Sencer.add("Hanger");
            Sencer.add("Sample");
            Sencer.add("Order");
        } else {
            Sencer.add("Kartela");
            Sencer.add("Numune");
            Sencer.add("Sipariş");
        }

        // Convert Arraylist to CharSequence Array
        PopSecimlist =Sencer.toArray(new CharSequence[Sencer.size()]);

        ContextThemeWrapper cw = new ContextThemeWrapper( this, R.style.AlertDialogTheme );

        final AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setTitle("");
        builder.setItems(PopSecimlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Kartela.setText(PopSecimlist[which].toString());

            }
        });
        builder.show();

    }

    // Miktar Birimi listeden secilir
    public void btnMiktarBirimClick(View view) {

        // Only the first unit is localized. "Mt" and "Kg" are the same in both languages.
        List<CharSequence> Sencer = new ArrayList<CharSequence>();

        if ( Bilgiler.dil(this).equals("En")) {
            Sencer.add("Piece");
        } else {
            Sencer.add("Adet");
        }
        Sencer.add("Mt");
        Sencer.add("Kg");


        // Convert Arraylist to CharSequence Array
        PopSecimlist =Sencer.toArray(new CharSequence[Sencer.size()]);

        ContextThemeWrapper cw = new ContextThemeWrapper( this, R.style.AlertDialogTheme );

        final AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setTitle("");
        builder.setItems(PopSecimlist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                MiktarBirim.setText(PopSecimlist[which].toString());

            }
        });
        builder.show();

    }



    /**
     * Builds a header REPLACE statement, a multi-row item insert and a row list from the local
     * tables, packs them with the session values into JSON, and hands that to the mail dialog.
     */
    public void MailGonderClick(View view) {


        /* Ana Kaydı Getir ve Gönder */

        String enteries = "";
        String firama = "";
        String temsilKisi = "";
        String firmaMail = "";

        // Reads the header again from the database, so values typed but never saved are not sent.
        String Sql = "SELECT * FROM FUAR_KARTELA_UST WHERE ID_NO=" + UstNo;
        SQLiteDatabase db = adsdb.getReadableDatabase();

        Cursor cursor = db.rawQuery(Sql, null);
        // extract the information and append to builder object
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            UstNo = String.valueOf(cursor.getInt(cursor.getColumnIndex("ID_NO")));
            String PersonelNo = String.valueOf(cursor.getInt(cursor.getColumnIndex("PERSONEL_NO")));
            String FirmaAdi = cursor.getString(cursor.getColumnIndex("FIRMA_ADI"));
            String TemsilKisi = cursor.getString(cursor.getColumnIndex("TEMSIL_KISI"));
            String TemsilTelefon = cursor.getString(cursor.getColumnIndex("TEMSIL_TELEFON"));
            String TemsilMail = cursor.getString(cursor.getColumnIndex("TEMSIL_MAIL"));
            String TemsilAciklama = cursor.getString(cursor.getColumnIndex("TEMSIL_ACIKLAMA"));
            String LokasyonAdi = cursor.getString(cursor.getColumnIndex("LOKASYON_ADI"));
            Bilgiler.UlkeNo = cursor.getString(cursor.getColumnIndex("ULKE_NO"));
            Bilgiler.UlkeAdi = cursor.getString(cursor.getColumnIndex("ULKE_ADI"));
            Bilgiler.UlkeAdiEng = cursor.getString(cursor.getColumnIndex("ULKE_ADI_ENG"));
            Bilgiler.UlkeKodu = cursor.getString(cursor.getColumnIndex("ULKE_KODU"));


            // The statements go with ' turned into #, so both are removed from typed values.
            firama = FirmaAdi.replaceAll("['#]","").trim();
            temsilKisi = TemsilKisi.replaceAll("['#]","").trim();
            String temsilTelefon = TemsilTelefon.replaceAll("['#]","").trim();
            firmaMail = TemsilMail.replaceAll("['#]","").trim();
            String temsilAciklama = TemsilAciklama.replaceAll("['#]","").trim();
            String lokasyon = LokasyonAdi.replaceAll("['#]","").trim();
            Bilgiler.UlkeNo = Bilgiler.UlkeNo.replaceAll("'","").trim();
            Bilgiler.AcentaKodu = Bilgiler.AcentaKodu.replaceAll("'","").trim();
            Bilgiler.AcentaDsnKodu = Bilgiler.AcentaDsnKodu.replaceAll("'","").trim();
            String ulke = Bilgiler.UlkeNo;
            // The country id is written without quotes, so an empty value becomes 0 to keep the
            // VALUES list complete.
            if (ulke.length() == 0) {ulke = "0";}


            // append information to string
        enteries =   "REPLACE INTO FUAR  (ID_NO, TARIH, PERSONEL_NO,  FIRMA_ADI, TEMSIL_KISI, TEMSIL_TELEFON, TEMSIL_MAIL, ACIKLAMA,LOKASYON, ULKE_NO) VALUES (" + SvrUstNo + ",CURDATE(),'" + PersonelNo + "','" + firama + "','" + temsilKisi + "','" + temsilTelefon + "','" + firmaMail + "','" + temsilAciklama + "','" + lokasyon + "',"+ ulke +");";
    }
        // If no header row matched, the statement stays empty and is sent that way. CURDATE() is
        // left as text for the receiver to evaluate.
        enteries = enteries.replace("'","#");

        cursor.close();
        db.close();








        /* Dataların Gönderileceği Alt Kayıt */
        String enteries2 = "";
        String enteries3 = "";
        String karList = "";

        int CountItem=0;
        // Items are read newest first, in the same order DBAltGetir uses for the list.
        String Sql2 = "SELECT * FROM FUAR_KARTELA_ALT WHERE ID_NO=" + UstNo + " ORDER BY ID_ALTNO DESC";
        Cursor cursor2 = adsdb.getReadableDatabase().rawQuery(Sql2, null);
        // extract the information and append to builder object
        if(cursor2.moveToFirst()){
            do {
                // Inside this loop the locals Renk, Miktar and Kartela shadow the activity's
                // fields with the same names.
                String DenemeNo = cursor2.getString(cursor2.getColumnIndex("DENEME_NO"));
                String Renk = cursor2.getString(cursor2.getColumnIndex("RENK"));
                String Miktar = cursor2.getString(cursor2.getColumnIndex("MIKTAR"));
                String Birim = cursor2.getString(cursor2.getColumnIndex("BIRIM"));
                String AltAciklama = cursor2.getString(cursor2.getColumnIndex("ALTACIKLAMA"));
                // A missing description is sent as an empty string, and an empty quantity is sent
                // as 1.
                if (AltAciklama == null) {AltAciklama = "";}
                if(Miktar.equals("")) {Miktar="1";}
                String Kartela = cursor2.getString(cursor2.getColumnIndex("KARTELA"));


                String desen = DenemeNo.replaceAll("['#]", "").trim();
                String renk = Renk.replaceAll("['#]", "").trim();
                String miktar = Miktar.replaceAll("['#]", "").trim();
                String birim = Birim.replaceAll("['#]", "").trim();
                String altAciklama = AltAciklama.replaceAll("['#]", "").trim();

                // Fills the row template once per item. For example, pattern D1, colour R, type
                // Hanger and quantity 2 give tr-td-D1-tdtd-R-tdtdc-Hanger-tdtdc-2-td-tr. The unit
                // and description are left out, and stripping # keeps typed text from forming a
                // placeholder.
                karList += "tr-td-#DESEN#-tdtd-#RENK#-tdtdc-#KARTELA#-tdtdc-#MIKTAR#-td-tr"
                        .replace("#DESEN#",desen)
                        .replace("#RENK#",renk)
                        .replace("#KARTELA#",Kartela)
                        .replace("#MIKTAR#",miktar);

                // A separator goes before every tuple except the first; for example, three items
                // give "(…) , (…) , (…)".
                if(CountItem>=1) {enteries3 += " , ";}

                // Each tuple carries the literal text %ID_NO%. Nothing in this method replaces it
                // with a real id.
                enteries3 += " (%ID_NO% ,'"+ desen +"','"+ Kartela +"','"+ renk +"','"+ miktar +"','"+ birim +"','"+ altAciklama +"') ";

                CountItem++;

            }while (cursor2.moveToNext());
        }
        cursor2.close();
        adsdb.close();
        // With no items, enteries3 is empty and the statement ends right after "values".
        enteries2 = "insert into FUAR_DETAY (ID_NO, BARKOD,KARTELA,RENK,MIKTAR,BIRIM,ACIKLAMA_DETAY) values " + enteries3;
        // Turns quotes into # the same way as the header statement.
        String valueDetay = enteries2.replace("'","#");

        String jsonDataString = "";

        JSONObject jsonObject = new JSONObject();
        try {

            // Every key is new to this object, so accumulate stores each value directly. If
            // anything throws, jsonDataString stays "" and is still passed to the dialog.
            jsonObject.accumulate("DATAFUAR",enteries);
            jsonObject.accumulate("DATAFUARDETAY",valueDetay);
            jsonObject.accumulate("sidno",Bilgiler.Aid);
            jsonObject.accumulate("stoken",Bilgiler.Token);
            jsonObject.accumulate("IDNO",UstNo);
            jsonObject.accumulate("SVRNO",SvrUstNo);
            jsonObject.accumulate("KARLIST",karList);
            jsonObject.accumulate("TEMSIL_KISI",temsilKisi);
            jsonObject.accumulate("FIRMA",firama);
            jsonObject.accumulate("MAIL",firmaMail);

            jsonDataString = jsonObject.toString();

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }

        if (mailgonder == null) {
            mailgonder = new MailGonder(Kartela.this);
        }

        // The dialog receives the payload, the recipient mail and the local header id. When it is
        // dismissed, the header is reloaded so the form shows its stored state.
        mailgonder.DialogMailGonder(Kartela.this,jsonDataString, firmaMail,UstNo).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


                // load ders/alt
                DBKarUstGetir(UstNo);

            }
        });



    }


    public void KamAc(View view) {

        // Resumes the camera before showing it, and pauses it after hiding it when switching back
        // to the input fields.
        if ( LayoutDesen.getVisibility() == View.VISIBLE) {
            barcodeView.resume();
            LayoutDesen.setVisibility(View.GONE);
            LayoutKamera.setVisibility(View.VISIBLE);
        }else {
            LayoutKamera.setVisibility(View.GONE);
            LayoutDesen.setVisibility(View.VISIBLE);
            barcodeView.pause();
        }

    }

    public void KamKapa(View v) {

        // These locals are looked up again and shadow the fields, but they refer to the same
        // views.
        final LinearLayout LayoutKamera= (LinearLayout) findViewById(R.id.LayoutKamera);
        final LinearLayout LayoutDesen = (LinearLayout) findViewById(R.id.LayoutDesen);

        LayoutKamera.setVisibility(View.GONE);
        LayoutDesen.setVisibility(View.VISIBLE);
        barcodeView.pause();


    }


    // SWIPE ListView
    public class AltKayit {

        /**
         * One item row as read by DBAltGetir. It is an inner class, so KayitSil can call the
         * enclosing activity's DBAltSil.
         */
        private String Altno;
        private String Desen;
        private String Renk;
        private String Miktar;
        private String Birim;
        private String Kartela;
        private String AltAciklama;

        /**
         * The arguments follow the column order DBAltGetir passes: ID_ALTNO, DENEME_NO, RENK,
         * MIKTAR, BIRIM, KARTELA, ALTACIKLAMA.
         */
        public AltKayit (String EAltno, String EDesen, String ERenk, String EMiktar,String EBirim, String EKartela,String EAltAciklama) {
            Altno = EAltno;
            Desen = EDesen;
            Renk = ERenk;
            Miktar = EMiktar;
            Birim = EBirim;
            Kartela = EKartela;
            AltAciklama = EAltAciklama;
        }

        //get listview item
        @Override
        public String toString() {
            // Returns the row id, so any default text rendering of an item shows its ID_ALTNO.
            return Altno;
        }

        public String getAltno() {
            return Altno;
        }

        public void setAltno(String EAltno) {
            Altno = EAltno;
        }

        public String getDesen() {
            return Desen;
        }

        public void setDesen(String EDesen) {
            Desen = EDesen;
        }

        public String getRenk() {
            return Renk;
        }

        public void setRenk(String ERenk) {
            Renk = ERenk;
        }

        public String getMiktar() {
            return Miktar;
        }

        public void setMiktar(String EMiktar) {
            Miktar = EMiktar;
        }

        public String getBirim() {
            return Birim;
        }

        public void setBirim(String EBirim) {
            Birim = EBirim;
        }

        public String getKartela() {
            return Kartela;
        }

        public void setKartela(String EKartela) {
            Kartela = EKartela;
        }



        public String getAltAciklama() {
            return AltAciklama;
        }

        public void setAltAciklama(String EAltAciklama) {
            AltAciklama = EAltAciklama;
        }

        /**
         * Goes through the confirmation dialog, which deletes the row by id and reloads the list.
         */
        public void KayitSil(String SilAltNo) {

            DBAltSil(SilAltNo);
        }
    }
    //------/ALT LISTE CLASS ------//


}
