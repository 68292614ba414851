/*
 * Builds and shows a country picker dialog over the shared Bilgiler country lists, using the
 * Context given to its constructor. DialogUlkeActivity resets the visible list Bilgiler.UlkeListe
 * to the entries of UlkeListeFull, binds it through the shared Ulkeadaptor, and narrows it by
 * prefix as the user types via UlkeFilitre. Tapping a row writes that country's number, names and
 * code into Bilgiler statics and dismisses the dialog. The dialog cannot be cancelled, so picking
 * a row is the only way shown here to close it.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class UlkeActivity extends Activity
{
    SwipeMenuListView listViewUlke;
    private List<ApplicationInfo> mAppList;
    AdapterUlkeList Ulkeadaptor;
    TextView txtUlke;
    ADSDB adsdb;
    Context dialogContext;
    public Dialog dialog;
    Bilgiler bilgiler;

    public UlkeActivity(Context context) {
        this.dialogContext = context;
    }

    public Dialog DialogUlkeActivity(Context context)
    {
        dialog = new Dialog(dialogContext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_ulke);

        // Restoring the full list here means a filter typed during an earlier opening does not
        // carry over.
        Bilgiler.UlkeDurum="Ulke";
        Bilgiler.UlkeListe.clear();
        Bilgiler.UlkeListe.addAll(Bilgiler.UlkeListeFull);
        Bilgiler.Ulkeadaptor.notifyDataSetChanged();

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        txtUlke=(TextView)dialog.findViewById(R.id.txtUlke);
        txtUlke.setVisibility(View.VISIBLE);

        mAppList = dialogContext.getPackageManager().getInstalledApplications(0);

        listViewUlke = (SwipeMenuListView)dialog.findViewById(R.id.listViewUlke);
        listViewUlke.setAdapter(Bilgiler.Ulkeadaptor);
        listViewUlke.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered UlkeListe that the adapter shows, so the picked
                // record matches the row the user tapped.
                Bilgiler.UlkeKayit dataKayit= Bilgiler.UlkeListe.get(position);
                Bilgiler.UlkeNo=dataKayit.getUlkeNo();
                Bilgiler.UlkeAdi=dataKayit.getUlkeAdi();
                Bilgiler.UlkeAdiEng=dataKayit.getUlkeAdiEng();
                Bilgiler.UlkeKodu=dataKayit.getUlkeKodu();
                Aktar();
            }
        });

        txtUlke.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(!s.equals("")){
                    UlkeFilitre(s.toString());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){ }
            @Override
            public void afterTextChanged(Editable s){ }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Rebuilds UlkeListe from UlkeListeFull: empty text restores every country, otherwise it keeps
     * those whose name begins with the text, ignoring case, and refreshes the shared adapter
     * either way.
     */
    public void UlkeFilitre(String text)
    {
        Bilgiler.UlkeListe.clear();
        if (text.length() == 0)
        {
            Bilgiler.UlkeListe.addAll(Bilgiler.UlkeListeFull);
            Bilgiler.Ulkeadaptor.notifyDataSetChanged();
        }
        else
        {
            String str="";
            Bilgiler.UlkeListe.clear();

            for (int i = 0; i < Bilgiler.UlkeListeFull.size(); i++)
            {
                Bilgiler.UlkeKayit SelKayit=Bilgiler.UlkeListeFull.get(i);
                // Bilgiler.dil decides which name is matched: "En" uses the English name, any
                // other value the other one; for example "ge" keeps "Germany" in English mode,
                // since "germany" starts with "ge".
                if(Bilgiler.dil(dialogContext).equals("En")){
                    str=SelKayit.getUlkeAdiEng();
                }else{
                    str=SelKayit.getUlkeAdi();
                }

                if(str.toLowerCase().startsWith(text.toLowerCase())) {
                    // Matches are added as new UlkeKayit objects built from the same four fields.
                    Bilgiler.UlkeListe.add(new Bilgiler.UlkeKayit(SelKayit.getUlkeNo(), SelKayit.getUlkeAdi(),SelKayit.getUlkeAdiEng(),SelKayit.getUlkeKodu()));
                }
            }
            Bilgiler.Ulkeadaptor.notifyDataSetChanged();
        }
    }

    public void Aktar(){
        dialog.dismiss();
    }
    public void UyariGoster(String Yazi){
        new AlertDialog.Builder(dialogContext)
                .setTitle("Warning")
                .setMessage(Yazi)
                .setPositiveButton("Ok", null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
