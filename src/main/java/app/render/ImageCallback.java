/*
 * Declares callbacks for opacity, rotation, saving and masking bitmaps, and for testing whether a
 * point is inside.
 */
package app.render;

import android.graphics.Bitmap;

public interface ImageCallback {
   void setOpacity(int value);

   void saveBitmap(Bitmap bitmap, String name);

   void applyMask(Bitmap bitmap, boolean flag);

   void setRotation(int value);

   boolean isInside(float x, float y);
}
