/*
 * Shows each Bilgiler.LokasyonKayit as a single location-name row built from layout_lokasyonlist.
 * The caller's list is kept by reference, and each row's id is its position. Every call sets the
 * name again, because a recycled row still holds the previous name.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterLokasyonList extends BaseAdapter implements View.OnClickListener {

    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<Bilgiler.LokasyonKayit> mListesi;
    private Context mContext;

    public AdapterLokasyonList(Context context,List<Bilgiler.LokasyonKayit> mlistesi)
    {
        mInflater = LayoutInflater.from(context);
        mListesi  = mlistesi;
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
        // Inflates a new row only when there is no recycled view to reuse.
        if(convertView == null){convertView = mInflater.inflate(R.layout.layout_lokasyonlist,null);}
        TextView adi = (TextView)convertView.findViewById(R.id.txtliste);
        Bilgiler.LokasyonKayit kayit = mListesi.get(position);
        adi.setText(kayit.getLokasyon());
        return convertView;
    }

}
