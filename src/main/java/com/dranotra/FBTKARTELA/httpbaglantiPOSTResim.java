package com.dranotra.FBTKARTELA;

import android.content.Context;

import org.json.JSONObject;

/**
 * Posts the text detection request that KameraKart builds. The detected text goes into
 * FirmaBilgi.wOkunan, the camera screen closes and the card page opens on it.
 */
public class httpbaglantiPOSTResim extends httpbaglanti2 {

    public httpbaglantiPOSTResim(Context context) {
        super(context);
    }

    @Override
    protected void onPostExecute(String sonuc) {
        KameraKart.progress.dismiss();
        FirmaBilgi.wOkunan = "";
        try {
            FirmaBilgi.wOkunan = new JSONObject(sonuc).getJSONArray("responses").getJSONObject(0)
                    .getJSONArray("textAnnotations").getJSONObject(0).getString("description");
        } catch (Exception e) {
            e.printStackTrace();
        }
        KameraKart.fa.finish();
        FirmaBilgi.openKamerakartoku();
    }
}
