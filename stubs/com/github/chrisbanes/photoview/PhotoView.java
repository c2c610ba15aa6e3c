// Stand-in for PhotoView (com.github.chrisbanes, not served by Maven Central): the app only uses it
// as an ImageView that Glide loads into and that takes clicks, so it is a plain ImageView here (no
// pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
