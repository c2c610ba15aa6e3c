/*
 * Draws grouped section headers for a RecyclerView and keeps the current group's header pinned at
 * the top. A subclass names each item's group through getHeaderText. getItemOffsets reserves
 * headerHeight pixels above the first item of each group. onDrawOver paints headers into that
 * space, pins the first visible item's group and records where the inline headers sit. The gesture
 * listener tests taps against those recorded positions, so hits are only as current as the last
 * draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public                                 Paint      bgPaint, textPaint;
    public                                 int        backgroundColor = -1;
    /**
     * The 136 default is replaced by 28dp in the constructor.
     */
    public                                 int headerHeight = 136;
    public                                 int textSize;
    /**
     * Added to a band's vertical centre to place the baseline so the glyphs sit centred. With
     * ascent -30 and descent 8 it is (30 + 8) / 2 - 8 = 11, so a centre at 50 puts the baseline at
     * 61 and the text spans 31 to 69.
     */
    public final                           float        baselineOffset;
    public                                 int  textColor = -10658467;
    public                                 String       headerLabel  = "QDX";
    public                                 int          textMarginLeft = 50;
    public                                 boolean      enabled        = false;
    public RecyclerView   recyclerView;
    public GestureDetector gestureDetector;

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            // A tap hits when its y lies within headerHeight above a recorded item top, that is,
            // on an inline header band from the last draw. The pinned band itself is not recorded.
            boolean touched = false;
            for (int i = 0; i < getHeaderPositions(StickyHeaderDecoration.this).size(); i++)
            {
                int start = getHeaderPositions(StickyHeaderDecoration.this).valueAt(i);
                if (start - headerHeight <= e.getY() && e.getY() <= start)
                {
                    getClickListener(StickyHeaderDecoration.this);

                    touched = true;
                    break;
                }
            }

            return touched;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return false;
        }
    };

    /**
     * Maps the adapter position of each group's first visible item to its top y; rebuilt on every
     * onDrawOver.
     */
    public SparseArray<Integer> headerPositions = new SparseArray<>();
    public Map<Integer, View>   headerViews      = new HashMap<>();
    public Map<String, Drawable> drawableCache = new HashMap<>();

    public StickyHeaderDecoration(Context context)
    {
        // Field initialisers have already run, so the paints pick up the default textColor and
        // backgroundColor.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        int fontSize = (int) DisplayUtils.Companion.dpToPx(context, 13.0F);
        textSize = fontSize;
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(backgroundColor);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        baselineOffset = (-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent;

        fontSize = (int) DisplayUtils.Companion.dpToPx(context, 28.0F);
        headerHeight = fontSize;
    }

    public static SparseArray<Integer> getHeaderPositions(StickyHeaderDecoration decoration)
    {
        return decoration.headerPositions;
    }

    public static OnHeaderClickListener getClickListener(StickyHeaderDecoration decoration)
    {
        return null;
    }

    public interface OnHeaderClickListener
    {
    }

    /**
     * 获取Header显示内容
     */
    public abstract String getHeaderText(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        if (recyclerView == null)
        {
            recyclerView = parent;
        }
        int position = parent.getChildAdapterPosition(view);
        String header = getHeaderText(position);
        // A null header text means the item belongs to no group and gets no reserved space.
        // getHeaderText receives whatever position getChildAdapterPosition reports.
        if (header == null)
        {
            return;
        }

        //same sticky header
        if (position == 0 || !header.equals(getHeaderText(position - 1)))
        {
            // Only a group's first item is pushed down, leaving room for the inline band that
            // onDrawOver paints above it.
            outRect.top = headerHeight;
        }
    }

    private boolean dispatchTouch(View v, MotionEvent event)
    {
        // When the detector returns true, as when onSingleTapUp hits a header, the touch listener
        // consumes the event and the RecyclerView does not handle it.
        return gestureDetector.onTouchEvent(event);
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
        bgPaint.setColor(backgroundColor);
    }

    /**
     * 设置分组栏高度
     *
     * @param headerHeight
     */
    public void setHeaderHeight(int headerHeight)
    {
        this.headerHeight = headerHeight;
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    /**
     * 设置分组栏字体距左边的位置
     *
     * @param textMarginLeft
     */
    public void setTextPaddingLeft(int textMarginLeft)
    {
        this.textMarginLeft = textMarginLeft;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);
        if (recyclerView == null)
        {
            recyclerView = parent;
        }
        // Created once, on the first draw. Setting this touch listener replaces any other
        // OnTouchListener on the RecyclerView.
        if (gestureDetector == null)
        {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener((v, event) -> dispatchTouch(v, event));
        }
        // Cleared each frame so taps match only headers drawn in this pass.
        headerPositions.clear();
        int count = parent.getChildCount();
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        int top;
        //利用positionOffset判断悬浮框是否向上滑出屏幕
        int positionOffset = 0;
        String textLine = null;
        String groupName = null;
        for (int layoutPos = 0; layoutPos < count; layoutPos++)
        {
            View view = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(view);
            //获取组名
            groupName = getHeaderText(adapterPos);
            if (layoutPos == 0)
            {
                // The first laid-out child's group becomes the pinned text. It is taken before the
                // null check, so if that child has no group, no pinned header is drawn.
                textLine = groupName;
            }
            if (groupName == null)
            {
                continue;
            }

            top = view.getTop() + parent.getPaddingTop();
            //只有是同一组的第一个才显示悬浮栏
            if (adapterPos == 0 || !groupName.equals(getHeaderText(adapterPos - 1)))
            {
                //组名
                float dx = left;
                float dy = top - headerHeight;
                c.drawRect(dx, dy, right, top, bgPaint);
                c.drawText(groupName, left + textMarginLeft, top - headerHeight / 2 + baselineOffset, textPaint);
                // When a group's first item top lies in (headerHeight, 2 * headerHeight], the
                // pinned header shifts up by the overlap. With headerHeight 84 and top 120 the
                // offset is 120 - 168 = -48, so the pinned band spans -48 to 36 and meets the
                // incoming band at 36.
                if (headerHeight < top && top <= headerHeight * 2)
                {
                    positionOffset = top - headerHeight * 2;
                }
                headerPositions.put(adapterPos, top);
            }
        }

        if (textLine == null)
        {
            return;
        }
        //利用Canvas的平移功能绘制Header
        c.save();
        float ancestorX = 0;
        // Drawn last so it covers the inline headers. positionOffset stays 0 unless the next
        // group's header is pushing in.
        c.translate(ancestorX, positionOffset);
        c.drawRect(left, 0, right, headerHeight, bgPaint);
        c.drawText(textLine, left + textMarginLeft, headerHeight / 2 + baselineOffset, textPaint);
        c.restore();
    }
}
