/*
 * Keeps the app's local SQLite store: it creates and seeds the settings, server address, location
 * and temporary customer tables, rebuilds them on a version change, and offers small read and
 * write helpers over them. SERVER_IP and LOKASYON are single-row tables addressed by ID_NO 1, so
 * their updates and reads depend on the rows seeded in onCreate. Settings in AYARLAR are found by
 * their ADI name. Most readers open a readable database, take a column from the first matching
 * row, close the cursor and the database, and return an empty string when nothing matches. Card
 * headers go to FUAR_KARTELA_UST and their lines to FUAR_KARTELA_ALT, linked by the header id that
 * DBUstKayit returns.
 */
package com.dranotra.FBTKARTELA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ADSDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "FBTKARTELADB";
    /**
     * Raising this number makes onUpgrade drop and rebuild every table on the next open, so all
     * stored data is wiped.
     */
    private static final int DATABASE_VERSION = 4;

    public ADSDB(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // DbDataTabloGuncelle opens a writable database, so onCreate or onUpgrade runs here during
        // construction rather than on the first query.
        DbDataTabloGuncelle();// Veritabani tablolarini guncellemek icin.
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
              // Runs only when the database file does not exist yet. AYARLAR gets rows 1 to 10
              // with empty values, except Dil, which starts as "En", and KalanGun, which starts as
              // "1".
              db.execSQL("CREATE TABLE FUAR_FIRMALAR (ID_NO INTEGER PRIMARY KEY,FIRMA_ADI TEXT )");
              db.execSQL("CREATE TABLE PERSONEL (ID_NO PERSONEL_NO PRIMARY KEY,PERSONEL_ADI TEXT )");
              db.execSQL("CREATE TABLE AYARLAR (ID_NO INTEGER PRIMARY KEY,ADI TEXT,DEGERI TEXT )");
              db.execSQL("CREATE TABLE SERVER_IP (ID_NO INTEGER PRIMARY KEY,IP_ADRES TEXT )");
              db.execSQL("CREATE TABLE LOKASYON (ID_NO INTEGER PRIMARY KEY,LOKASYON_ADI TEXT, LOKASYON_TARIH TEXT )");
              db.execSQL("CREATE TABLE MUS_TEM(ID_NO INTEGER PRIMARY KEY,ADI TEXT , PERSONEL_NO TEXT )");


             //KURLULUM AYARLAR DEGERLERI
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (1,'Adres','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (2,'KulAdi','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (3,'KulSifre','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (4,'KulNo','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (5,'Token','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (6,'Aid','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (7,'KulAdSoyad','')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (8,'MailAdres','')");
             // "En" is the same literal that AdapterUlkeList compares the language against, so a
             // fresh install shows English country names.
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (9,'Dil','En')");
             db.execSQL("INSERT INTO AYARLAR (ID_NO,ADI,DEGERI) VALUES (10,'KalanGun','1')");

             // These seed rows are the only rows that ServerIPUpdate and LokasyonUpdate change.
             // Without them those updates change nothing and the readers return "".
             db.execSQL("INSERT INTO SERVER_IP (ID_NO,IP_ADRES ) VALUES (1,'http://server.example')");
             db.execSQL("INSERT INTO LOKASYON (ID_NO,LOKASYON_ADI ) VALUES (1,'Lokasyon')");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version increase drops every table, including the card header and line tables, and
        // then runs onCreate again. Old data is discarded, not migrated.
        if(newVersion > oldVersion)
        {
            db.execSQL("DROP TABLE IF EXISTS FUAR_KARTELA_UST");
            db.execSQL("DROP TABLE IF EXISTS FUAR_KARTELA_ALT");
            db.execSQL("DROP TABLE IF EXISTS FUAR_FIRMALAR");
            db.execSQL("DROP TABLE IF EXISTS PERSONEL");
            db.execSQL("DROP TABLE IF EXISTS AYARLAR");
            db.execSQL("DROP TABLE IF EXISTS SERVER_IP");
            db.execSQL("DROP TABLE IF EXISTS LOKASYON");
            db.execSQL("DROP TABLE IF EXISTS MUS_TEM");
            onCreate(db);
        }
    }



    /**
     * Adds columns to tables that already exist. Each statement has its own try block, so if one
     * fails, for example because the column already exists or the table is absent, only that step
     * is skipped. On later launches these calls change nothing.
     */
    public void DbDataTabloGuncelle()
    {
        try { getWritableDatabase().execSQL("ALTER TABLE FUAR_KARTELA_ALT ADD COLUMN BIRIM TEXT"); } catch (Exception ex){}
        // Fills BIRIM with '' on rows written before the column existed, so readers get an empty
        // string instead of NULL.
        try {getWritableDatabase().execSQL("UPDATE FUAR_KARTELA_ALT SET  BIRIM = '' WHERE BIRIM IS NULL"); } catch (Exception ex){}
        try {getWritableDatabase().execSQL("ALTER TABLE 'FUAR_LOKASYON' ADD COLUMN 'SAYI' INTEGER"); } catch (Exception ex){}
        try {getWritableDatabase().execSQL("ALTER TABLE 'FUAR_LOKASYON' ADD COLUMN 'USTNO' INTEGER"); } catch (Exception ex){}
        try {getWritableDatabase().execSQL("ALTER TABLE 'FUAR_LOKASYON' ADD COLUMN 'KEYNO' TEXT"); } catch (Exception ex){}

    }

    /**
     * Deletes every temporary customer row. MusTemEkle then adds rows one at a time, and SQLite
     * assigns ID_NO because it is an INTEGER PRIMARY KEY.
     */
    public void MusTemSilFull()
    {
        getWritableDatabase().execSQL("DELETE FROM MUS_TEM");
    }

    public void MusTemEkle(String adi,String personelno)
    {
        getWritableDatabase().execSQL("INSERT INTO MUS_TEM (ADI,PERSONEL_NO ) VALUES (?,?)", new Object[]{adi, personelno});
    }

    public void ServerIPUpdate(String ipadres)
    {
        // Only row 1 is written. If that row is missing, the call changes nothing.
        getWritableDatabase().execSQL("UPDATE SERVER_IP SET IP_ADRES=? WHERE ID_NO= 1", new Object[]{ipadres});
    }

    /**
     * Returns the address stored in row 1, or "" when that row is absent.
     */
    public String ServerIPGet()
    {
        String ipadres = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM SERVER_IP WHERE ID_NO=1",null);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            ipadres = cursor.getString(cursor.getColumnIndex("IP_ADRES"));
        }
        cursor.close();
        db.close();
        return ipadres;
    }

    public void AltAciklamaUpdate(String altaid,String altaciklama)
    {
        // altaid is placed directly into the SQL text, so it must be a numeric id string. The note
        // text is passed as a bound parameter.
        getWritableDatabase().execSQL("UPDATE FUAR_KARTELA_ALT SET ALTACIKLAMA=? WHERE ID_ALTNO= "+altaid, new Object[]{altaciklama});
    }

    /**
     * Returns the ALTACIKLAMA note of the line whose ID_ALTNO equals altaid, or "" when no line
     * matches. altaid is concatenated into the SQL, just as in AltAciklamaUpdate.
     */
    public String AltAciklamaGetir(String altaid)
    {
        String kayit = "";

        String SQL = "SELECT * FROM FUAR_KARTELA_ALT WHERE ID_ALTNO= "+altaid;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL,null);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            kayit = cursor.getString(cursor.getColumnIndex("ALTACIKLAMA"));
        }
        cursor.close();
        db.close();
        return kayit;
    }

    public void AyarlarUpdate(String adi,String degeri)
    {
        // Matches the row by name. An unknown name updates no rows and does not insert one.
        getWritableDatabase().execSQL("UPDATE AYARLAR SET DEGERI=? WHERE ADI= ?", new Object[]{degeri, adi});
    }

    /**
     * Returns the stored value for a setting name, or "" for an unknown name. For example, "Dil"
     * returns "En" on a fresh database.
     */
    public String AyarlarGetir(String adi)
    {
        String kayit = "";

        String SQL = "SELECT * FROM AYARLAR WHERE ADI= ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL,new String[]{adi});
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            kayit = cursor.getString(cursor.getColumnIndex("DEGERI"));
        }
        cursor.close();
        db.close();
        return kayit;
    }

    public void LokasyonUpdate(String lokasyon,String datetime)
    {
        // An empty name becomes "Lokasyon", the same default as the seed row, so the stored name
        // is never blank. A null name throws on length().
        if(lokasyon.length()==0){lokasyon="Lokasyon"; }
        getWritableDatabase().execSQL("UPDATE LOKASYON SET LOKASYON_ADI=?, LOKASYON_TARIH=?  WHERE ID_NO= 1", new Object[]{lokasyon, datetime});
    }

    public String LokasyonAdi()
    {
        String lokasyon = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT LOKASYON_ADI FROM LOKASYON WHERE ID_NO=1",null);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            lokasyon = cursor.getString(cursor.getColumnIndex("LOKASYON_ADI"));
        }
        cursor.close();
        db.close();
        return lokasyon;
    }
    /**
     * The seed row leaves LOKASYON_TARIH unset, so this returns null until LokasyonUpdate has
     * written a date.
     */
    public String LokasyonTarih()
    {
        String kayit = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT LOKASYON_TARIH FROM LOKASYON WHERE ID_NO=1",null);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            kayit = cursor.getString(cursor.getColumnIndex("LOKASYON_TARIH"));
        }
        cursor.close();
        db.close();
        return kayit;
    }

    /**
     * Reads AYARLAR row 1 by its id. The seed names that row 'Adres', so this returns the same
     * value as AyarlarGetir("Adres").
     */
    public String AyarBaglanti()
    {
        String baglanti = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM AYARLAR WHERE ID_NO=1",null);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            baglanti = cursor.getString(cursor.getColumnIndex("DEGERI"));
        }
        cursor.close();
        db.close();
        return baglanti;
    }

    /**
     * When idno is 0, a new header is inserted and its row id is returned (-1 if the insert
     * fails). Any other idno rewrites the header with that ID_NO and returns idno unchanged, even
     * if no row matched. For example, the first save returns 12, and a later call with idno 12
     * updates the same row and returns 12.
     */
    public long DBUstKayit(int idno,int personelno,String personeladi,String firma,String temsilk, String telefon, String mail,
                           String aciklama,String durum,String lokasyon,String svridNo,String ulkeno, String ulkeadi,String ulkeadieng,String ulkekodu)
    {
        long id= 0;

        ContentValues cv = new ContentValues();

        cv.put("DURUM",durum);
        cv.put("PERSONEL_NO",personelno);
        cv.put("PERSONEL_ADI",personeladi);
        cv.put("FIRMA_ADI",firma);
        cv.put("TEMSIL_KISI",temsilk);
        cv.put("TEMSIL_TELEFON",telefon);
        cv.put("TEMSIL_MAIL",mail);
        cv.put("TEMSIL_ACIKLAMA",aciklama);
        cv.put("LOKASYON_ADI",lokasyon);
        cv.put("SVR_ID_NO",svridNo);
        cv.put("ULKE_NO",ulkeno);
        cv.put("ULKE_ADI",ulkeadi);
        cv.put("ULKE_ADI_ENG",ulkeadieng);
        cv.put("ULKE_KODU",ulkekodu);

        SQLiteDatabase dbustkayit = this.getWritableDatabase();
        if(idno==0) { id = dbustkayit.insert("FUAR_KARTELA_UST", null, cv); }
        else{ dbustkayit.update("FUAR_KARTELA_UST", cv, "ID_NO=" + Integer.toString(idno), null);  id=idno;  }

        dbustkayit.close();

        return id;
    }

    /**
     * idno is the owning header's id. Parameters map to shifted columns: desen goes to DENEME_NO,
     * renk to KARTELA, beden to RENK and adet to MIKTAR. Returns the new line's row id, or -1 if
     * the insert fails.
     */
    public long DBAltKayit(int idno,String desen,String renk,String beden,String adet,String birim,String durum)// DESENLER BILGI OLARAK KULLANILIR
    {
        long id= 0;
        ContentValues cv = new ContentValues();
        cv.put("ID_NO",idno);
        cv.put("DURUM",durum);
        cv.put("DENEME_NO",desen);
        cv.put("KARTELA",renk);
        cv.put("RENK",beden);
        cv.put("MIKTAR",adet);
        cv.put("BIRIM",birim);
        SQLiteDatabase dbaltkayit = this.getWritableDatabase();

        id = dbaltkayit.insert("FUAR_KARTELA_ALT",null,cv);

        dbaltkayit.close();

        return id;
    }

    /**
     * Adds each distinct firm name, newest header first, to the shared static
     * FirmaBilgi.listFirmaAuto without clearing it first. Calling it twice lists every name twice
     * unless the caller empties the list beforehand.
     */
    public void DBFirmaList()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT DISTINCT FIRMA_ADI FROM FUAR_KARTELA_UST ORDER BY FUAR_KARTELA_UST.ID_NO DESC";
        Cursor cursor = db.rawQuery(selectQuery,null);

        if(cursor.moveToFirst()) {
            do{
                FirmaBilgi.listFirmaAuto.add(cursor.getString(cursor.getColumnIndex("FIRMA_ADI")));
            }while(cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {cursor.close(); };
    }

    public void DBUstList() {
    }

    /**
     * Marks a header as sent by setting DURUM to 'Yes' and storing the server id. Both arguments
     * are placed directly into the SQL, so they must be numeric strings.
     */
    public void UstSrvIDUpdate(String idno,String svrno)
    {
        getWritableDatabase().execSQL("UPDATE FUAR_KARTELA_UST SET DURUM='Yes', SVR_ID_NO="+svrno+" WHERE ID_NO="+idno);
    }

    public void AltSrvIDUpdate(String idno,String svrno)
    {
        // Stores the server id of a line, keyed by its local ID_ALTNO. DURUM is not changed here.
        // Both values are concatenated into the SQL, so they must be numeric strings.
        getWritableDatabase().execSQL("UPDATE FUAR_KARTELA_ALT SET SVR_ID_ALTNO="+svrno+" WHERE ID_ALTNO="+idno);
    }

    /**
     * Inserts the given values into the named table. The new row id is not passed back to the
     * caller.
     */
    public void KayitEkle(String tablo,ContentValues cv)
    {
        SQLiteDatabase dbkayit = this.getWritableDatabase();
        dbkayit.insert(tablo,null,cv);
        dbkayit.close();
    }

    /**
     * The third parameter only selects which overload runs; its value is never read. Reads the
     * named column from the first row of the whole table, with no filter, and returns "Kayit Yok"
     * when the table is empty.
     */
    public String KayitGetir(String tablo,String alanadi, String alanadi2)
    {
        String kayit = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ tablo +"",null);
        cursor.moveToFirst();
        if(cursor.getCount()>0) {kayit = cursor.getString(cursor.getColumnIndex(alanadi));}
        else{kayit = "Kayit Yok";}
        cursor.close();
        db.close();
        return kayit;
    }

    /**
     * The Integer overload reads the same first row with getInt and returns 0 when the table is
     * empty.
     */
    public Integer KayitGetir(String tablo,String alanadi, Integer alanadi2)
    {
        Integer kayit = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ tablo +"",null);
        cursor.moveToFirst();
        if(cursor.getCount()>0) {kayit = cursor.getInt(cursor.getColumnIndex(alanadi));}
        cursor.close();
        db.close();
        return kayit;
    }



    /**
     * The Double overload reads the same first row with getDouble and returns 0.0 when the table
     * is empty.
     */
    public Double KayitGetir(String tablo,String alanadi, Double alanadi2)
    {
        Double kayit = 0.0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ tablo +"",null);
        cursor.moveToFirst();
        if(cursor.getCount()>0) {kayit = cursor.getDouble(cursor.getColumnIndex(alanadi));}
        cursor.close();
        db.close();
        return kayit;
    }
}
