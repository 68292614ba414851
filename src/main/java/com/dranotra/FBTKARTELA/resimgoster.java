/*
 * Shows one image with its caption and can take a new photo for the calling screen. onCreate reads
 * four extras. ResimCek checks the camera permission, creates a temp file and starts the camera
 * with that file as the output. onActivityResult decodes the file and stores it in the shared
 * fields before closing. Permission answers arrive in onRequestPermissionsResult, which retries
 * ResimCek.
 */
package com.dranotra.FBTKARTELA;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

/**
 * Shows ResimYol full screen with ResimBilgi under it. MenuDurum "Goster" shows the photo button,
 * and Kamera "Ac" opens the camera at once. A photo taken here becomes Bilgiler.filedata with
 * Bilgiler.ResimKayit "Kaydet", and the screen closes so the caller can upload it.
 */
public class resimgoster extends Activity {

    /**
     * Passed to startActivityForResult and matched in onActivityResult; results with any other
     * code are ignored.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    ImageView imgResim;
    TextView txtResimBilgi;
    Button btnResimCek;
    String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resimgoster);

        imgResim = (ImageView) findViewById(R.id.imgResim);
        txtResimBilgi = (TextView) findViewById(R.id.txtResimBilgi);
        btnResimCek = (Button) findViewById(R.id.btnResimCek);

        Bundle extras = getIntent().getExtras();
        // If the load fails, R.drawable.bos2 is shown in place of the image.
        Picasso.with(this).load(extras.getString("ResimYol")).error(R.drawable.bos2).into(imgResim);
        txtResimBilgi.setText(extras.getString("ResimBilgi"));
        // Putting the constant first in equals tolerates a missing extra: any value other than
        // "Goster", or no value at all, hides the button.
        btnResimCek.setVisibility("Goster".equals(extras.getString("MenuDurum")) ? View.VISIBLE : View.GONE);

        if ("Ac".equals(extras.getString("Kamera"))) {
            ResimCek();
        }
    }

    public void ResimCekClick(View view) {
        ResimCek();
    }

    public void ResimCek() {
        // Without the camera permission it is asked for first; the camera opens on the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 67);
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take the picture, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // createTempFile adds a unique part after the "JPEG_Temp" prefix, so each shot
                // gets its own file in the app's external pictures folder.
                File photoFile = File.createTempFile("JPEG_Temp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                // getUriForFile needs a provider with this authority declared for the app, with a
                // path that covers that folder; otherwise it throws IllegalArgumentException.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dranotra.FUAR", photoFile));
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grantResults are ignored and the permission is checked again, so a
        // denial leaves the screen as it is without asking a second time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ResimCek();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled shot keeps the screen open with the image it already showed.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Bitmap foto = BitmapFactory.decodeFile(mCurrentPhotoPath);
            // No path (the screen was made anew) or an unreadable file: nothing to upload.
            if (foto == null) {
                return;
            }
            Bilgiler.filedata = KameraKart.convert(foto);
            Bilgiler.ResimKayit = "Kaydet";
            // Closing brings the calling screen back to the foreground, where it finds ResimKayit
            // set.
            finish();
        }
    }
}
