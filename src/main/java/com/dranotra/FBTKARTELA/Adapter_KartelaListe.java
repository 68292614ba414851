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

/**
 * List adapter for card records; each row shows six caption/value pairs, a seventh value and an
 * image fetched by record id.
 */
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
     * Data for one row. All fields are display strings and must be non-null, since getView calls
     * replace on each.
     */
    public static class KartelaKayit  {
        private String IDNo;
        private String IDNoVaryant;
        private String Balisk1;
        private String Balisk2;
        private String Balisk3;
        private String Balisk4;
        private String Balisk5;
        private String Balisk6;
        private String Deger1;
        private String Deger2;
        private String Deger3;
        private String Deger4;
        private String Deger5;
        private String Deger6;
        private String Deger7;

        public KartelaKayit( String t_IDNo,String t_IDNoVaryant,String t_Balisk1,String t_Balisk2,String t_Balisk3,String t_Balisk4,String t_Balisk5,String t_Balisk6,
                             String t_Deger1,String t_Deger2,String t_Deger3,String t_Deger4,String t_Deger5,String t_Deger6,String t_Deger7)
        {
            this.IDNo=t_IDNo;
            this.IDNoVaryant=t_IDNoVaryant;
            this.Balisk1=t_Balisk1;
            this.Balisk2=t_Balisk2;
            this.Balisk3=t_Balisk3;
            this.Balisk4=t_Balisk4;
            this.Balisk5=t_Balisk5;
            this.Balisk6=t_Balisk6;
            this.Deger1=t_Deger1;
            this.Deger2=t_Deger2;
            this.Deger3=t_Deger3;
            this.Deger4=t_Deger4;
            this.Deger5=t_Deger5;
            this.Deger6=t_Deger6;
            this.Deger7=t_Deger7;
        }

        /**
         * Returns only IDNo, so anything that prints the record shows just the id.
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
        public String getBalisk1() {
            return Balisk1;
        }
        public void setBBalisk1(String t_Balisk1) {Balisk1 =t_Balisk1;}
        public String getBalisk2() {
            return Balisk2;
        }
        public void setBBalisk2(String t_Balisk2) {Balisk2 =t_Balisk2;}
        public String getBalisk3() {
            return Balisk3;
        }
        public void setBBalisk3(String t_Balisk3) {Balisk3 =t_Balisk3;}
        public String getBalisk4() {
            return Balisk4;
        }
        public void setBBalisk4(String t_Balisk4) {Balisk4 =t_Balisk4;}
        public String getBalisk5() {
            return Balisk5;
        }
        public void setBBalisk5(String t_Balisk5) {Balisk5 =t_Balisk5;}
        public String getBalisk6() {
            return Balisk6;
        }
        public void setBBalisk6(String t_Balisk6) {Balisk6 =t_Balisk6;}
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

    public Adapter_KartelaListe(Context context, List<KartelaKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        // Keeps the caller's list itself, so the row count follows later changes to it.
        mKartelaListesi=Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mKartelaListesi.size();}
    @Override
    public Object getItem(int position){return mKartelaListesi.get(position);}
    /**
     * The id is the position, so ids move when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position ){return position;}
    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View satirView;
        satirView=convertView;
        // Reuses the recycled row when one is given; only a fresh row is inflated.
        if(convertView==null) {
            satirView = mInflater.inflate(R.layout.layout_kartelalist, null);
        }

        // Listenin sonuna yaklaşınca sonraki kayıtlar yüklenir
        int SonKalan= getCount()-position-1;
        // Fires when the second-to-last row is drawn and the shared list holds more than 15
        // records. With 20 rows, position 18 gives SonKalan 1 and requests "21" to "35".
        if (SonKalan ==1 && Bilgiler.KartelaListesi.size()>15)
        {
            // Start is one past the current count, and the page holds the next 15 records.
            A_Basla= getCount()+1;
            A_Bitir=A_Basla + 14;
            KartelaList.ListDoldur(String.valueOf(A_Basla),String.valueOf(A_Bitir),"");
        }

        TextView LBalisk1= (TextView)satirView.findViewById(R.id.Baslik1);
        TextView LDeger1= (TextView)satirView.findViewById(R.id.Deger1);
        TextView LBalisk2= (TextView)satirView.findViewById(R.id.Baslik2);
        TextView LDeger2= (TextView)satirView.findViewById(R.id.Deger2);
        TextView LBalisk3= (TextView)satirView.findViewById(R.id.Baslik3);
        TextView LDeger3= (TextView)satirView.findViewById(R.id.Deger3);
        TextView LBalisk4= (TextView)satirView.findViewById(R.id.Baslik4);
        TextView LDeger4= (TextView)satirView.findViewById(R.id.Deger4);
        TextView LBalisk5= (TextView)satirView.findViewById(R.id.Baslik5);
        TextView LDeger5= (TextView)satirView.findViewById(R.id.Deger5);
        TextView LBalisk6= (TextView)satirView.findViewById(R.id.Baslik6);
        TextView LDeger6= (TextView)satirView.findViewById(R.id.Deger6);
        TextView LDeger7= (TextView)satirView.findViewById(R.id.Deger7);
        ImageView User= (ImageView) satirView.findViewById(R.id.listresim);

        KartelaKayit mKartelaLine=mKartelaListesi.get(position);

        // Removes every occurrence of the text "null", not only whole values, so longer text
        // containing it is shortened too.
        LBalisk1.setText(mKartelaLine.getBalisk1().replace("null", ""));
        LBalisk2.setText(mKartelaLine.getBalisk2().replace("null", ""));
        LBalisk3.setText(mKartelaLine.getBalisk3().replace("null", ""));
        LBalisk4.setText(mKartelaLine.getBalisk4().replace("null", ""));
        LBalisk5.setText(mKartelaLine.getBalisk5().replace("null", ""));
        LBalisk6.setText(mKartelaLine.getBalisk6().replace("null", ""));
        LDeger1.setText(mKartelaLine.getDeger1().replace("null",""));
        LDeger2.setText(mKartelaLine.getDeger2().replace("null",""));
        LDeger3.setText(mKartelaLine.getDeger3().replace("null",""));
        LDeger4.setText(mKartelaLine.getDeger4().replace("null",""));
        LDeger5.setText(mKartelaLine.getDeger5().replace("null",""));
        LDeger6.setText(mKartelaLine.getDeger6().replace("null",""));
        LDeger7.setText(mKartelaLine.getDeger7().replace("null",""));

        // A stamp with one-second resolution is added as a query string. Each call in a new second
        // gives a new URL, so the image is fetched again rather than reused from the cache.
        String Zaman = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Path is Resimler/T<Aid>/Img<IDNo>.jpg under Bilgiler.adres.
        String adres = Bilgiler.adres + "/" + "Resimler/T" +Bilgiler.Aid + "/" + "Img" + mKartelaLine.getIDNo() + ".jpg"+"?"+Zaman ;
        // A failed load shows bos2 instead.
        Picasso.with(mContext).load(adres).error(R.drawable.bos2).into(User);

        return satirView;

    }

}
