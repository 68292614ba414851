/*
 * Shows saved card headers from Liste.UstKayit, one layout_ustlist row per header, with the firm
 * name, the location and a checkbox. The caller's list is kept by reference, each row's id is its
 * position, and every field is set on each call so that recycled rows do not keep old values.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class AdapterUstList extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Liste.UstKayit> mUstListesi;

    public AdapterUstList(Context context,List<Liste.UstKayit> ustlistesi)
    {
        mInflater = LayoutInflater.from(context);
        mUstListesi  = ustlistesi;
    }

    @Override
    public int getCount() {
        return mUstListesi.size();
    }

    @Override
    public Object getItem(int position) {
        return mUstListesi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){convertView = mInflater.inflate(R.layout.layout_ustlist,null);}

        TextView firma = (TextView)convertView.findViewById(R.id.firma);
        TextView lokasyon = (TextView)convertView.findViewById(R.id.lokasyon);
        CheckBox chkServer = (CheckBox)convertView.findViewById(R.id.chkserver);

        Liste.UstKayit kayit = mUstListesi.get(position);

        firma.setText(kayit.getFirmaAdi());
        lokasyon.setText(kayit.getLokasyon());

        // The box is checked for any server number other than the string "0". A null value throws
        // here.
        if(kayit.getSvrUstNo().equals("0")){chkServer.setChecked(false);}
        else{chkServer.setChecked(true);}

        return convertView;
    }
}
