/*
 * Turns a gallery pick into a fixed 300x300 JPEG. cropAvatarFromGallery starts the picker, and the
 * host activity must forward its onActivityResult here. That call decodes a downsampled bitmap,
 * cuts the centred square, scales it and writes it, then makes exactly one CropHandler call for
 * success or failure. Results with other request codes, and cancelled picks, produce no handler
 * call at all.
 */
package com.gartavik.banana.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery and saves its centre square as the voice header,
 * getExternalFilesDir("header")/header.jpg.
 */
public class PicCrop {

    public static final int REQUEST_PICK_IMAGE = 0x3101;
    private static final int HEADER_SIZE = 300;

    public interface CropHandler {
        void handleCropResult(Uri uri, int requestCode);

        void handleCropError(Intent intent);
    }

    public static void cropAvatarFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, CropHandler handler) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null || data.getData() == null) {
            handler.handleCropError(data);
            return;
        }
        try {
            Bitmap source = decode(activity, data.getData());
            if (source == null) {
                handler.handleCropError(data);
                return;
            }
            int size = Math.min(source.getWidth(), source.getHeight());
            // For a 1200x800 image, size is 800, so the square starts at x 200, y 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap header = Bitmap.createScaledBitmap(square, HEADER_SIZE, HEADER_SIZE, true);
            // The same file name is used every time, so each new header overwrites the previous
            // one.
            File file = new File(activity.getExternalFilesDir("header"), "header.jpg");
            OutputStream out = new FileOutputStream(file);
            header.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            handler.handleCropResult(Uri.fromFile(file), requestCode);
        } catch (IOException e) {
            e.printStackTrace();
            handler.handleCropError(data);
        }
    }

    private static Bitmap decode(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass uses inJustDecodeBounds, so it reads only the width and height and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        // The loop doubles the sample size while the shorter side would stay at least 300. A
        // 4000x3000 image tries 1500, 750 and 375, settles on sample 8 and stops at 187, so it
        // decodes to 500x375 before the scale to 300. An image whose shorter side is under 300
        // keeps sample 1 and is enlarged.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= HEADER_SIZE) {
            sample *= 2;
        }
        // The bounds-only pass used up the first stream, so the real decode opens the uri a second
        // time.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
