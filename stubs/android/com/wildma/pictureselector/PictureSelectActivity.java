// Stand-in for wildma PictureSelector's PictureSelectActivity: opens the system image picker, writes the
// chosen image to a file in the cache dir (centre-cropped to the ratio and scaled to the crop size when
// cropping is on) and finishes with PictureSelector.PICTURE_RESULT = a PictureBean; cancels on anything else.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Goes straight to the gallery picker; the real activity first offers a choice of
            // camera or album.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        boolean crop = getIntent().getBooleanExtra("cropEnabled", false);
        File file = new File(FileUtils.cacheDir(this), System.currentTimeMillis() + ".jpg");
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && uri != null) {
            try {
                if (crop) {
                    // Crops in code with no crop screen, where the real library lets the user
                    // choose the crop area.
                    cropTo(uri, file);
                } else {
                    copyTo(uri, file);
                }
                PictureBean picture = new PictureBean(file.getPath(), Uri.fromFile(file), crop);
                setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, picture));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void copyTo(Uri uri, File file) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void cropTo(Uri uri, File file) throws Exception {
        int width = getIntent().getIntExtra("cropWidth", 200);
        int height = getIntent().getIntExtra("cropHeight", 200);
        int ratioWidth = getIntent().getIntExtra("ratioWidth", 1);
        int ratioHeight = getIntent().getIntExtra("ratioHeight", 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        // The largest centred part of the picture with the wanted ratio, scaled to the crop size.
        int w = Math.min(source.getWidth(), source.getHeight() * ratioWidth / ratioHeight);
        int h = w * ratioHeight / ratioWidth;
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap cropped = Bitmap.createScaledBitmap(part, width, height, true);
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
