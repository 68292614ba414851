/*
 * Shows a dialog that lets the user walk a hierarchy of location rows from the FUAR_LOKASYON table
 * while building a slash-separated path in the static Bilgiler.Lokasyon. DialogLokasyonActivity
 * sets up the views and loads the first level through LokasyonDataGetir. LokasyonDataGetir refills
 * the static Bilgiler.LokasyonListe, which the static Bilgiler.Lokasyonadaptor displays. Each tap
 * either descends one level or, at a leaf, closes the dialog through Aktar, and the Other button
 * lets the user type the last segment instead. UlkeFilitre separately filters the static country
 * lists by name prefix.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class LokasyonActivity extends Activity {

    AdapterUlkeList Ulkeadaptor;
    SwipeMenuListView listViewLokasyon;
    ADSDB adsdb;
    public Dialog dialog;
    Button btnOther;
    TextView txtUlke;
    private List<ApplicationInfo> mAppList;
    Bilgiler bilgiler;
    Context dialogContext;

    public LokasyonActivity(Context context) {
        dialogContext = context;
    }

    /**
     * Builds on dialogContext, not on the context argument. Clears the accumulated path, then loads
     * the top level, whose key is "0".
     */
    public Dialog DialogLokasyonActivity(Context context) {
        Bilgiler.Lokasyon="";
        dialog = new Dialog(dialogContext);
        // Back and outside taps cannot close this dialog. The only dismissal in this class is
        // Aktar, which runs after a leaf tap or after the typed entry in LokasyonOtherGrs.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_lokasyon);

        // The list and its adapter are static and built only once. The adapter wraps this same
        // list object, so the clear and add calls in LokasyonDataGetir appear after
        // notifyDataSetChanged. The list has to exist before the adapter is built around it.
        if (Bilgiler.LokasyonListe == null) {
            Bilgiler.LokasyonListe = new ArrayList<Bilgiler.LokasyonKayit>();
        }
        if (Bilgiler.Lokasyonadaptor == null) {
            Bilgiler.Lokasyonadaptor = new AdapterLokasyonList(dialogContext, Bilgiler.LokasyonListe);
        }

        Bilgiler.LokasyonDurum = "";
        LokasyonDataGetir("0");

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        PackageManager packageManager = dialogContext.getPackageManager();
        mAppList = packageManager.getInstalledApplications(0);

        btnOther = (Button) dialog.findViewById(R.id.btnOther);
        btnOther.setOnClickListener(OtherListener);
        if (Bilgiler.dil(dialogContext).equals("En")) {
            btnOther.setText("Other");
        } else {
            btnOther.setText("Diğer");
        }

        listViewLokasyon = (SwipeMenuListView) dialog.findViewById(R.id.listViewLokasyon);
        listViewLokasyon.setAdapter(Bilgiler.Lokasyonadaptor);
        listViewLokasyon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the shared list that LokasyonDataGetir filled for the
                // current level, so the record matches the tapped row.
                Bilgiler.LokasyonKayit dataKayit = Bilgiler.LokasyonListe.get(position);
                Bilgiler.LokasyonUstNo = dataKayit.getUstNo();
                Bilgiler.LokasyonKeyNo = dataKayit.getKeyNo();
                Bilgiler.LokasyonSayi = dataKayit.getSayi();

                // Appends the tapped name with a slash, except for the first segment. For example,
                // tapping "Hall A" and then "Stand 5" gives "Hall A/Stand 5".
                if (Bilgiler.Lokasyon.length() > 0) {
                    Bilgiler.Lokasyon = Bilgiler.Lokasyon + "/" + dataKayit.getLokasyon();
                } else {
                    Bilgiler.Lokasyon = dataKayit.getLokasyon();
                }

                // SAYI is parsed as an integer, so a non-numeric value throws
                // NumberFormatException. A positive count descends one level: the tapped record's
                // USTNO becomes the KEYNO queried for the next level, and that query replaces the
                // list. A count of zero or less closes the dialog.
                if (Integer.valueOf(Bilgiler.LokasyonSayi) > 0) {

                    LokasyonDataGetir(Bilgiler.LokasyonUstNo);

                } else {

                   Aktar();

                }
            }
        });

        dialog.show();
        return dialog;
    }

    public View.OnClickListener OtherListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LokasyonOtherGrs();
        }
    };


    /**
     * Asks for a free-text location. The positive button, labelled by Bilgiler.dilIptal, only
     * closes the alert. The negative button, labelled by Bilgiler.dilBitti, appends the text using
     * the same slash rule and closes the location dialog. Empty text after "Hall A" gives "Hall
     * A/".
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

                Editable value = edittext.getText();

                if (Bilgiler.Lokasyon.length() > 0) {
                    Bilgiler.Lokasyon = Bilgiler.Lokasyon + "/" + value.toString();
                } else {
                    Bilgiler.Lokasyon = value.toString();
                }

                Aktar();
            }
        });

        alert.show();

    }



    /**
     * Rebuilds Bilgiler.UlkeListe from Bilgiler.UlkeListeFull, and an empty query restores every
     * country. Otherwise a country is kept when its name starts with the query, ignoring case. The
     * English name is used when Bilgiler.dil returns "En", so "tu" keeps "Turkey" but not "Peru".
     * Matches are copied into new records.
     */
    public void UlkeFilitre(String Arama) {

        Bilgiler.UlkeListe.clear();
        if (Arama.length() == 0) {

            Bilgiler.UlkeListe.addAll(Bilgiler.UlkeListeFull);
            Bilgiler.Ulkeadaptor.notifyDataSetChanged();

        } else {

            Bilgiler.UlkeListe.clear();
            for (int i = 0; i < Bilgiler.UlkeListeFull.size(); i++) {

                Bilgiler.UlkeKayit SelKayit = Bilgiler.UlkeListeFull.get(i);
                String UlkeAdi = SelKayit.getUlkeAdi();
                if (Bilgiler.dil(dialogContext).equals("En")) {
                    UlkeAdi = SelKayit.getUlkeAdiEng();
                }

                if (UlkeAdi.toLowerCase().startsWith(Arama.toLowerCase())) {
                    Bilgiler.UlkeKayit Kayit = new Bilgiler.UlkeKayit(
                            SelKayit.getUlkeNo(),
                            SelKayit.getUlkeAdi(),
                            SelKayit.getUlkeAdiEng(),
                            SelKayit.getUlkeKodu());
                    Bilgiler.UlkeListe.add(Kayit);
                }
            }

            Bilgiler.Ulkeadaptor.notifyDataSetChanged();
        }

    }



    /**
     * Only closes the dialog. The path stays in Bilgiler.Lokasyon, and the last tapped record's
     * numbers stay in the other Bilgiler fields.
     */
    public void Aktar(){

        dialog.dismiss();

    }

    /**
     * Replaces the shared list with every row whose KEYNO equals Ustno, so a key with no match
     * leaves the list empty. The helper is created here on demand because the first call comes
     * before DialogLokasyonActivity sets adsdb.
     */
    public void LokasyonDataGetir(String Ustno) {

        Bilgiler.LokasyonListe.clear();

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        String SQLLokasyon = "SELECT * FROM FUAR_LOKASYON WHERE KEYNO = ?";
        SQLiteDatabase db = adsdb.getReadableDatabase();
        Cursor cur = db.rawQuery(SQLLokasyon, new String[]{String.valueOf(Ustno)});

        if (cur.getCount()>0) {
            cur.moveToFirst();
            do {
                Log.e("KEYNO2",cur.getString(cur.getColumnIndex("KEYNO")));

                Bilgiler.LokasyonKayit Kayit = new Bilgiler.LokasyonKayit(
                        cur.getString(cur.getColumnIndex("USTNO")),
                        cur.getString(cur.getColumnIndex("LOKASYON")),
                        cur.getString(cur.getColumnIndex("SAYI")),
                        cur.getString(cur.getColumnIndex("KEYNO")));
                Bilgiler.LokasyonListe.add(Kayit);
            } while (cur.moveToNext());

        }

        cur.close();
        db.close();
        Bilgiler.Lokasyonadaptor.notifyDataSetChanged();


    }

        public void UyariGoster(String MSJ) {

        new AlertDialog.Builder(this)
                .setTitle("Warning")
                .setMessage(MSJ)
                .setPositiveButton("Ok", null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

}
