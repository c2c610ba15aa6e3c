package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.ranges.RangesKt;

import com.daldeLia.telegram.R;

public final class DrawCenterTextView extends AppCompatTextView {
    public DrawCenterTextView(Context context) {
        super(context);
    }

    public DrawCenterTextView(Context context, AttributeSet s) {
        super(context, s);
    }

    public DrawCenterTextView(Context context, AttributeSet s, int defStyleAttr) {
        super(context, s, defStyleAttr);
    }

    public static void addUnReadCount$default(DrawCenterTextView view, int addNum, int mask, Object marker) {
        if ((mask & 1) != 0) {
            addNum = 0;
        }

        view.addUnReadCount(addNum);
    }

    @SuppressLint({"SetTextI18n"})
    public final void addUnReadCount(int addNum) {
        if (addNum != 0) {
            this.unReadCount += addNum;
        } else {
            ++this.unReadCount;
        }

        Object curStr = this.unReadCount > 99 ? "99+" : Integer.valueOf(this.unReadCount);
        this.setText(curStr + this.getContext().getString(R.string.unread_message_suffix));
    }

    public final void setCounts(int unReadCount, int scrollTopCount) {
        this.unReadCount = unReadCount;
        this.scrollTopCount = scrollTopCount;
        if (unReadCount < 0) {
            this.unReadCount = 0;
        }

    }

    public final int getScrollTopCount() {
        return this.scrollTopCount;
    }

    public final int getUnReadCount() {
        return this.unReadCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            int twidth = this.getWidth();
            float width = (float)(twidth - this.getPaddingLeft() - this.getPaddingRight());
            Layout layout = this.getLayout();
            float linewidth = 0.0F;
            if (layout != null) {
                int n = layout.getLineCount();
                linewidth = 0.0F;
                for (int i = 0; i < n; ++i) {
                    linewidth = RangesKt.coerceAtLeast(linewidth, layout.getLineRight(i));
                }
            }

            Drawable[] drawables = this.getCompoundDrawables();
            Drawable leftDrawable = drawables[0];
            int drawableWidth = (int) (leftDrawable != null ? leftDrawable.getIntrinsicWidth() : 0);
            int drawablePadding = (int) (linewidth > 0 ? (leftDrawable != null ? getCompoundDrawablePadding() : 0) : 0);
            int padding = (int) (width - (linewidth + drawableWidth + drawablePadding));

            if (padding != 0) {
                this.setPadding(padding, 0, padding, 0);
            }
        } catch (Exception e) {
        }
        // 调用父类的方法来绘制文本
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            this.unReadCount = 0;
        }

    }

    public int unReadCount;
    public int scrollTopCount;
}
