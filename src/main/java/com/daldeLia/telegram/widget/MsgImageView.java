/*
 * An ImageView that, when blendDrawable is set, shows its image only where that drawable has
 * pixels: the drawable is drawn into one offscreen layer, and the image goes into a second layer
 * that merges onto it with SRC_IN. Without a blendDrawable it draws like a plain ImageView.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MsgImageView extends AppCompatImageView {

    public MsgImageView(Context context) {
        super(context);
    }

    public MsgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String loadPath = null;
    /**
     * Shared by every instance; SRC_IN keeps the upper layer's pixels only where the layer below
     * has alpha.
     */
    public static final Paint srcInPaint = createSrcInPaint();

    public static Paint createSrcInPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return p;
    }

    public Drawable blendDrawable;

    private void setBlendDrawable(int blendingColor) {
        // A resource id of 0 clears the mask, so onDraw falls back to a plain draw.
        blendDrawable = blendingColor != 0 ? getResources().getDrawable(blendingColor) : null;
    }


    @Override
    public boolean isOpaque() {
        // Masked-out areas are transparent, so the parent must draw behind this view.
        return false;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            int width = getWidth();
            int height = getHeight();

            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, width, height);
                blendDrawable.draw(canvas);
            }

            canvas.saveLayer(0, 0, width, height, srcInPaint, Canvas.ALL_SAVE_FLAG);

            super.onDraw(canvas);
            // The first restore merges the image layer onto the mask through srcInPaint, and the
            // second merges that result onto the canvas; the two restores must match the two
            // saveLayer calls.
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public String getLoadPath() {
        return loadPath;
    }
}
