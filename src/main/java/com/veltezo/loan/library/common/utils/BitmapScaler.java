/*
 * Decodes an image file in two passes: the first reads only its size to pick a subsample factor,
 * and the second decodes the reduced image and stretches it to exactly the requested size.
 */
package com.veltezo.loan.library.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapScaler {
    public static Bitmap scaleBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        options.inInputShareable = true;
        options.inPurgeable = true;

        options.inJustDecodeBounds = false;
        // reqWidth and reqHeight must be positive, or this integer division throws. Example: a
        // 4000x3000 file with 800x600 requested gives 5 and 5, so 5 is used, which the decoder
        // rounds down to 4.
        int widthScale = srcWidth / reqWidth;
        int heightScale = srcHeight / reqHeight;
        int scale = widthScale > heightScale ? widthScale : heightScale;
        if (scale > 1) {
            options.inSampleSize = scale;
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        // Returns null when the file can't be decoded; otherwise the source aspect ratio is not
        // kept.
        return bm == null ? null : Bitmap.createScaledBitmap(bm, reqWidth, reqHeight, true);

    }
    }
