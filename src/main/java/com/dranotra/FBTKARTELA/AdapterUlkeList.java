/*
 * Lists Bilgiler.UlkeKayit countries, one name per layout_ulkelist row. Whether the English or the
 * local name is shown depends on the language value Bilgiler.dil returns. The caller's list is
 * kept by reference, and each row's id is its position.
 */
package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterUlkeList extends BaseAdapter implements View.OnClickListener {

    Bilgiler bilgiler;
    private LayoutInflater mInflater;
    private List<Bilgiler.UlkeKayit> mUlkeListesi;
    private Context mContext;

    public AdapterUlkeList(Context context,List<Bilgiler.UlkeKayit> mlistesi)
    {
        mInflater = LayoutInflater.from(context);
        mUlkeListesi  = mlistesi;
    }

    @Override
    public int getCount() {
        return mUlkeListesi.size();
    }

    @Override
    public Object getItem(int position) {
        return mUlkeListesi.get(position);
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
        if(convertView == null){convertView = mInflater.inflate(R.layout.layout_ulkelist,null);}
        TextView adi = (TextView)convertView.findViewById(R.id.txtliste);
        Bilgiler.UlkeKayit kayit = mUlkeListesi.get(position);

        // The language is read again for every row, so after a language change the new names
        // appear the next time rows are drawn. Any value other than exactly "En" shows the local
        // name.
        if(Bilgiler.dil(mInflater.getContext()).equals("En"))
        {
           adi.setText(kayit.getUlkeAdiEng());
        }
        else
        {
           adi.setText(kayit.getUlkeAdi());
        }

        return convertView;
    }

}
