package com.prisalia.sobig.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.prisalia.sobig.constant.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: base64 (no line breaks) of images and files as the server takes them,
 * compression, blur and saving into the image cache.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** Above this many bytes, compressImage lowers the JPEG quality. */
    private static final int MAX_IMAGE_BYTES = 100 * 1024;

    /** The bitmap as a base64 JPEG (full quality); "" for null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent pixels do not survive; the text carries no
        // line breaks because of NO_WRAP.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap encoded in base64 text; null when the text is empty or not an image. */
    public static Bitmap base64ToBitmap(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // DEFAULT accepts input with or without line breaks, so text from bitmapToBase64
            // decodes too. Bad base64 throws IllegalArgumentException; bytes that are not an image
            // make decodeByteArray return null.
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            LogUtils.d(TAG, e.getMessage());
            return null;
        }
    }

    /** The bytes of the file at path in base64; "" when it cannot be read. */
    public static String fileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.d(TAG, e.getMessage());
            return "";
        } finally {
            IOUtils.close(in);
        }
    }

    /** The image re-encoded as JPEG, lowering the quality in steps of 10 until it fits 100 KB. */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality stops at 10 even when the image is still above 100 KB, so the limit is not
        // guaranteed. At most ten encodings are made: 100, 90, …, 10.
        while (out.size() > MAX_IMAGE_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // The limit applies to the encoded bytes only. The decoded bitmap takes full memory for
        // its size and now carries the JPEG artefacts.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * A blurred copy of source: a box blur of the given radius (pixels), run across the rows and
     * then the columns, which costs the same whatever the radius.
     */
    public static Bitmap fastBlur(Bitmap source, int radius) {
        // The copy is mutable, so setPixels works and source is left unchanged. A radius below 1
        // still returns a copy.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The first pass blurs the rows of pixels into turned, transposed to height x width. The
        // second pass blurs turned's rows, which are the original columns, and transposes them
        // back, so pixels ends in its original layout.
        blurRows(pixels, turned, width, height, radius);
        blurRows(turned, pixels, height, width, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Blurs each row of src (width x height) and writes the result transposed into dst. */
    private static void blurRows(int[] src, int[] dst, int width, int height, int radius) {
        // This is the window size. For example, radius 2 averages 5 pixels.
        int div = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // The edge pixel is repeated for positions outside the row. At radius 2, the window
            // for x = 0 takes src[0] three times plus src[1] and src[2]. Clamping to width - 1
            // also covers rows shorter than the radius.
            for (int i = -radius; i <= radius; i++) {
                int p = src[row + Math.min(Math.max(i, 0), width - 1)];
                // Use >>> because the ARGB int is signed; >> would sign-extend an alpha at or
                // above 0x80.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                dst[x * height + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                // The window slides one step: add the pixel entering at x + radius + 1 and drop
                // the one leaving at x - radius, both clamped to the edge. Each pixel therefore
                // costs the same whatever the radius.
                int in = src[row + Math.min(x + radius + 1, width - 1)];
                int out = src[row + Math.max(x - radius, 0)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    /** Saves bitmap as a JPEG named fileName in AppConstants.IMAGE_CACHE_PATH; null is ignored. */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(AppConstants.IMAGE_CACHE_PATH);
        // The mkdirs result is ignored. If the directory is missing, FileOutputStream throws and
        // the failure is only logged.
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // An existing file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        } finally {
            IOUtils.close(out);
        }
    }
}
