/*
 * Binds a list of KartelaKayit card records to a ListView, one layout_kartelalist row per record,
 * with six captions, seven values and a thumbnail loaded by Picasso. getView fills rows as the
 * list asks for them and reuses rows it is given back. When the row second from the end is bound
 * and the static Bilgiler.KartelaListesi holds more than 15 entries, it calls
 * KartelaList.ListDoldur for the next window of records. The list passed to the constructor is
 * held by reference, so records later added to it show once the adapter is told its data changed.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_KartelaListe extends BaseAdapter implements View.OnClickListener {

    ADSDB buludb;
    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<KartelaKayit> mKartelaListesi;
    private Context mContext;

    /**
     * Paging window passed to KartelaList.ListDoldur: the 15 records after those shown. A_Bitir
     * starts at 20 for each new adapter.
     */
    int A_Basla=0,A_Bitir=20;

    /**
     * One card row: an id, a variant id, six captions (Baslik1 to Baslik6) and seven values
     * (Deger1 to Deger7). getView reads every caption and value and uses IDNo to build the image
     * address; IDNoVaryant is only stored here.
     */
    public static class KartelaKayit  {
        private String IDNo;
        private String IDNoVaryant;
        private String Baslik1;
        private String Baslik2;
        private String Baslik3;
        private String Baslik4;
        private String Baslik5;
        private String Baslik6;
        private String Deger1;
        private String Deger2;
        private String Deger3;
        private String Deger4;
        private String Deger5;
        private String Deger6;
        private String Deger7;

        /**
         * Arguments are stored in the order given, so a caller that swaps two strings swaps the
         * fields on screen with no error.
         */
        public KartelaKayit( String t_IDNo,String t_IDNoVaryant,String t_Baslik1,String t_Baslik2,String t_Baslik3,String t_Baslik4,String t_Baslik5,String t_Baslik6,
                             String t_Deger1,String t_Deger2,String t_Deger3,String t_Deger4,String t_Deger5,String t_Deger6,String t_Deger7)
        {
            this.IDNo=t_IDNo;
            this.IDNoVaryant=t_IDNoVaryant;
            this.Baslik1=t_Baslik1;
            this.Baslik2=t_Baslik2;
            this.Baslik3=t_Baslik3;
            this.Baslik4=t_Baslik4;
            this.Baslik5=t_Baslik5;
            this.Baslik6=t_Baslik6;
            this.Deger1=t_Deger1;
            this.Deger2=t_Deger2;
            this.Deger3=t_Deger3;
            this.Deger4=t_Deger4;
            this.Deger5=t_Deger5;
            this.Deger6=t_Deger6;
            this.Deger7=t_Deger7;
        }

        /**
         * Only the id is returned, so a record turned into a string, for example by concatenation,
         * shows just its IDNo.
         */
        @Override
        public  String toString(){ return IDNo;}
        public String getIDNo() {
            return IDNo;
        }
        public void setIDNo(String t_IDNo) {IDNo =t_IDNo;}
        public String getIDNoVaryant() {
            return IDNoVaryant;
        }
        public void setIDNoVaryant(String t_IDNoVaryant) {IDNoVaryant =t_IDNoVaryant;}
        public String getBaslik1() {
            return Baslik1;
        }
        public void setBaslik1(String t_Baslik1) {Baslik1 =t_Baslik1;}
        public String getBaslik2() {
            return Baslik2;
        }
        public void setBaslik2(String t_Baslik2) {Baslik2 =t_Baslik2;}
        public String getBaslik3() {
            return Baslik3;
        }
        public void setBaslik3(String t_Baslik3) {Baslik3 =t_Baslik3;}
        public String getBaslik4() {
            return Baslik4;
        }
        public void setBaslik4(String t_Baslik4) {Baslik4 =t_Baslik4;}
        public String getBaslik5() {
            return Baslik5;
        }
        public void setBaslik5(String t_Baslik5) {Baslik5 =t_Baslik5;}
        public String getBaslik6() {
            return Baslik6;
        }
        public void setBaslik6(String t_Baslik6) {Baslik6 =t_Baslik6;}
        public String getDeger1() {
            return Deger1;
        }
        public void setDeger1(String t_Deger1){Deger1=t_Deger1;}
        public String getDeger2() {
            return Deger2;
        }
        public void setDeger2(String t_Deger2){Deger2=t_Deger2;}
        public String getDeger3() {
            return Deger3;
        }
        public void setDeger3(String t_Deger3){Deger3=t_Deger3;}
        public String getDeger4() {
            return Deger4;
        }
        public void setDeger4(String t_Deger4){Deger4=t_Deger4;}
        public String getDeger5() {
            return Deger5;
        }
        public void setDeger5(String t_Deger5){Deger5=t_Deger5;}
        public String getDeger6() {
            return Deger6;
        }
        public void setDeger6(String t_Deger6){Deger6=t_Deger6;}
        public String getDeger7() {
            return Deger7;
        }
        public void setDeger7(String t_Deger7){Deger7=t_Deger7;}
    }

    /**
     * The list must be non-null, since getCount and getItem call it directly; it is stored, not
     * copied.
     */
    public Adapter_KartelaListe(Context context, List<KartelaKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        mKartelaListesi=Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mKartelaListesi.size();}
    @Override
    public Object getItem(int position){return mKartelaListesi.get(position);}
    /**
     * The id is just the row position, so it changes whenever rows are inserted or removed above.
     */
    @Override
    public long getItemId(int position ){return position;}
    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View satirView;
        satirView=convertView;
        // A view is inflated only when the list has none to reuse; passing null as root means the
        // row is not attached to parent here.
        if(convertView==null) {
            satirView = mInflater.inflate(R.layout.layout_kartelalist, null);
        }

        // Listenin sonuna yaklaşınca sonraki kayıtlar yüklenir
        int SonKalan= getCount()-position-1;
        // SonKalan counts rows after this one, so it is 1 on the second-to-last row: with 20 rows,
        // position 18 gives 20 - 18 - 1 = 1, then A_Basla = 21 and A_Bitir = 35. The size test
        // reads the static Bilgiler.KartelaListesi, not this adapter's list, and the check runs on
        // each bind, so rebinding that row with an unchanged count sends the same window again.
        if (SonKalan ==1 && Bilgiler.KartelaListesi.size()>15)
        {
            // Start is one past the current count, and the page holds the next 15 records.
            A_Basla= getCount()+1;
            A_Bitir=A_Basla + 14;
            // The bounds go as strings, "21" and "35" in the example, with an empty third
            // argument; the call runs inside getView on the thread binding rows.
            KartelaList.ListDoldur(String.valueOf(A_Basla),String.valueOf(A_Bitir),"");
        }

        // Views are looked up again on each bind, new or recycled, since no holder is kept on the
        // row.
        TextView LBaslik1= (TextView)satirView.findViewById(R.id.Baslik1);
        TextView LDeger1= (TextView)satirView.findViewById(R.id.Deger1);
        TextView LBaslik2= (TextView)satirView.findViewById(R.id.Baslik2);
        TextView LDeger2= (TextView)satirView.findViewById(R.id.Deger2);
        TextView LBaslik3= (TextView)satirView.findViewById(R.id.Baslik3);
        TextView LDeger3= (TextView)satirView.findViewById(R.id.Deger3);
        TextView LBaslik4= (TextView)satirView.findViewById(R.id.Baslik4);
        TextView LDeger4= (TextView)satirView.findViewById(R.id.Deger4);
        TextView LBaslik5= (TextView)satirView.findViewById(R.id.Baslik5);
        TextView LDeger5= (TextView)satirView.findViewById(R.id.Deger5);
        TextView LBaslik6= (TextView)satirView.findViewById(R.id.Baslik6);
        TextView LDeger6= (TextView)satirView.findViewById(R.id.Deger6);
        TextView LDeger7= (TextView)satirView.findViewById(R.id.Deger7);
        ImageView Resim= (ImageView) satirView.findViewById(R.id.listresim);

        KartelaKayit mKartelaLine=mKartelaListesi.get(position);

        // Each caption and value must be non-null, because replace is called on it directly.
        // replace drops every occurrence of the text "null", not only a whole value of "null", so
        // "nullX" shows as "X".
        LBaslik1.setText(mKartelaLine.getBaslik1().replace("null", ""));
        LBaslik2.setText(mKartelaLine.getBaslik2().replace("null", ""));
        LBaslik3.setText(mKartelaLine.getBaslik3().replace("null", ""));
        LBaslik4.setText(mKartelaLine.getBaslik4().replace("null", ""));
        LBaslik5.setText(mKartelaLine.getBaslik5().replace("null", ""));
        LBaslik6.setText(mKartelaLine.getBaslik6().replace("null", ""));
        LDeger1.setText(mKartelaLine.getDeger1().replace("null",""));
        LDeger2.setText(mKartelaLine.getDeger2().replace("null",""));
        LDeger3.setText(mKartelaLine.getDeger3().replace("null",""));
        LDeger4.setText(mKartelaLine.getDeger4().replace("null",""));
        LDeger5.setText(mKartelaLine.getDeger5().replace("null",""));
        LDeger6.setText(mKartelaLine.getDeger6().replace("null",""));
        LDeger7.setText(mKartelaLine.getDeger7().replace("null",""));

        // The time, to the second, is added as a query so the address changes each second and
        // Picasso, whose cache is keyed by the address, does not reuse an image cached under an
        // earlier time.
        String Zaman = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // For IDNo "42" the address is Bilgiler.adres followed by "/Resimler/T", Bilgiler.Aid,
        // "/Img42.jpg?" and the time stamp.
        String adres = Bilgiler.adres + "/" + "Resimler/T" +Bilgiler.Aid + "/" + "Img" + mKartelaLine.getIDNo() + ".jpg"+"?"+Zaman ;
        // The load is asynchronous, so the image may arrive after the row is returned; if it
        // fails, the bos2 drawable is shown.
        Picasso.with(mContext).load(adres).error(R.drawable.bos2).into(Resim);

        return satirView;

    }

}
