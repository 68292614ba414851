/*
 * Takes a photo with the device camera, shows a reduced copy, and sends it as base64 JPEG inside a
 * JSON text-detection request. onCreate asks for the storage and camera permissions. Once the
 * camera permission is held, at once or in onRequestPermissionsResult, ResimCek starts the camera
 * with an output file from createImageFile, whose path is kept in mCurrentPhotoPath. A successful
 * result runs setPic, which decodes that file at reduced size, shows it and hands its base64 text
 * to Gonder, which posts the request through httpbaglantiPOSTResim while the static progress
 * dialog is up.
 */
package com.dranotra.FBTKARTELA;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KameraKart extends Activity {

    //region DEGISKENLER
    private static final int CAMERA_REQUEST = 100;
    /**
     * Request code given to startActivityForResult and checked in onActivityResult, so that only
     * the camera's answer leads to setPic.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Set to each new instance in onCreate; being static, it keeps the last one until another
     * onCreate replaces it.
     */
    public static Activity fa;
    /**
     * Static so the dialog opened by Gonder can be reached without this instance; this class opens
     * it but never closes it.
     */
    public static ProgressDialog progress;

    Button btnKapat;
    /**
     * Written by createImageFile before the camera starts and read twice by setPic; it is not kept
     * in any Bundle.
     */
    String mCurrentPhotoPath;
    ImageView resim;
    TextView txtSonuc;

    String[] izinler = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public View.OnClickListener KapatListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    //endregion

    //region Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamera_kart);
        fa = this;
        // Izinler only asks; the answer arrives later, so the lines below run before the user has
        // chosen.
        Izinler();

        btnKapat = (Button) findViewById(R.id.btnKapat);
        btnKapat.setOnClickListener(KapatListener);
        resim = (ImageView) findViewById(R.id.resim);
        txtSonuc = (TextView) findViewById(R.id.txtSonuc);

        // The camera opens here if its permission was already held, otherwise from
        // onRequestPermissionsResult; the storage permissions are not checked on this path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ResimCek();
        }
    }

    /**
     * requestCode and grantResults are not read; the camera permission is queried again, so a
     * refused storage permission does not stop the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera opens once the user has allowed it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ResimCek();
        }
    }

    public void Izinler() {
        // Below JELLY_BEAN no request is made, and the camera opens only if its permission is
        // already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The request is made if any one of the three permissions is missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions returns at once; without the camera permission onCreate
                // leaves the camera to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, izinler, 67);
            }
        }
    }
    //endregion

    public void ResimCek() {
        dispatchTakePictureIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code leaves the file unread and sends nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPic();
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            // An IOException here is dropped; photoFile stays null and the camera is not started.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes the full-size image into photoFile. The authority string must
                // match a FileProvider declared for the app.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dranotra.FUAR", photoFile));
                // EXTRA_OUTPUT is set before the start, so the full image lands in the file at
                // mCurrentPhotoPath, which setPic reads.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    //region File Image
    private void setPic() {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image (target 400x500)
        int scaleFactor = Math.min(photoW / 400, photoH / 500);

        bmOptions.inJustDecodeBounds = false;
        // Example: a 4000x3000 photo gives min(4000/400, 3000/500) = min(10, 6) = 6. The decoder
        // rounds a sample size down to a power of two, uses 4 and yields 1000x750. A photo under
        // 400 wide or 500 high gives 0, which the decoder treats as 1, so it is decoded at full
        // size.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // No path (the screen was made anew) or an unreadable file: nothing to send.
        if (bitmap == null) {
            return;
        }
        resim.setImageBitmap(bitmap);
        Gonder(convert(bitmap));
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // App-private pictures folder on external storage; it is null when that storage is
        // unavailable, and createTempFile then uses the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile puts a random number between prefix and suffix, so every capture gets a
        // new file; earlier files are not removed here.
        File image = File.createTempFile("JPEG_Temp", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }
    //endregion

    //region Cloud Vision Request
    public void Gonder(String base64Image) {
        // Request body for images:annotate with one TEXT_DETECTION feature. The base64 text is
        // inserted without its line breaks, which a JSON string may not hold.
        String json = "{\"requests\":[{\"image\":{\"content\":\"" + base64Image.replace("\n", "")
                + "\"},\"features\":[{\"type\":\"TEXT_DETECTION\"}]}]}";
        // The whole request, image text included, is logged and shown in txtSonuc before sending.
        Log.v("JSON", json);
        txtSonuc.setText(json);

        progress = ProgressDialog.show(this, "", " ", true);
        // execute runs the post asynchronously with the address and the JSON as its arguments, so
        // Gonder returns before any answer.
        new httpbaglantiPOSTResim(Bilgiler.GBC).execute(Ayarlar.VisionAdres, json);
    }

    public void SonucYaz(String sonuc) {
        txtSonuc.setText(sonuc);
    }
    //endregion

    //region Resim
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Base64.DEFAULT wraps its output in lines, which Gonder strips before building the JSON.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Scales so the longer side equals maxDimension and the other keeps its ratio; a square gets
     * maxDimension on both sides. Example: 3000x4000 with 1200 gives width (int)(1200f*3000/4000)
     * = 900, so 900x1200.
     */
    public Bitmap scaleBitmapDown(Bitmap bitmap, int maxDimension) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = maxDimension;
        int resizedHeight = maxDimension;

        if (originalHeight > originalWidth) {
            resizedWidth = (int) ((float) maxDimension * originalWidth / originalHeight);
        } else if (originalWidth > originalHeight) {
            resizedHeight = (int) ((float) maxDimension * originalHeight / originalWidth);
        }
        return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
    }

    /**
     * Reads the file at path, decodes it at full size and returns it as quality-100 JPEG in base64
     * with line breaks, unlike the reduced copy made by setPic.
     */
    private String encodeImage(String path) {
        File imagefile = new File(path);
        FileInputStream fis;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fis = null;
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
    //endregion

    //region Alert Box
    public void UyariGoster(String message) {
        // A null listener still lets the positive button close the dialog, since AlertDialog
        // buttons dismiss it themselves.
        new AlertDialog.Builder(this)
                .setTitle("Warning")
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    //endregion

    public static void Sonuc() {
    }
}
