/*
 * Binds a list of DataKayit records, each with an id and four values, to layout_kartelatanim rows,
 * and shows only the first two values, in Label1 and Label2. getView inflates a row or reuses a
 * recycled one and reads the record at that position from the list the constructor stored by
 * reference.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Adapter_KartelaTanim extends BaseAdapter implements View.OnClickListener {

    ADSDB buludb;
    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<DataKayit> mListe;
    private Context mContext;

    int A_Basla=0,A_Bitir=20;

    /**
     * A record with an id and four values. The shown getView reads only Deger1 and Deger2, and
     * IDNo has no getter.
     */
    public static class DataKayit  {
        private String IDNo;
        private String Deger1;
        private String Deger2;
        private String Deger3;
        private String Deger4;


        /**
         * Fields take the arguments in order; none is checked for null here.
         */
        public DataKayit( String t_IDNo,String t_Deger1,String t_Deger2,String t_Deger3,String t_Deger4)
        {
            this.IDNo=t_IDNo;
            this.Deger1=t_Deger1;
            this.Deger2=t_Deger2;
            this.Deger3=t_Deger3;
            this.Deger4=t_Deger4;

        }

        /**
         * Returns the id, the only way to read IDNo from outside the record.
         */
        @Override
        public  String toString(){ return IDNo;}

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

    }

    /**
     * The list must be non-null for getCount and getItem; changes the caller makes to it show
     * through here.
     */
    public Adapter_KartelaTanim(Context context, List<DataKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        mListe = Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mListe.size();}
    @Override
    public Object getItem(int position){return mListe.get(position);}
    /**
     * The position stands in as the id, so it is not stable when rows shift.
     */
    @Override
    public long getItemId(int position ){return position;}
    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View satirView;
        satirView=convertView;
        // Only a missing convertView causes inflation; a reused row keeps its views and gets both
        // labels overwritten.
        if(convertView==null) {
            satirView = mInflater.inflate(R.layout.layout_kartelatanim, null);
        }

        TextView Label1= (TextView)satirView.findViewById(R.id.Label1);
        TextView Label2= (TextView)satirView.findViewById(R.id.Label2);

        DataKayit mLine=mListe.get(position);

        // Deger1 and Deger2 must be non-null; every occurrence of the text "null" inside them is
        // removed, not only a whole "null" value.
        Label1.setText(mLine.getDeger1().replace("null",""));
        Label2.setText(mLine.getDeger2().replace("null",""));

        return satirView;

    }

}
