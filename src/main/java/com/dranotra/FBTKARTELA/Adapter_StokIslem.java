package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for stock movement rows: four values per row in layout_stokislem, with no paging.
 */
public class Adapter_StokIslem extends BaseAdapter implements View.OnClickListener {

    ADSDB buludb;
    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<Adapter_StokIslem.DataKayit> mListe;
    private Context mContext;

    int A_Basla=0,A_Bitir=20;

    /**
     * Row data: an id plus four display strings. All must be non-null, since getView calls replace
     * on each.
     */
    public static class DataKayit  {
        private String IDNo;
        private String Deger1;
        private String Deger2;
        private String Deger3;
        private String Deger4;


        public DataKayit( String t_IDNo,String t_Deger1,String t_Deger2,String t_Deger3,String t_Deger4)
        {
            this.IDNo=t_IDNo;
            this.Deger1=t_Deger1;
            this.Deger2=t_Deger2;
            this.Deger3=t_Deger3;
            this.Deger4=t_Deger4;

        }

        /**
         * Returns IDNo, so printing a record shows only the id.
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

    public Adapter_StokIslem(Context context, List<Adapter_StokIslem.DataKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        // Holds the caller's list, so later changes show once the adapter is notified.
        mListe = Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mListe.size();}
    @Override
    public Object getItem(int position){return mListe.get(position);}
    /**
     * Ids are positions and change when rows are added or removed.
     */
    @Override
    public long getItemId(int position ){return position;}
    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View satirView;
        satirView=convertView;
        if(convertView==null) {
            // Inflated only when no recycled row is supplied.
            satirView = mInflater.inflate(R.layout.layout_stokislem, null);
        }

        TextView Deger1= (TextView)satirView.findViewById(R.id.Deger1);
        TextView Deger2= (TextView)satirView.findViewById(R.id.Deger2);
        TextView Deger3= (TextView)satirView.findViewById(R.id.Deger3);
        TextView Deger4= (TextView)satirView.findViewById(R.id.Deger4);

        Adapter_StokIslem.DataKayit mLine=mListe.get(position);

        // Strips every "null" substring, including inside longer text.
        Deger1.setText(mLine.getDeger1().replace("null",""));
        Deger2.setText(mLine.getDeger2().replace("null",""));
        Deger3.setText(mLine.getDeger3().replace("null",""));
        Deger4.setText(mLine.getDeger4().replace("null",""));

        return satirView;

    }

}
