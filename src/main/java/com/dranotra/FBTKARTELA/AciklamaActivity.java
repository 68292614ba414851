/*
 * Lets the user edit a free-text note. The field is pre-filled from the "Aciklama" extra. On done,
 * the trimmed text goes into the static Bilgiler field chosen by the "Gelen" extra and the screen
 * closes. The result is not returned through setResult, so the calling screen must read the
 * Bilgiler field after this screen closes.
 */
package com.dranotra.FBTKARTELA;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AciklamaActivity extends Activity {

    Button BtnDone;
    EditText txtAciklama;
    TextView capBaslik;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aciklama);


        Intent intentAci = getIntent();

        txtAciklama=(EditText)findViewById(R.id.txtAciklama);
        // A missing "Aciklama" extra leaves the field empty.
        txtAciklama.setText(intentAci.getStringExtra("Aciklama"));

        BtnDone=(Button)findViewById(R.id.BtnDone);

        capBaslik = (TextView)findViewById(R.id.capBaslik);


    }

    /**
     * Closes the screen without storing the edited text.
     */
    public void AciklamaGeriClick(View view)
    {
        finish();
    }

    public void btnDonClick(View view)
    {
        // Aciklamayi cagiran ekrana gore saklar.
        Intent intentAci = getIntent();
        // "Gelen" must be present, or equals throws on null. Values other than "Stok", "Siparis" or
        // "Kartela" close the screen without storing the text.
        if(intentAci.getStringExtra("Gelen").equals("Kartela")) {
            Bilgiler.vTemsilAciklama = txtAciklama.getText().toString().trim();
        }
        if(intentAci.getStringExtra("Gelen").equals("Stok")) {
            Bilgiler.StokAciklama = txtAciklama.getText().toString().trim();
        }
        if(intentAci.getStringExtra("Gelen").equals("Siparis")) {
            Bilgiler.SiparisAciklama = txtAciklama.getText().toString().trim();
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard's visibility before the screen closes.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        finish();
    }
}
