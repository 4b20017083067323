package com.mobile.serotonin.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales bitmaps to a target size. FIT keeps the whole image inside the target.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the file with the largest power-of-two sample size that still leaves the result at
     * least as large as the target on its relatively wider side. Returns null when the file cannot
     * be decoded.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A bitmap that fits inside dstWidth x dstHeight with the source's aspect ratio.
     */
    public static Bitmap createScaledBitmap(Bitmap source, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        Rect dstRect = dstRect(source.getWidth(), source.getHeight(), dstWidth, dstHeight);
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(source, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        int ratio = wider(srcWidth, srcHeight, dstWidth, dstHeight) ? srcWidth / dstWidth : srcHeight / dstHeight;
        int sampleSize = 1;
        while (sampleSize * 2 <= ratio) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Rect dstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (wider(srcWidth, srcHeight, dstWidth, dstHeight)) {
            return new Rect(0, 0, dstWidth, Math.max(1, (int) ((long) dstWidth * srcHeight / srcWidth)));
        }
        return new Rect(0, 0, Math.max(1, (int) ((long) dstHeight * srcWidth / srcHeight)), dstHeight);
    }

    /**
     * True when the source is relatively wider than the target (srcWidth / srcHeight >
     * dstWidth / dstHeight), compared without division.
     */
    private static boolean wider(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        return (long) srcWidth * dstHeight > (long) dstWidth * srcHeight;
    }
}
