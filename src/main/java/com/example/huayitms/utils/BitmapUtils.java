/*
 * Static helpers that convert between Bitmap, Base64 text and a remote image URL. bitmapToBase64
 * compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which adds line breaks.
 * base64ToBitmap reverses this. urlToBitmap downloads on a worker thread, but the caller blocks
 * until the download ends, so it behaves synchronously.
 */
package com.example.huayitms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {

    /**
     * bitmap -> base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or the write fails.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // bytes after close.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64 -> bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * url -> bitmap
     */
    public static Bitmap urlToBitmap(String url) {


        // A one-element array lets the lambda store its result, because captured locals must be
        // effectively final.
        final Bitmap[] bitmap = {null};
        Thread thread = new Thread(() -> {
            URL imageUrl = null;

            try {
                imageUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL ends the thread early, so the method returns null.
                return;
            }

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bitmap[0] = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        thread.start();
        // wait for the download so the result is available before returning
        try {
            // Any IOException during download also leaves the result null. If the caller is
            // interrupted, the flag is restored and whatever is stored so far, possibly null, is
            // returned.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return bitmap[0];
    }
}
