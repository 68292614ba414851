package com.dranotra.FBTKARTELA;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (mvn -B -q test -Dtest=Baslat; not one of the tests): the stand-in server with
 * fresh data, a log-in through the settings screen, then the home screen, whose content it prints.
 */
public class Baslat extends TestOrtami {

    @Test
    public void baslat() {
        girisYap("ayse", "ayse123");
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView logo = ana.findViewById(R.id.logoImage);
        bekle(() -> logo.getDrawable() != null);

        StringBuilder ekran = new StringBuilder("\n=== FBT Kartela, home screen (server " + adres + ") ===\n");
        ekran.append("logo: ").append(logo.getDrawable().getIntrinsicWidth()).append("x")
                .append(logo.getDrawable().getIntrinsicHeight()).append(" from the server\n");
        ViewGroup dugmeler = (ViewGroup) logo.getParent();
        for (int i = 0; i < dugmeler.getChildCount(); i++) {
            View v = dugmeler.getChildAt(i);
            if (v instanceof Button) ekran.append("[ ").append(((Button) v).getText()).append(" ]\n");
        }
        ekran.append("countries loaded: ").append(Bilgiler.UlkeListeFull.size()).append("\n");
        System.out.println(ekran);
    }
}
