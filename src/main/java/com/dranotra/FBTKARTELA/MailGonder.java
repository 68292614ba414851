/*
 * Shows a dialog for building a list of recipient e-mail addresses and then posting a JSON payload
 * that carries them. The in-memory list mailler backs the ArrayAdapter in a swipe list and is kept
 * in step with the MAILADRESLER table. Entering an address adds it to both, the swipe delete
 * removes it from both, and DBMailList loads the stored addresses when the dialog opens. The send
 * button joins the list, adds it to the incoming JSON and passes that, with the UstNo argument, to
 * httpbaglantiPOST.
 */
package com.dranotra.FBTKARTELA;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MailGonder {

    ADSDB adsdb;
    EditText Firma;
    public Dialog dialog;
    EditText MailAdres;
    Bilgiler bilgiler;
    String GelenMailAdres;
    SwipeMenuListView listView;
    private List<ApplicationInfo> mAppList;
    Button btngonder;
    ArrayList<String> mailler;
    String Gelenjson;
    String GelenUstNo;
    Context dialogContext;
    ArrayAdapter<String> veriAdaptoru;

    public MailGonder(Context context) {
        dialogContext = context;
    }

    public Dialog DialogMailGonder(Context context, String json, String IlkMail, String UstNO) {

        Gelenjson = json;
        GelenUstNo = UstNO;
        dialog = new Dialog(dialogContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.mailgonder);

        PackageManager packageManager = dialogContext.getPackageManager();
        mAppList = packageManager.getInstalledApplications(0);

        if (adsdb == null) {
            adsdb = new ADSDB(dialogContext);
        }

        mailler = new ArrayList<String>();
        MailAdres = (EditText) dialog.findViewById(R.id.txtMailAdres);
        MailAdres.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search, done and send keyboard actions and a hardware Enter
                // key-down. A non-blank trimmed entry is appended to the list, saved to the table,
                // and the field is cleared. Blank input is ignored, but the event is still
                // reported as handled.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (actionId == EditorInfo.IME_ACTION_DONE) ||
                        (actionId == EditorInfo.IME_ACTION_SEND) ||
                        ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                                ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {

                    if (MailAdres.getText().toString().trim().length() > 0) {

                        mailler.add(MailAdres.getText().toString().trim());

                        DBMailInsert(MailAdres.getText().toString().trim());
                        veriAdaptoru.notifyDataSetChanged();

                        MailAdres.setText("");

                    }
                    return true;
                }
                return false;
            }
        });

        // IlkMail goes in first so it heads the list ahead of the stored addresses. It is not
        // written to the table, so if it is also stored it appears twice.
        if (IlkMail.length() > 0) {
            mailler.add(IlkMail);
        }

        listView = (SwipeMenuListView) dialog.findViewById(R.id.listView);

        // The adapter wraps mailler itself, so list edits show after notifyDataSetChanged. It must
        // exist before DBMailList runs below, because DBMailList calls notifyDataSetChanged on it.
        veriAdaptoru = new ArrayAdapter<String>(
                dialogContext, R.layout.layout_maillist, R.id.altmail, mailler);

        listView.setAdapter(veriAdaptoru);
        listView.setAdapter(veriAdaptoru);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);


        // Builds a single swipe item per row, so the click listener below only sees index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        dialogContext);
                // set item background


                openItem.setBackground(new ColorDrawable(Color.rgb(249,
                        63, 37)));
                // set item width
                openItem.setWidth(100);
                // set item title

                openItem.setTitle(Bilgiler.dilDelete(dialogContext));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };

        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                ApplicationInfo item = position < mAppList.size() ? mAppList.get(position) : null;
                switch (index) {
                    case 0:

                        // Deletes by address text, so every stored row with that address is
                        // removed but only this one list row goes. The address is read before
                        // remove shifts the later positions.
                        DBMailDelete(mailler.get(position));
                        mailler.remove(position);
                        veriAdaptoru.notifyDataSetChanged();

                        break;
                }
                // false : close the menu; true : not close the menu
                return true;
            }
        });


        btngonder = (Button) dialog.findViewById(R.id.BtnGonder);
        btngonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder Gonderilecekmail = new StringBuilder("");
                for (int i = 0; i < mailler.size(); i++) {

                    if (Gonderilecekmail.length() == 0) {
                        Gonderilecekmail.append(mailler.get(i));
                    } else {
                        Gonderilecekmail.append(",").append(mailler.get(i));
                    }

                }

                // accumulate stores the string under GIDENMAILADRES, or turns an existing value
                // for that key into an array holding both. If Gelenjson cannot be parsed, the
                // exception is ignored and the original text is posted without the addresses.
                try {

                    JSONObject jsonsec = new JSONObject(Gelenjson);
                    jsonsec.accumulate("GIDENMAILADRES", Gonderilecekmail.toString().trim());
                    Gelenjson = jsonsec.toString();

                } catch (Exception e) {

                }

                // Posts to Bilgiler.adres plus /mobile/import.php with the JSON and the UstNo
                // argument. The dialog closes right away without waiting for the request.
                new httpbaglantiPOST(dialogContext).execute(Bilgiler.adres + "/mobile/import.php", Gelenjson, GelenUstNo);

                dialog.dismiss();
            }
        });

        if (Bilgiler.dil(dialogContext).equals("En")) {
            MailAdres.setHint("E-Mail");
            btngonder.setText("Send");
        } else {
            MailAdres.setHint("Mail Adresi");
            btngonder.setText("Gönder");
        }

        DBMailList();

        dialog.show();
        return dialog;

    }


    /**
     * Opens and closes a writable database for each insert. The table already exists by then
     * because DBMailList creates it before the dialog is shown.
     */
    public void DBMailInsert(String Mail) {

        ContentValues values = new ContentValues();
        values.put("MAIL", Mail);
        SQLiteDatabase db = adsdb.getWritableDatabase();
        db.insert("MAILADRESLER", null, values);
        db.close(); // Closing database connection

    }

    public void DBMailDelete(String ADSoyad) {

        String SQLDelete = "DELETE FROM MAILADRESLER WHERE MAIL=?";
        SQLiteDatabase db = adsdb.getWritableDatabase();
        db.execSQL(SQLDelete, new Object[]{String.valueOf(ADSoyad)});
        db.close();
    }

    /**
     * Creates MAILADRESLER if it is missing, then appends every stored address whose trimmed text
     * is non-blank to mailler. The table is created first because the insert and delete helpers
     * assume it exists. On an empty table moveToFirst returns false, so nothing is added.
     */
    public void DBMailList() {

        String SQLMAIL = "CREATE TABLE IF NOT EXISTS MAILADRESLER( ID_NO INTEGER PRIMARY KEY AUTOINCREMENT,  MAIL TEXT, DURUMU TEXT)";
        SQLiteDatabase db1 = adsdb.getWritableDatabase();
        db1.execSQL(SQLMAIL);
        db1.close();

        String SQLMailGoster = "SELECT * FROM MAILADRESLER";
        SQLiteDatabase db = adsdb.getReadableDatabase();
        Cursor cur = db.rawQuery(SQLMailGoster, null);
        if (cur.moveToFirst()) {
            do {

                if (cur.getString(cur.getColumnIndex("MAIL")).trim().length() > 0) {
                    mailler.add(cur.getString(cur.getColumnIndex("MAIL")).trim());
                }

            } while (cur.moveToNext());
        }

        if (cur != null && !cur.isClosed()) {
            cur.close();
        }

        veriAdaptoru.notifyDataSetChanged();
        db.close();

    }

    /**
     * Returns true only when the whole input matches Android's EMAIL_ADDRESS pattern, not just a
     * part of it.
     */
    boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public void UyariGoster(String MSJ) {

        new AlertDialog.Builder(dialogContext)
                .setTitle("Warning")
                .setMessage(MSJ)
                .setPositiveButton("Ok", null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

}
