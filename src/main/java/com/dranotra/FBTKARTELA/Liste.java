/*
 * Lists the header records stored in the local SQLite table FUAR_KARTELA_UST, highest ID_NO first,
 * and lets the user open or delete them. DBListeGetir refills the static UstListe from the table
 * and notifies the adapter. A row tap passes that row's UstNo to Kartela and closes this screen.
 * Swiping left shows a single delete item, and UstSil removes the record's FUAR_KARTELA_ALT rows
 * and its header row before reloading the list.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class Liste extends Activity  {

    TextView capBaslik;
    Context contex;

    ADSDB adsdb;
    SwipeMenuListView ListUst;

    /**
     * One FUAR_KARTELA_UST row as filled in DBListeGetir: UstNo is ID_NO, SvrUstNo is SVR_ID_NO
     * and Lokasyon is LOKASYON_ADI.
     */
    public static class UstKayit {
        private String UstNo;
        private String FirmaAdi;
        private String Durum;
        private String SvrUstNo;
        private String Lokasyon;

        public UstKayit(String UstNo,  String FirmaAdi,String Durum,String SvrUstNo,String Lokasyon) {
            this.UstNo = UstNo;
            this.FirmaAdi = FirmaAdi;
            this.Durum = Durum;
            this.SvrUstNo = SvrUstNo;
            this.Lokasyon = Lokasyon;
        }

        /**
         * Returns UstNo, so ListeClick's getItemAtPosition(pos).toString() yields the ID when the
         * adapter returns this object.
         */
        public String toString() {
            return this.UstNo;
        }

        public String getUstNo() {
            return UstNo;
        }

        public void setUstNo(String UstNo) {
            this.UstNo = UstNo;
        }

        public String getFirmaAdi() {
            return FirmaAdi;
        }

        public void setFirmaAdi(String FirmaAdi) {
            this.FirmaAdi = FirmaAdi;
        }

        public String getDurum() {
            return Durum;
        }

        public void setDurum(String Durum) {
            this.Durum = Durum;
        }

        public String getSvrUstNo() {
            return SvrUstNo;
        }

        public void setSvrUstNo(String SvrUstNo) {
            this.SvrUstNo = SvrUstNo;
        }

        public String getLokasyon() {
            return Lokasyon;
        }

        public void setLokasyon(String Lokasyon) {
            this.Lokasyon = Lokasyon;
        }



    }


    /**
     * Static, so it outlives a single instance. List-view positions index it directly, which holds
     * while the adapter shows it in the same order.
     */
    static List<UstKayit> UstListe;
    AdapterUstList adaptorumuz;

    private List<ApplicationInfo> mAppList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste);

        mAppList = this.getPackageManager().getInstalledApplications(0);

        if (adsdb == null) {adsdb = new ADSDB(this);}

        contex = this;

        capBaslik = (TextView) findViewById(R.id.capBaslik);


        ListUst = (SwipeMenuListView) findViewById(R.id.listView);


        // Created only once per process; later onCreate calls reuse and refill the same list.
        if (UstListe==null) { UstListe = new ArrayList<>();}

        if (adaptorumuz==null) { adaptorumuz = new AdapterUstList(this, UstListe); }

        ListUst.setAdapter(adaptorumuz);

        ListUst.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);


        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(100);
                deleteItem.setTitle(Bilgiler.dilDelete(contex));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        ListUst.setMenuCreator(creator);

        // step 2. listener item click event
        ListUst.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                final ApplicationInfo item = position < mAppList.size() ? mAppList.get(position) : null;

                // Index 0 is the only menu item, delete; the row's ID comes from UstListe at the
                // same position.
                switch (index) {

                    case 0:

                        UstKayit secilipar= UstListe.get(position);

                        UstSil(secilipar.getUstNo());

                        break;


                }

                // Returning false lets the library close the swipe menu after the click.
                return false;
            }
        });

        ListUst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UstKayit secilipar= UstListe.get(position);

                ListeClick2(secilipar.getUstNo());

                    }

                }


        );

        ListUst.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {


                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        DilGetir();

        DBListeGetir();

    }



    public  void DilGetir() {

        // Only the exact value "En" gives the English title; anything else falls back to Turkish.
        if (Bilgiler.dil(this).equals("En")) {
            capBaslik.setText("Form List");
        }
        else{
            capBaslik.setText("Form Listesi");
        }



    }

    public void DBListeGetir() {

        SQLiteDatabase veritabani = adsdb.getReadableDatabase();
        // DESC puts the highest ID_NO at the top, at position 0.
        Cursor cursor = veritabani.rawQuery("SELECT * FROM FUAR_KARTELA_UST ORDER BY ID_NO DESC", null);


        // Cleared before reading; an empty table leaves the list empty because moveToFirst returns
        // false.
        UstListe.clear();

        if (cursor.moveToFirst()) {
            do {


                // Every column named here must exist in the table, since getColumnIndex gives -1
                // for a missing one and getString then fails.
                UstListe.add(new UstKayit(
                        cursor.getString(cursor.getColumnIndex("ID_NO")),
                        cursor.getString(cursor.getColumnIndex("FIRMA_ADI")),
                        cursor.getString(cursor.getColumnIndex("DURUM")),
                        cursor.getString(cursor.getColumnIndex("SVR_ID_NO")),
                        cursor.getString(cursor.getColumnIndex("LOKASYON_ADI"))
                ));


            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // Called after the list is refilled so the view redraws from the new contents.
        adaptorumuz.notifyDataSetChanged();

        veritabani.close();

    }



    /**
     * The OK button has a null listener, so it only dismisses the dialog.
     */
    public void UyariGoster(String Mesaj) {
        new AlertDialog.Builder(this)
                .setTitle(Bilgiler.dilUyariBaslik(this))
                .setMessage(Mesaj)
                .setPositiveButton(Bilgiler.dilTamam(this), null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();


    }

    public void ListeClick(int pos) {



        Bundle extras = new Bundle();
        extras.putString("UstNo", ListUst.getItemAtPosition(pos).toString());

        Intent yeni = new Intent(this, Kartela.class);
        yeni.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        yeni.putExtras(extras);
        startActivity(yeni);
        finish();

    }

    /**
     * Same as ListeClick but takes the ID directly; the row tap uses this one. finish() removes
     * the list from the back stack.
     */
    public void ListeClick2(String UstNo) {

        Bundle extras = new Bundle();
        extras.putString("UstNo", UstNo);

        Intent yeni = new Intent(this, Kartela.class);
        yeni.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        yeni.putExtras(extras);
        startActivity(yeni);
        finish();

    }


    /**
     * Child rows in FUAR_KARTELA_ALT with the same ID_NO are deleted before the header row. The
     * list is then reloaded so the removed row disappears. The ID is bound as a parameter, not
     * joined into the SQL.
     */
    public void UstSil(String UstNo)
    {

        String sql = "DELETE FROM FUAR_KARTELA_ALT WHERE ID_NO=?";
        SQLiteDatabase db =  adsdb.getWritableDatabase();
        db.execSQL(sql, new Object[]{UstNo});
        db.close();

        String sql2 = "DELETE FROM FUAR_KARTELA_UST WHERE ID_NO=?";
        SQLiteDatabase db2 =  adsdb.getWritableDatabase();
        db2.execSQL(sql2, new Object[]{UstNo});
        db2.close();


        DBListeGetir();

    }


}
