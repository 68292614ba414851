/*
 * Shows a dialog to edit the note stored in ADSDB for one AltNo. DialogAciklama loads the current
 * text with AltAciklamaGetir into the field, and BtnTamam writes the edited text back with
 * AltAciklamaUpdate, then dismisses the dialog. Closing it any other way, such as with the back
 * key, leaves the stored note unchanged.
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

public class aciklama {

    Context dialogContext;
    public Dialog dialog;
    Button BtnTamam;
    String GelenAltNo,GelenLokasyon;
    EditText Firma,TXTAltAciklama;
    ADSDB adsdb;
    Bilgiler bilgiler;

    public aciklama(Context context) {
        this.dialogContext = context;
    }

    public Dialog DialogAciklama(Context context,String AltNo){
        // Keeping AltNo in GelenAltNo lets the button's listener save under the same key the text
        // was loaded from.
        GelenAltNo = AltNo;
        dialog = new Dialog(dialogContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_altaciklama);

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        TXTAltAciklama=(EditText)dialog.findViewById(R.id.txtAltAciklama);
        TXTAltAciklama.setText(adsdb.AltAciklamaGetir(GelenAltNo));

        BtnTamam=(Button)dialog.findViewById(R.id.BtnTamam);
        BtnTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsdb.AltAciklamaUpdate(GelenAltNo,TXTAltAciklama.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
    public void UyariGoster(String Yazi){
        new android.app.AlertDialog.Builder(dialogContext)
                .setTitle("Uyarı")
                .setMessage(Yazi)
                .setPositiveButton("Tamam", null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
