/*
 * Shows name and value pairs, one layout_desenlist row each, from a list of DataKayit items that
 * the caller owns and that the adapter keeps by reference. The item id is the position, so it
 * changes when items are reordered. Each row shows the item's name and value with any literal
 * "null" text removed.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Adapter_KarList extends BaseAdapter implements View.OnClickListener {

    Bilgiler bilgiler;
    ADSDB buludb;
    private LayoutInflater mInflater;
    private List<DataKayit> mListesi;
    private Context mContext;

    int A_Basla=1,A_Bitir=25;

    /**
     * Holds one displayed entry: a name, its value and an id string. The adapter uses only the
     * name and the value.
     */
    public static class DataKayit
    {
        private String Ad;
        private String Deger;
        private String IDNO;

        public DataKayit(String ad, String deger,String id){Ad=ad;Deger=deger;IDNO=id;}

        /**
         * Returns the name, so wherever the item is turned into text, for example by string
         * concatenation, its name is shown.
         */
        public String toString(){return Ad;}
        public String getAd() {return Ad;}
        public void setAd(String ad) {this.Ad=ad;}
        public String getDeger() {return Deger;}
        public void setDeger(String deger) {this.Deger=deger;}
        public String getIDNO() {return IDNO;}
        public void setIDNO(String idno) {this.IDNO=idno;}
    }


    public Adapter_KarList(Context context,List<DataKayit> dataListesi)
    {
        mInflater = LayoutInflater.from(context);
        mListesi  = dataListesi;
        mContext=context;
    }

    @Override
    public int getCount() {
        return mListesi.size();
    }

    @Override
    public Object getItem(int position) {
        return mListesi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){convertView = mInflater.inflate(R.layout.layout_desenlist,null);}
        TextView adi = (TextView)convertView.findViewById(R.id.txtAd);
        TextView deger = (TextView)convertView.findViewById(R.id.txtDeger);

        DataKayit kayit = mListesi.get(position);
        // replace removes every occurrence of the text "null", including inside longer words, so
        // "Size null" shows as "Size ". A null name or value throws here.
        adi.setText(kayit.getAd().replace("null",""));
        deger.setText(kayit.getDeger().replace("null",""));

        return convertView;
    }
}
