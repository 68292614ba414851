/*
 * Holds the state that the app's screens share through static fields: server and user values, the
 * kartela form's current fields, the lists and adapters behind the list screens, and the record
 * classes for countries, locations, units and warehouses. Nothing here belongs to an instance, so
 * a value one screen writes is what the next screen reads until something overwrites it. DBKontrol
 * creates the two local form tables. UyariGoster and the dil* methods turn the stored language
 * setting into dialog and message text, and they read that setting from the database on every
 * call.
 */
package com.dranotra.FBTKARTELA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Paylasilan bilgiler: ekranlarin ortak kullandigi static degerler, listeler, adaptorler, kayit
 * siniflari ve secili dile gore mesajlar.
 */
public class Bilgiler {

    //region SUNUCU VE KULLANICI
    public static String adres = "", ipAdres = "", serverdres = "";
    /**
     * These start as "" rather than null, so calling equals or length on them, or concatenating
     * them, before the first assignment does not throw; KalanGun is kept as text like the rest.
     */
    public static String PersonelNo = "", PersonelAdi = "", Token = "", Aid = "", KalanGun = "";
    /**
     * Starts null, so a screen must assign a dialog before any code calls show or dismiss on it.
     */
    public static ProgressDialog pd;
    public static Context GBC;
    //endregion

    //region KARTELA FORMU
    public static String vPersonelAdi = "", vLocasyon = "", vFirma = "", vTemsilGelen = "", vTemsilTel = "",
            vTemsilMail = "", vTemsilAciklama = "", vFirmaBilgiCancelDone = "";
    public static String UlkeNo = "", UlkeAdi = "", UlkeAdiEng = "", UlkeKodu = "", UlkeDurum = "", Sayisi = "";
    public static String AcentaKodu = "", AcentaAdi = "", AcentaDsnKodu = "";
    public static String Lokasyon = "", LokasyonDurum = "", LokasyonUstNo = "", LokasyonKeyNo = "", LokasyonSayi = "";
    /**
     * In a declaration with several variables, the initializer belongs only to the last name.
     * UlkeListeFull therefore starts as an empty list, while UlkeListe and UlkeListeAcenta stay
     * null until they are assigned.
     */
    public static List<UlkeKayit> UlkeListe, UlkeListeAcenta, UlkeListeFull = new ArrayList<UlkeKayit>();
    public static AdapterUlkeList Ulkeadaptor;
    public static List<LokasyonKayit> LokasyonListe;
    public static AdapterLokasyonList Lokasyonadaptor;
    //endregion

    //region KARTELA, STOK VE SIPARIS LISTELERI
    public static List<Adapter_KarList.DataKayit> KartelaListe;
    /**
     * Each record list here is paired with the adapter type for its records, and both start null,
     * so code that reads them must run after something has assigned them.
     */
    public static Adapter_KarList Kartelaadaptor;
    public static List<Adapter_KartelaListe.KartelaKayit> KartelaListesi;
    public static Adapter_KartelaListe Kartelalistesiadaptor;
    public static List<Adapter_KartelaTanim.DataKayit> ListKartelaTanim;
    public static Adapter_KartelaTanim adapter_kartelatanim;
    public static List<Adapter_StokList.DataKayit> ListStokList;
    public static Adapter_StokList adapter_stokList;
    public static List<Adapter_StokIslem.DataKayit> ListStokIslem;
    public static Adapter_StokIslem adapter_stokislem;
    public static List<Adapter_SiparisList.DataKayit> ListSiparisList;
    public static Adapter_SiparisList adapter_siparisList;
    public static List<Adapter_Siparis.DataKayit> ListSiparis;
    public static Adapter_Siparis adapter_siparis;
    /**
     * Unlike the lists above, BirimListe and DepoListe are created empty here, so records can be
     * added to them without an assignment first.
     */
    public static List<BirimKayit> BirimListe = new ArrayList<BirimKayit>();
    public static List<DepoKayit> DepoListe = new ArrayList<DepoKayit>();
    public static String StokAciklama = "", SiparisAciklama = "";
    /**
     * resimgoster cekilen resmi base64 olarak filedata'ya koyar ve ResimKayit'i "Kaydet" yapar;
     * KartelaTanim.onResume bunu sunucuya gonderir.
     */
    public static String filedata = "", ResimKayit = "";
    //endregion

    //region KAYIT SINIFLARI
    public static class UlkeKayit {
        /**
         * Fields are private and have getters only, so a record does not change after
         * construction; the four values are kept exactly as passed, null included.
         */
        private String UlkeNo, UlkeAdi, UlkeAdiEng, UlkeKodu;

        public UlkeKayit(String ulkeNo, String ulkeAdi, String ulkeAdiEng, String ulkeKodu) {
            UlkeNo = ulkeNo; UlkeAdi = ulkeAdi; UlkeAdiEng = ulkeAdiEng; UlkeKodu = ulkeKodu;
        }

        /**
         * Returns only UlkeAdi, so any view that shows the record through toString displays that
         * name and not UlkeAdiEng or UlkeKodu.
         */
        public String toString() { return UlkeAdi; }
        public String getUlkeNo() { return UlkeNo; }
        public String getUlkeAdi() { return UlkeAdi; }
        public String getUlkeAdiEng() { return UlkeAdiEng; }
        public String getUlkeKodu() { return UlkeKodu; }
    }

    public static class LokasyonKayit {
        private String UstNo, Lokasyon, Sayi, KeyNo;

        public LokasyonKayit(String ustNo, String lokasyon, String sayi, String keyNo) {
            UstNo = ustNo; Lokasyon = lokasyon; Sayi = sayi; KeyNo = keyNo;
        }

        /**
         * Values are kept as text exactly as passed; toString gives only Lokasyon, so a list of
         * these shows location names.
         */
        public String toString() { return Lokasyon; }
        public String getUstNo() { return UstNo; }
        public String getLokasyon() { return Lokasyon; }
        public String getSayi() { return Sayi; }
        public String getKeyNo() { return KeyNo; }
    }

    public static class BirimKayit {
        private String Birim;

        public BirimKayit(String birim) { Birim = birim; }

        public String toString() { return Birim; }
        public String getBirim() { return Birim; }
    }

    public static class DepoKayit {
        private String DepoId, Depo;

        public DepoKayit(String depoId, String depo) { DepoId = depoId; Depo = depo; }

        /**
         * A list of these shows the Depo text; DepoId can be reached only through getDepoId.
         */
        public String toString() { return Depo; }
        public String getDepoId() { return DepoId; }
        public String getDepo() { return Depo; }
    }
    //endregion

    /**
     * Kartela formunun yerel tablolarini yoksa olusturur. KalanGun'a dokunmaz.
     */
    public static void DBKontrol(Context context) {
        // The CREATE statements need a writable handle, and the method closes that handle when it
        // is done.
        SQLiteDatabase db = new ADSDB(context).getWritableDatabase();
        // Because of IF NOT EXISTS, this can run on every start: an existing table keeps its rows
        // and columns, and changing the column list here does not alter a table that is already
        // there. SVR_ID_NO later receives the server's id for the form, and DURUM its sent state.
        db.execSQL("CREATE TABLE IF NOT EXISTS FUAR_KARTELA_UST (ID_NO INTEGER PRIMARY KEY AUTOINCREMENT, PERSONEL_NO INTEGER,"
                + " PERSONEL_ADI TEXT, FIRMA_ADI TEXT, TEMSIL_KISI TEXT, TEMSIL_TELEFON TEXT, TEMSIL_MAIL TEXT, TEMSIL_ACIKLAMA TEXT,"
                + " LOKASYON_ADI TEXT, DURUM TEXT, SVR_ID_NO INTEGER, ULKE_NO TEXT, ULKE_ADI TEXT, ULKE_ADI_ENG TEXT, ULKE_KODU TEXT)");
        // Line rows point to their header through ID_NO. No foreign key is declared, so deleting a
        // header does not remove its lines by itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS FUAR_KARTELA_ALT (ID_ALTNO INTEGER PRIMARY KEY AUTOINCREMENT, ID_NO INTEGER,"
                + " DENEME_NO TEXT, KARTELA TEXT, RENK TEXT, MIKTAR TEXT, BIRIM TEXT, ALTACIKLAMA TEXT, DURUM TEXT, SVR_ID_ALTNO INTEGER)");
        db.close();
    }

    /**
     * The dialog is built and shown at once on the given context, which has to be an activity that
     * can show windows. The OK button has a null listener, so it only dismisses the dialog. The
     * title and the button text each read the language setting once.
     */
    public static void UyariGoster(String mesaj, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(dilUyariBaslik(context))
                .setMessage(mesaj)
                .setPositiveButton(dilTamam(context), null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //region DIL
    /**
     * Ayarlardaki "Dil" degeri: "En" veya "Tr".
     */
    public static String dil(Context context) {
        // Nothing is cached, so a language saved in settings shows up on the very next call;
        // AyarlarTest.dilSecilir relies on this.
        return new ADSDB(context).AyarlarGetir("Dil");
    }

    /**
     * "En" icin ingilizce, diger her deger icin turkce metni verir.
     */
    static String sec(Context context, String en, String tr) {
        // The match is exact and case-sensitive: "En" gives the English text, while "en", "EN",
        // "Tr" or an empty setting all give the Turkish text.
        return dil(context).equals("En") ? en : tr;
    }

    public static String dilUyariBaslik(Context c) { return sec(c, "Warning", "Uyarı"); }
    public static String dilTamam(Context c) { return sec(c, "Ok", "Tamam"); }
    public static String dilEvet(Context c) { return sec(c, "Yes", "Evet"); }
    public static String dilHayir(Context c) { return sec(c, "No", "Hayır"); }
    public static String dilIptal(Context c) { return sec(c, "Cancel", "İptal"); }
    public static String dilBitti(Context c) { return sec(c, "Done", "Bitti"); }
    public static String dilDelete(Context c) { return sec(c, "Delete", "Sil"); }
    public static String dilSilinsinmi(Context c) { return sec(c, "Delete this record?", "Kayıt silinsin mi?"); }
    public static String dilCompany(Context c) { return sec(c, "Company", "Firma"); }
    /**
     * The starred variants pair with unstarred ones; for example, dilFirma gives "Company*" where
     * dilCompany gives "Company".
     */
    public static String dilFirma(Context c) { return sec(c, "Company*", "Firma*"); }
    public static String dilTemsilci(Context c) { return sec(c, "Representative*", "Temsilci*"); }
    public static String dilTelefon(Context c) { return sec(c, "Phone", "Telefon"); }
    public static String dilMail(Context c) { return sec(c, "E-Mail", "Mail"); }
    public static String dilAciklama(Context c) { return sec(c, "Description", "Açıklama"); }
    public static String dilUlke(Context c) { return sec(c, "Country", "Ülke"); }
    public static String dilLoklasyon(Context c) { return sec(c, "Location*", "Lokasyon*"); }
    public static String dilLoklasyonGiriniz(Context c) { return sec(c, "Enter the location", "Lokasyon giriniz"); }
    public static String dilUyarFirma(Context c) { return sec(c, "Enter the company", "Firma giriniz"); }
    public static String dilUyarLokasyon(Context c) { return sec(c, "Select the location", "Lokasyon seçiniz"); }
    public static String dilUyarTemsilGelen(Context c) { return sec(c, "Enter the representative", "Temsilci giriniz"); }
    public static String dilUyarMail(Context c) { return sec(c, "Enter the e-mail address", "Mail adresi giriniz"); }
    public static String dilUyarDesenNo(Context c) { return sec(c, "Enter the hanger no", "Kartela no giriniz"); }
    public static String dilUyarMiktar(Context c) { return sec(c, "Enter the quantity", "Miktar giriniz"); }
    public static String dilDesenYok(Context c) { return sec(c, "Hanger not found", "Kartela bulunamadı"); }
    public static String dilUyariAyarlar(Context c) { return sec(c, "Please fill in the settings", "Lütfen ayarları doldurunuz"); }
    public static String DilSureDoldu(Context c) { return sec(c, "Your usage period has expired", "Kullanım süreniz doldu"); }
    public static String dilSifreHatali(Context c) { return sec(c, "Wrong user name or password", "Kullanıcı adı veya şifre hatalı"); }
    public static String dilBaglantiHata(Context c) { return sec(c, "Could not connect to the server", "Sunucuya bağlanılamadı"); }
    //endregion
}
