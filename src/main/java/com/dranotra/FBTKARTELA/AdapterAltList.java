/*
 * Shows a card's Kartela.AltKayit lines in a list, one layout_altlist row per line. The adapter
 * keeps the caller's list itself, not a copy, so changes the caller makes appear after the list is
 * redrawn. The item id is the position, so ids change when items are reordered.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterAltList extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Kartela.AltKayit> mAltListesi;

    public AdapterAltList(Context context,List<Kartela.AltKayit> altlistesi)
    {
        mInflater = LayoutInflater.from(context);
        mAltListesi  = altlistesi;
    }

    @Override
    public int getCount() {
        return mAltListesi.size();
    }

    @Override
    public Object getItem(int position) {
        return mAltListesi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every text view is set on each call. Otherwise a reused row would
        // keep another line's values.
        if(convertView == null){convertView = mInflater.inflate(R.layout.layout_altlist,null);}

        TextView desen = (TextView)convertView.findViewById(R.id.desen);
        TextView renk = (TextView)convertView.findViewById(R.id.textRenk);// KARTELA OLARAK KULLANDIK
        TextView miktar = (TextView)convertView.findViewById(R.id.textMiktar);
        TextView altaciklama = (TextView)convertView.findViewById(R.id.altaciklama);

        Kartela.AltKayit kayit = mAltListesi.get(position);
        // Joins two fields with a space. For example, desen "A12" and renk "Blue" show as "A12
        // Blue", and a null part appears as the text "null". Quantity and unit are joined the same
        // way.
        String kdesen = kayit.getDesen()+" "+kayit.getRenk();
        String krenk = kayit.getKartela();
        String kmiktar = kayit.getMiktar()+" "+kayit.getBirim();

        desen.setText(kdesen);
        renk.setText(krenk);
        miktar.setText(kmiktar);
        altaciklama.setText(kayit.getAltAciklama());
        return convertView;
    }
}
