/*
 * Binds a list of DataKayit stock rows to layout_stoklist: three text labels and an icon picked
 * from the GC code. getView inflates or reuses a row, fills the labels and sets arti16 for "G" or
 * eksi16 for "C". When the row second from the end is bound and the static Bilgiler.ListStokList
 * has more than 15 entries, it calls StokList.ListDoldur for the next window. The list given to
 * the constructor is held by reference, not copied.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Adapter_StokList extends BaseAdapter implements View.OnClickListener {

    ADSDB buludb;
    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<DataKayit> mListe;
    private Context mContext;

    /**
     * Paging window for StokList.ListDoldur: the 15 records after those shown; A_Bitir starts at 20.
     */
    int A_Basla=0,A_Bitir=20;

    /**
     * A stock row: an id, three label texts and the GC code, read and written through getDurumGC
     * and setDurumGC.
     */
    public static class DataKayit  {
        private String IDNo;
        private String Label1;
        private String Label2;
        private String Label3;
        private String GC;

        /**
         * Arguments are stored in order with no check; labels and GC must be non-null when the row
         * is bound.
         */
        public DataKayit( String t_IDNo,String t_Label1,String t_Label2,String t_Label3,String t_GC)
        {
            this.IDNo=t_IDNo;
            this.Label1=t_Label1;
            this.Label2=t_Label2;
            this.Label3=t_Label3;
            this.GC=t_GC;
        }

        @Override
        public  String toString(){ return IDNo;}
        public String getIDNo() {
            return IDNo;
        }
        public void setIDNo(String t_IDNo) {IDNo =t_IDNo;}

        public String getLabel1() {
            return Label1;
        }
        public void setLabel1(String t_Label1) {Label1 =t_Label1;}

        public String getLabel2() {
            return Label2;
        }
        public void setLabel2(String t_Label2) {Label2 =t_Label2;}

        public String getLabel3() {
            return Label3;
        }
        public void setLabel3(String t_Label3) {Label3 =t_Label3;}

        public String getDurumGC() {
            return GC;
        }
        public void setDurumGC(String t_GC) {GC =t_GC;}

    }

    /**
     * The list must be non-null; getCount and getItem read it directly.
     */
    public Adapter_StokList(Context context, List<DataKayit> Liste)
    {
        mInflater= LayoutInflater.from(context);
        mListe=Liste;
        mContext=context;
    }

    @Override
    public int getCount(){ return mListe.size();}
    @Override
    public Object getItem(int position){return mListe.get(position);}
    /**
     * The id is the position, so it is not stable across inserts or removals.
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
            satirView = mInflater.inflate(R.layout.layout_stoklist, null);
        }

        // Listenin sonuna yaklaşınca sonraki kayıtlar yüklenir
        int SonKalan= getCount()-position-1;
        // With 25 rows, position 23 gives SonKalan = 25 - 23 - 1 = 1, so A_Basla = 26 and A_Bitir
        // = 40. The size test reads Bilgiler.ListStokList, not this adapter's list, and runs on
        // each bind, so rebinding that row with no new rows asks for the same window again.
        if (SonKalan ==1 && Bilgiler.ListStokList.size()>15)
        {
            A_Basla= getCount()+1;
            A_Bitir=A_Basla + 14;
            StokList.ListDoldur(String.valueOf(A_Basla),String.valueOf(A_Bitir),"");
        }

        TextView Label1= (TextView)satirView.findViewById(R.id.Label1);
        TextView Label2= (TextView)satirView.findViewById(R.id.Label2);
        TextView Label3= (TextView)satirView.findViewById(R.id.Label3);

        ImageView Resim= (ImageView)satirView.findViewById(R.id.listresim);

        DataKayit mLine=mListe.get(position);

        // Every occurrence of the text "null" is stripped from each label, including inside longer
        // text.
        Label1.setText(mLine.getLabel1().replace("null",""));
        Label2.setText(mLine.getLabel2().replace("null",""));
        Label3.setText(mLine.getLabel3().replace("null",""));


        // The match is case-sensitive and getDurumGC must be non-null, since equals is called on
        // it; "g" or "c" match neither test.
        if(mLine.getDurumGC().equals("G"))
        {
            Resim.setImageResource(R.drawable.arti16);
        }
        if(mLine.getDurumGC().equals("C"))
        {
            Resim.setImageResource(R.drawable.eksi16);
        }
        return satirView;

    }

}
