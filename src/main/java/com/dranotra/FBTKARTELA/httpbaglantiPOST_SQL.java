package com.dranotra.FBTKARTELA;

import android.content.Context;

/**
 * The same JSON POST as httpbaglanti2, under the name the list and record screens use.
 */
public class httpbaglantiPOST_SQL extends httpbaglanti2 {

    public httpbaglantiPOST_SQL(Context context) {
        super(context);
    }
}
