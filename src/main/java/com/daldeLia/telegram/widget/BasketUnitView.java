/*
 * A selector of up to five text items in a TextRowsBinding. setCurrentState reveals optional items
 * in a fixed order, fourthText, fifthText, secondText, thirdText, after the always-present
 * firstText, and getChildShowCount reads that order back. Clicks go through the static
 * onChildNClick handlers, which move the selection and report a child number to the ChildListener.
 * selectChild moves the selection without notifying anyone.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.colorful.mylibrary.widget.BaseLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.binding.TextRowsBinding;

public final class BasketUnitView extends BaseLayout {
    /**
     * Null until setChildListener is called; clicks still move the selection then, but nobody is
     * told.
     */
    public BasketUnitView.ChildListener childListener;
    public TextRowsBinding binding;

    /**
     * Clears every item first, so an unmatched number such as 0 or any negative leaves nothing
     * selected; 2 and 50 both pick fourthText, any other number from 5 up picks thirdText, and
     * visibility is not checked.
     */
    public final void selectChild(int i) {
        this.clearSelection();
        TextView textView;
        if (i == 1) {
            textView = this.binding.firstText;
        } else if (i != 2 && i != 50) {
            if (i == 3) {
                textView = this.binding.fifthText;
            } else if (i == 4) {
                textView = this.binding.secondText;
            } else {
                if (i < 5) {
                    return;
                }

                textView = this.binding.thirdText;
            }
        } else {
            textView = this.binding.fourthText;
        }

        textView.setSelected(true);
    }

    public final void clearSelection() {
        this.binding.firstText.setSelected(false);
        this.binding.fourthText.setSelected(false);
        this.binding.fifthText.setSelected(false);
        this.binding.secondText.setSelected(false);
        this.binding.thirdText.setSelected(false);
    }

    @Override
    public View getLayoutId() {
        // The constructor, click handlers and setters all read this stored binding directly.
        TextRowsBinding newBinding = TextRowsBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        this.binding = newBinding;
        return newBinding.getRoot();
    }

    public BasketUnitView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BasketUnitView(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    /**
     * Relies on binding being set by the time super returns; firstText starts selected and each
     * item gets its click handler.
     */
    public BasketUnitView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.binding.firstText.setSelected(true);
        this.binding.firstText.setOnClickListener((v) -> {
            onChild1Click(this, v);
        });
        this.binding.fourthText.setOnClickListener((v) -> {
            onChild2Click(this, v);
        });
        this.binding.fifthText.setOnClickListener((v) -> {
            onChild3Click(this, v);
        });
        this.binding.secondText.setOnClickListener((v) -> {
            onChild4Click(this, v);
        });
        this.binding.thirdText.setOnClickListener((v) -> {
            onChild5Click(this, v);
        });
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public BasketUnitView(Context context, AttributeSet set, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : set, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A click on an already-selected item does nothing, so the listener fires only on a change;
     * firstText is never hidden by this class, so no visibility check is made.
     */
    public static void onChild1Click(BasketUnitView view, View it) {
        if (!view.binding.firstText.isSelected()) {
            view.clearSelection();
            view.binding.firstText.setSelected(true);
            BasketUnitView.ChildListener listener = view.childListener;
            if (listener != null) {
                listener.onChildSelected(1);
            }

        }
    }


    /**
     * Ignores clicks while fourthText is selected or not visible; otherwise moves the selection to
     * it and reports 2.
     */
    public static void onChild2Click(BasketUnitView view, View it) {
        if (!view.binding.fourthText.isSelected() && view.binding.fourthText.getVisibility() == View.VISIBLE) {
            view.clearSelection();
            view.binding.fourthText.setSelected(true);
            BasketUnitView.ChildListener listener = view.childListener;
            if (listener != null) {
                listener.onChildSelected(2);
            }

        }
    }

    /**
     * Same rule for fifthText, reporting 3.
     */
    public static void onChild3Click(BasketUnitView view, View it) {
        if (!view.binding.fifthText.isSelected() && view.binding.fifthText.getVisibility() == View.VISIBLE) {
            view.clearSelection();
            view.binding.fifthText.setSelected(true);
            BasketUnitView.ChildListener listener = view.childListener;
            if (listener != null) {
                listener.onChildSelected(3);
            }

        }
    }

    /**
     * Same rule for secondText, reporting 4.
     */
    public static void onChild4Click(BasketUnitView view, View it) {
        if (!view.binding.secondText.isSelected() && view.binding.secondText.getVisibility() == View.VISIBLE) {
            view.clearSelection();
            view.binding.secondText.setSelected(true);
            BasketUnitView.ChildListener listener = view.childListener;
            if (listener != null) {
                listener.onChildSelected(4);
            }

        }
    }

    /**
     * Same rule for thirdText, reporting 5.
     */
    public static void onChild5Click(BasketUnitView view, View it) {
        if (!view.binding.thirdText.isSelected() && view.binding.thirdText.getVisibility() == View.VISIBLE) {
            view.clearSelection();
            view.binding.thirdText.setSelected(true);
            BasketUnitView.ChildListener listener = view.childListener;
            if (listener != null) {
                listener.onChildSelected(5);
            }

        }
    }

    public final void setChildListener(BasketUnitView.ChildListener listener) {
        this.childListener = listener;
    }

    /**
     * Checks from the last-revealed item backwards, relying on the reveal order; e.g. fourthText
     * and fifthText visible with secondText and thirdText hidden gives 3, and all optional items
     * hidden gives 1.
     */
    public final int getChildShowCount() {
        if (this.binding.thirdText.getVisibility() == View.VISIBLE) {
            return 5;
        } else if (this.binding.secondText.getVisibility() == View.VISIBLE) {
            return 4;
        } else if (this.binding.fifthText.getVisibility() == View.VISIBLE) {
            return 3;
        } else {
            return this.binding.fourthText.getVisibility() == View.VISIBLE ? 2 : 1;
        }
    }

    /**
     * Only reveals items and never hides them; state 1 marks firstText selected without clearing
     * the others. E.g. state 4 reveals fourthText, fifthText and secondText, after which
     * getChildShowCount returns 4; -1 does the same, while 0 and values below -1 change nothing.
     */
    public final void setCurrentState(int currentState) {
        TextView target;
        if (currentState == 1) {
            this.binding.firstText.setSelected(true);
            return;
        } else if (currentState != 2 && currentState != 50) {
            if (currentState == 3) {
                this.binding.fourthText.setVisibility(View.VISIBLE);
                target = this.binding.fifthText;
            } else if (currentState == 4) {
                this.binding.fourthText.setVisibility(View.VISIBLE);
                this.binding.fifthText.setVisibility(View.VISIBLE);
                target = this.binding.secondText;
            } else if (currentState > 4) {
                this.binding.fourthText.setVisibility(View.VISIBLE);
                this.binding.fifthText.setVisibility(View.VISIBLE);
                this.binding.secondText.setVisibility(View.VISIBLE);
                target = this.binding.thirdText;
            } else {
                if (currentState != -1) {
                    return;
                }

                this.binding.fourthText.setVisibility(View.VISIBLE);
                this.binding.fifthText.setVisibility(View.VISIBLE);
                target = this.binding.secondText;
            }
        } else {
            target = this.binding.fourthText;
        }

        // Every path reaching here shows the chosen target; the branches above only show the items
        // revealed before it.
        target.setVisibility(View.VISIBLE);
    }

    /**
     * childType is the number a click handler reports: 1 firstText, 2 fourthText, 3 fifthText, 4
     * secondText, 5 thirdText.
     */
    public interface ChildListener {
        void onChildSelected(int childType);
    }
}
