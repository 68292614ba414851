package com.dranotra.FBTKARTELA;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Sends a kartela form: execute(url, json, UstNo). When the reply carries the form's server id
 * (SVRNO), the local header is marked as sent with that id and the open form keeps it, so its
 * next send updates the same record; the user is told the outcome.
 */
public class httpbaglantiPOST extends httpbaglanti2 {
    String UstNo = "";

    public httpbaglantiPOST(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(String... uri) {
        UstNo = uri[2];
        return super.doInBackground(uri);
    }

    @Override
    protected void onPostExecute(String sonuc) {
        String SvrNo = "";
        try {
            SvrNo = new JSONObject(sonuc).getString("SVRNO").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SvrNo.matches("[1-9][0-9]*")) {
            new ADSDB(context).UstSrvIDUpdate(UstNo, SvrNo);
            Kartela.SvrUstNo = SvrNo;
            Toast.makeText(context, Bilgiler.sec(context, "Sent", "Gönderildi"), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, Bilgiler.sec(context, "Not sent", "Gönderilemedi"), Toast.LENGTH_LONG).show();
        }
    }
}
