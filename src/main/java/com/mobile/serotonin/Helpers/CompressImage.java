/*
 * Shrinks an image file for reuse. It decodes path through ScalingUtilities, fitted to 600 by 600.
 * When the decoded bitmap is wider or taller than 500 pixels, it scales it again, writes it as a
 * quality-30 JPEG to myTmpDir/tmp.jpg on external storage and returns that file's path. Smaller
 * images, failed writes and errors during decoding or writing return the original path.
 */
package com.mobile.serotonin.Helpers;

import android.graphics.Bitmap;
import android.os.Environment;

import com.mobile.serotonin.Utils.ScalingUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CompressImage {
    private static int DESIREDWIDTH = 600;
    private static int DESIREDHEIGHT = 600;

    public static String decodeFile(String path) {
        String strMyImagePath = null;
        Bitmap bmp;
        try {
            // Part 1: Decode image
            bmp = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT,ScalingUtilities.ScalingLogic.FIT);
            // For example, a 640 by 480 result has a width over 500 and is written out, while a
            // 480 by 360 result returns the input path.
            if (!(bmp.getWidth() <= 500 && bmp.getHeight() <= 500)) {
                // Part 2: Scale image
                Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(bmp, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);



                String extr = Environment.getExternalStorageDirectory().toString();
                File mFolder = new File(extr + "/myTmpDir");
                if (!mFolder.exists()) {
                    mFolder.mkdir();
                }
                // The file name is fixed, so each large image overwrites the previous output, and
                // a returned path reflects only the most recent call.
                String fileName = "tmp.jpg";
                File f = new File(mFolder.getAbsolutePath(), fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    boolean written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                    fos.flush();
                    fos.close();
                    // The temp path is reported only when compress says the JPEG was written.
                    if (written) strMyImagePath = f.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try { if (fos != null) fos.close(); } catch (Exception e) { }
                }
                scaledBitmap.recycle();
                bmp.recycle();
            }else{
                bmp.recycle();
                return path;
            }

        } catch (Throwable e) {
        }

        // This is reached after a failed write or a swallowed Throwable, including an
        // out-of-memory error while decoding. Both cases fall back to the input path.
        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }
}
