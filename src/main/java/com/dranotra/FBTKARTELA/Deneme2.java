package com.dranotra.FBTKARTELA;

import android.app.Activity;

/**
 * Trial screen opened by MainActivity.DenemeClick.
 */
public class Deneme2 extends Activity {
}
