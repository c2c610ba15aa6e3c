/*
 * Declares two bitmap callbacks, the second also carrying an image URL string.
 */
package app.callback;

import android.graphics.Bitmap;

public interface ImageCallback
{
    void onImageLoaded(Bitmap bitmap);

    void onImageCached(String imageUrl, Bitmap bitmap);
}
