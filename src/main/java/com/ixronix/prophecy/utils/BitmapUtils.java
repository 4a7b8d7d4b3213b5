/*
 * Crops and rescales Android bitmaps. getRectBitmap first scales the whole source to the dest size
 * and then cuts rect out of that scaled copy. scaleBitmap resizes through a Matrix and recycles
 * its input, so callers must use only the returned bitmap afterwards.
 */
package com.ixronix.prophecy.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

public class BitmapUtils {
    public static Bitmap getRectBitmap(Rect rect, Bitmap source, Point dest) {
        // Rect is in dest coordinates and must lie inside dest.x by dest.y, or createBitmap
        // throws; e.g. dest 100x50 with rect (10,10,60,40) gives a 50x30 crop.
        int w = rect.right - rect.left;
        int h = rect.bottom - rect.top;
        Bitmap bitmap = Bitmap.createScaledBitmap(source, dest.x, dest.y, false);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, w, h);
    }

    /**
     * Scales the source to the given size and recycles the source.
     */
    public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        // The float cast avoids integer division; 200 to 100 wide gives 0.5 rather than 0.
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        if (scaledBitmap != source) {
            source.recycle();
        }
        return scaledBitmap;
    }
    
    public static void recycleBitmap(Bitmap bmp) {
    	// A null bitmap throws here.
    	if(!bmp.isRecycled()) {
    		bmp.recycle();
    	}
    }
}
