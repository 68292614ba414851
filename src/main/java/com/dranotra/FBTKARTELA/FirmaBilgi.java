/*
 * Builds and shows a non-cancelable dialog that collects fair-visit company data: location,
 * country, company name, representative, phone, mail and note. Fields are prefilled from the
 * shared Bilgiler values and written back to them only when Done passes validation. Cancel and
 * Done record their outcome in Bilgiler.vFirmaBilgiCancelDone before dismissing. Picking a
 * suggested company fills the representative details from the local database. The text fields and
 * the dialog are static so the static card-reading methods can reach them. Those methods launch
 * through Bilgiler.GBC, which DialogFirmaBilgi sets, so it must run before KartOku or
 * openKamerakartoku.
 */
package com.dranotra.FBTKARTELA;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class FirmaBilgi {
    Context dialogContext;
    /**
     * Static so the listeners and static methods act on the most recently built dialog; each
     * DialogFirmaBilgi call replaces it.
     */
    public static Dialog dialogFirmaBilgi;
    LokasyonActivity lokasyonactivity;
    UlkeActivity ulkeactivity;
    public static AutoCompleteTextView Firma;
    public static EditText TemsilGelen;
    public static EditText TemsilTel;
    public static EditText TemsilMail;
    public static EditText TemsilAciklama;
    Button btnLocasyon, btnUlke, btnPersonelAdi, btnCancel, BtnDone, btnKartOku;
    CharSequence[] lokasyonlist;
    /**
     * Created on first use and reused for every later card read.
     */
    public static KameraKartOku kamerakartoku;
    ADSDB adsdb;
    Bilgiler bilgiler;
    /**
     * Shared across instances and fetched only while empty, so its entries persist between
     * openings of the dialog.
     */
    public static List<String> listFirmaAuto;
    public ArrayAdapter<String> dataAdapterAutoFirma;
    /**
     * Results handed back by the card-reading dialog. openKamerakartoku resets them, and its
     * dismiss listener reads wTipi to choose between copying the fields and relaunching the
     * camera.
     */
    public static String wTipi="", wFirma="", wIsim="", wMail="", wTel="", wAdres="", wOkunan="";
    public FirmaBilgi(Context c) {
        this.dialogContext = c;

    }

    public Dialog DialogFirmaBilgi(final Context c) {

        // Stored globally because the static KartOku and openKamerakartoku have no instance
        // context of their own.
        Bilgiler.GBC = dialogContext;
        dialogFirmaBilgi = new Dialog(dialogContext);
        // Not cancelable, so back presses and outside touches do not close it. Only the Cancel and
        // Done listeners dismiss it, and each sets the outcome flag first.
        dialogFirmaBilgi.setCancelable(false);
        dialogFirmaBilgi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFirmaBilgi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFirmaBilgi.setContentView(R.layout.firmabilgi);

        btnLocasyon = (Button) dialogFirmaBilgi.findViewById(R.id.btnLokasyon);
        btnUlke = (Button) dialogFirmaBilgi.findViewById(R.id.btnUlke);

        Firma = (AutoCompleteTextView) dialogFirmaBilgi.findViewById(R.id.Firma);
        TemsilGelen = (EditText) dialogFirmaBilgi.findViewById(R.id.TemsilGelen);
        TemsilTel = (EditText) dialogFirmaBilgi.findViewById(R.id.TemsilTel);
        TemsilMail = (EditText) dialogFirmaBilgi.findViewById(R.id.TemsilMail);
        TemsilAciklama = (EditText) dialogFirmaBilgi.findViewById(R.id.TemsilAciklama);
        btnPersonelAdi = (Button) dialogFirmaBilgi.findViewById(R.id.btnPersonelAdi);
        btnCancel = (Button) dialogFirmaBilgi.findViewById(R.id.btnCancel);
        BtnDone = (Button) dialogFirmaBilgi.findViewById(R.id.BtnDone);
        btnKartOku = (Button) dialogFirmaBilgi.findViewById(R.id.btnKartOku);

        btnLocasyon.setOnClickListener(LokasyonListener);
        btnUlke.setOnClickListener(UlkeListener);
        btnCancel.setOnClickListener(CancelListener);
        BtnDone.setOnClickListener(DoneListener);
        btnKartOku.setOnClickListener(KartOkuListener);

        btnCancel.setText(Bilgiler.dilIptal(dialogContext));
        BtnDone.setText(Bilgiler.dilBitti(dialogContext));
        Firma.setHint(Bilgiler.dilFirma(dialogContext));
        TemsilGelen.setHint(Bilgiler.dilTemsilci(dialogContext));
        TemsilTel.setHint(Bilgiler.dilTelefon(dialogContext));
        TemsilMail.setHint(Bilgiler.dilMail(dialogContext));
        TemsilAciklama.setHint(Bilgiler.dilAciklama(dialogContext));
        if (adsdb == null) {
            adsdb = new ADSDB(this.dialogContext);
        }
        btnPersonelAdi.setText(adsdb.AyarlarGetir("KulAdSoyad"));


        // An empty stored location shows the localized prompt caption instead. Done rejects an
        // empty caption or either of two starred placeholder texts.
        if (Bilgiler.vLocasyon.length() == 0) {
            btnLocasyon.setText(Bilgiler.dilLoklasyon(dialogContext));
        } else {
            btnLocasyon.setText(Bilgiler.vLocasyon);
        }
        // The country caption follows the app language: the English name for "En", the other name
        // otherwise, and a prompt when no country code is set.
        if (Bilgiler.UlkeKodu.equals("")) {
            btnUlke.setText(Bilgiler.dilUlke(dialogContext));
        } else {
            if (Bilgiler.dil(dialogContext).equals("En")) {
                btnUlke.setText(Bilgiler.UlkeAdiEng);
            } else {
                btnUlke.setText(Bilgiler.UlkeAdi);
            }
        }
        Firma.setText(Bilgiler.vFirma);
        TemsilGelen.setText(Bilgiler.vTemsilGelen);
        TemsilTel.setText(Bilgiler.vTemsilTel);
        TemsilMail.setText(Bilgiler.vTemsilMail);
        TemsilAciklama.setText(Bilgiler.vTemsilAciklama);
        if (listFirmaAuto == null) {
            listFirmaAuto = new ArrayList<String>();
        }
        // The database is asked for companies only while the shared list is empty, so later
        // openings reuse the same entries.
        if (listFirmaAuto.isEmpty()) {
            adsdb.DBFirmaList();
        }
        AutoCompleteTextView actv = (AutoCompleteTextView) dialogFirmaBilgi.findViewById(R.id.Firma);
        dataAdapterAutoFirma = new ArrayAdapter<String>(dialogContext, android.R.layout.simple_list_item_1, listFirmaAuto);
        dataAdapterAutoFirma.setDropDownViewResource(R.layout.frm);

        actv.setThreshold(1); // Will start working from first character
        actv.setAdapter(dataAdapterAutoFirma);

        // Selecting a suggestion fills representative, mail and phone from the newest saved record
        // of that company, overwriting what was typed.
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                FirmaBilgiGetir(selection);
            }
        });

        dialogFirmaBilgi.show();
        return dialogFirmaBilgi;
    }
    public void FirmaBilgiGetir(String sFirmaAdi) {
        // Sorting by ID_NO descending and reading only the first row picks the record with the
        // largest ID. A company with no rows leaves the fields untouched. The name is bound as a
        // parameter rather than spliced into the SQL.
        String sSQl = "SELECT * FROM FUAR_KARTELA_UST WHERE FIRMA_ADI=? ORDER BY FUAR_KARTELA_UST.ID_NO DESC";
        SQLiteDatabase db1 = adsdb.getReadableDatabase();
        Cursor cursor = db1.rawQuery(sSQl, new String[]{String.valueOf(sFirmaAdi)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            TemsilGelen.setText(cursor.getString(cursor.getColumnIndex("TEMSIL_KISI")));
            TemsilMail.setText(cursor.getString(cursor.getColumnIndex("TEMSIL_MAIL")));
            TemsilTel.setText(cursor.getString(cursor.getColumnIndex("TEMSIL_TELEFON")));
        }
        cursor.close();
    }
    public View.OnClickListener LokasyonListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (lokasyonactivity == null) {
                lokasyonactivity = new LokasyonActivity(dialogContext);
            }

            // The button takes Bilgiler.Lokasyon whenever the location dialog closes, whatever way
            // it was closed.
            lokasyonactivity.DialogLokasyonActivity(dialogContext).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    btnLocasyon.setText(Bilgiler.Lokasyon);
                }
            });
        }
    };
    public View.OnClickListener KartOkuListener = new View.OnClickListener() {
        public void onClick(View v) {
            KartOku();
        }
    };

    public View.OnClickListener UlkeListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (ulkeactivity == null) {
                ulkeactivity = new UlkeActivity(dialogContext);
            }
            // Repeats the caption rule from DialogFirmaBilgi after the country dialog closes, so a
            // cleared code shows the prompt again.
            ulkeactivity.DialogUlkeActivity(dialogContext).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Bilgiler.UlkeKodu.equals("")) {
                        btnUlke.setText(Bilgiler.dilUlke(dialogContext));
                    } else {
                        if (Bilgiler.dil(dialogContext).equals("En")) {
                            btnUlke.setText(Bilgiler.UlkeAdiEng);
                        } else {
                            btnUlke.setText(Bilgiler.UlkeAdi);
                        }
                    }
                }
            });
        }
    };
    public View.OnClickListener CancelListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The flag is set before dismiss so that any dismiss listener sees the outcome.
            Bilgiler.vFirmaBilgiCancelDone = "Cancel";
            dialogFirmaBilgi.dismiss();
        }
    };
    public View.OnClickListener DoneListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Checks run in the order location, company, representative and stop at the first
            // failure with a warning. Phone, mail and note may be empty. Nothing is copied to
            // Bilgiler unless all three checks pass.
            if (btnLocasyon.getText().toString().length() == 0 || btnLocasyon.getText().toString().equals("Location*") || btnLocasyon.getText().toString().equals("Lokasyon*")) {
                UyariGoster(Bilgiler.dilUyarLokasyon(dialogContext));
                return;
            } else if (Firma.getText().toString().length() == 0) {
                UyariGoster(Bilgiler.dilUyarFirma(dialogContext));
                return;
            } else if (TemsilGelen.getText().toString().length() == 0) {
                UyariGoster(Bilgiler.dilUyarTemsilGelen(dialogContext));
                return;
            } else {
                Bilgiler.vLocasyon = btnLocasyon.getText().toString();
                Bilgiler.vFirma = Firma.getText().toString();
                Bilgiler.vTemsilGelen = TemsilGelen.getText().toString();
                Bilgiler.vTemsilTel = TemsilTel.getText().toString();
                Bilgiler.vTemsilMail = TemsilMail.getText().toString();
                Bilgiler.vTemsilAciklama = TemsilAciklama.getText().toString();

                Bilgiler.vFirmaBilgiCancelDone = "Done";

                dialogFirmaBilgi.dismiss();

            }
        }
    };
    /**
     * Asks for a free-text location. The positive button bears the cancel caption and only closes;
     * the negative one bears the done caption and copies the typed text onto the location button.
     */
    public void LokasyonOtherGrs() {

        AlertDialog.Builder alert = new AlertDialog.Builder(dialogContext);

        final EditText edittext = new EditText(dialogContext);
        alert.setTitle(Bilgiler.dilLoklasyonGiriniz(dialogContext));

        alert.setView(edittext);

        alert.setPositiveButton(Bilgiler.dilIptal(dialogContext), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.setNegativeButton(Bilgiler.dilBitti(dialogContext), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Editable YouEditTextValue = edittext.getText();
                btnLocasyon.setText(YouEditTextValue);
            }
        });

        alert.show();
    }



    /**
     * Static and driven by Bilgiler.GBC, so it works only after a dialog has been built. CLEAR_TOP
     * clears any activities above an existing card-reader instance in the task rather than
     * stacking another copy.
     */
    public static void KartOku() {

        Bundle extras = new Bundle();
        extras.putString("Test", "Deneme");
        Intent intent = new Intent(Bilgiler.GBC, KameraKart.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        Bilgiler.GBC.startActivity(intent);
    }

    /**
     * Resets the result fields before opening, so a stale "done" from an earlier read cannot
     * refill the form.
     */
    public static void openKamerakartoku() {
        wTipi = "";
        wFirma = "";
        wIsim = "";
        wMail = "";
        wTel = "";
        wAdres = "";
        if (kamerakartoku == null) {
            kamerakartoku = new KameraKartOku(Bilgiler.GBC);
        }
        kamerakartoku.DialogKameraKartOku(Bilgiler.GBC).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On "done" the read values overwrite the form's company, name, mail and phone. On
                // "camera" the camera activity starts again. Any other value leaves the form as it
                // is.
                if (wTipi.equals("done")) {

                    Firma.setText(wFirma);
                    TemsilGelen.setText(wIsim);
                    TemsilMail.setText(wMail);
                    TemsilTel.setText(wTel);

                }
                if (wTipi.equals("camera")){
                    KartOku();
                }
            }
        });
    }

    private final TextWatcher FirmaWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            int textlength = s.length();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };


    public void UyariGoster(String mesaj) {

        // The OK button has no listener, so it only closes the alert; the title and button text
        // follow the app language.
        new AlertDialog.Builder(dialogContext)
                .setTitle(Bilgiler.dilUyariBaslik(dialogContext))
                .setMessage(mesaj)
                .setPositiveButton(Bilgiler.dilTamam(dialogContext), null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
