package com.mobile.serotonin.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales bitmaps to a target size. FIT keeps the whole image inside the target; CROP
 * fills the target and cuts the centre out of the image.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Decodes the file with the largest power-of-two sample size that still leaves the result at
     * least as large as the target on the side that decides the scaling. Returns null when the
     * file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * FIT gives a bitmap that fits inside dstWidth x dstHeight with the source's aspect ratio; CROP
     * gives exactly dstWidth x dstHeight.
     */
    public static Bitmap createScaledBitmap(Bitmap source, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = srcRect(source.getWidth(), source.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = dstRect(source.getWidth(), source.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(source, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        // FIT is limited by the relatively wider side, CROP by the relatively narrower one.
        boolean byWidth = wider(srcWidth, srcHeight, dstWidth, dstHeight) == (scalingLogic == ScalingLogic.FIT);
        int ratio = byWidth ? srcWidth / dstWidth : srcHeight / dstHeight;
        int sampleSize = 1;
        while (sampleSize * 2 <= ratio) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Rect srcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            if (wider(srcWidth, srcHeight, dstWidth, dstHeight)) {
                int width = Math.max(1, (int) ((long) srcHeight * dstWidth / dstHeight));
                int left = (srcWidth - width) / 2;
                return new Rect(left, 0, left + width, srcHeight);
            }
            int height = Math.max(1, (int) ((long) srcWidth * dstHeight / dstWidth));
            int top = (srcHeight - height) / 2;
            return new Rect(0, top, srcWidth, top + height);
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    private static Rect dstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            if (wider(srcWidth, srcHeight, dstWidth, dstHeight)) {
                return new Rect(0, 0, dstWidth, Math.max(1, (int) ((long) dstWidth * srcHeight / srcWidth)));
            }
            return new Rect(0, 0, Math.max(1, (int) ((long) dstHeight * srcWidth / srcHeight)), dstHeight);
        }
        return new Rect(0, 0, dstWidth, dstHeight);
    }

    /**
     * True when the source is relatively wider than the target (srcWidth / srcHeight >
     * dstWidth / dstHeight), compared without division.
     */
    private static boolean wider(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        return (long) srcWidth * dstHeight > (long) dstWidth * srcHeight;
    }
}
