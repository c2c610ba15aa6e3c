/*
 * Draws the view's drawable clipped to a circle or to a rounded rectangle, chosen by shapeMode, by
 * painting through a BitmapShader instead of using ImageView's normal drawing. init reads the
 * corner radius and shape from XML attributes, and onMeasure (circle mode) or onSizeChanged
 * (rounded mode) records the geometry. onDraw rebuilds the shader from the current drawable on
 * every frame through updateShader and then paints the shape. In circle mode the view is forced
 * square, so the circle always fits the measured bounds.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.daldeLia.telegram.R;

@SuppressLint("AppCompatCustomView")
public class CustomRoundImageView extends ImageView {
    /**
     * Anti-aliased paint that carries the bitmap shader; onDraw paints the shape with it.
     */
    public Paint paint;
    public Matrix matrix;
    public BitmapShader shader;
    /**
     * Side of the square view in circle mode, set in onMeasure; it is the circle's diameter.
     */
    public int size;
    public int radius;
    /**
     * 0 selects the circle and 1 the rounded rectangle; onDraw treats any other value as a circle,
     * and updateShader leaves its scale at 1.
     */
    public int shapeMode = 0;
    /**
     * Full-view bounds for the rounded rectangle; only onSizeChanged assigns it, and only in mode
     * 1.
     */
    public RectF rect;
    /**
     * Stays 0 when the view is built without attributes, because init only reads it from XML.
     */
    public int cornerRadius;

    public CustomRoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reuses the bitmap inside a BitmapDrawable; any other drawable is rasterised at its intrinsic
     * size into a new ARGB_8888 bitmap.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic width (for example, a plain colour) produce no bitmap, and
        // updateShader then leaves the paint's shader unchanged.
        if (width <=0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public final void init(Context context, AttributeSet attrs) {
        setAdjustViewBounds(true);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        // 获取自定义属性
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
            // Falls back to 10dp when the attribute is absent; on a density-3 screen that is 30px.
            cornerRadius = a.getDimensionPixelSize(R.styleable.CustomRoundImageView_cornerRadius, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            shapeMode = a.getInt(R.styleable.CustomRoundImageView_shapeMode, 0);
            a.recycle();
        }
    }

    /**
     * Maps the bitmap onto the view with scale only and no translation, so the image is anchored
     * at the top-left corner.
     */
    public final void updateShader() {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null)return;

        // CLAMP repeats the edge pixels if the scaled bitmap is smaller than the shape.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;

        if (shapeMode == 0) {
            // Scales the shorter bitmap side to the diameter; a 400x600 bitmap in a 200px circle
            // gets 0.5, giving 200x300, so the whole circle is covered.
            scale = size * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
        } else if (shapeMode == 1) {
            // Takes the larger ratio so both axes cover the view; a 100x50 bitmap in a 300x300
            // view gets max(3, 6) = 6.
            float widthRatio = getWidth() * 1.0f / bitmap.getWidth();
            float heightRatio = getHeight() * 1.0f / bitmap.getHeight();

            scale = Math.max(widthRatio, heightRatio);
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    /**
     * Does not call super, so only the shaped bitmap is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        // radius doubles as the centre's x and y because the circle-mode view is square with its
        // origin at (0, 0).
        if (shapeMode == 1) {
            canvas.drawRoundRect(rect,cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the smaller measured side; 200x300 becomes 200x200 with radius 100.
        if (shapeMode == 0) {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change so the rounded rectangle tracks the current bounds.
        if (shapeMode == 1) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
    }
}
