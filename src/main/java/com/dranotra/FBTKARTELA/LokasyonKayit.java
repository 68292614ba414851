/*
 * Shows a dialog for editing the stored location name and date, and saves them through
 * ADSDB.LokasyonUpdate. The fields are prefilled from the database unless the stored name equals
 * "Lokasyon". The send button refuses to save without a date and shows a warning instead.
 */
package com.dranotra.FBTKARTELA;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class LokasyonKayit {

    ADSDB adsdb;
    EditText Firma;
    public Dialog dialog;
    EditText TXTLocasyon;
    EditText TXTLocasyonTarih;
    Bilgiler bilgiler;
    Button btngonder;
    String GelenLokasyon;
    Context dialogContext;

    public LokasyonKayit(Context context) {
        dialogContext = context;
    }

    public Dialog DialogLokasyonKayit(Context context,String Lokasyon) {

        GelenLokasyon=Lokasyon;
        dialog = new Dialog(dialogContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lokasyonkayit);

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        TXTLocasyon = (EditText) dialog.findViewById(R.id.txtLokasyon);
        TXTLocasyonTarih = (EditText) dialog.findViewById(R.id.txtLokasyonTarih);

        // When the stored name is "Lokasyon", the name field is blanked and the date field keeps
        // whatever the layout gives it. Otherwise the stored name and date are both shown for
        // editing.
        if (adsdb.LokasyonAdi().equals("Lokasyon")){
            TXTLocasyon.setText("");
        }else {
            TXTLocasyon.setText(adsdb.LokasyonAdi());
            TXTLocasyonTarih.setText(adsdb.LokasyonTarih());
        }

        btngonder = (Button) dialog.findViewById(R.id.BtnGonder);
        btngonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the date is required, so an empty name is still saved. On success the
                // update runs before the dialog closes. Without a date the dialog stays open
                // behind the warning.
                if (TXTLocasyonTarih.getText().toString().length()==0){

                    UyariGoster("Tarih Girmediniz");

                }else{

                    adsdb.LokasyonUpdate(TXTLocasyon.getText().toString(),TXTLocasyonTarih.getText().toString());

                    dialog.dismiss();
                }

            }
        });

        dialog.show();
        return dialog;
    }



    public void UyariGoster(String MSJ) {

        new AlertDialog.Builder(dialogContext)
                .setTitle("Uyarı")
                .setMessage(MSJ)
                .setPositiveButton("Tamam", null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

}
