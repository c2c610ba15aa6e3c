package app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog template: the content view comes from createView(), then initView() runs. Every dialog
 * reports its actions through the one shared click listener set with setOnConfirmListener.
 */
public abstract class BaseDialog extends Dialog {
    private View.OnClickListener onClickListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract View createView();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        initView();
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public BaseDialog setOnConfirmListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /** Full-width window, centred, over a transparent background. */
    public void initWindow() {
        applyWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /** Card window: 85% of the screen width, centred, over a transparent background. */
    public void initCardWindow() {
        applyWidth((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f));
    }

    private void applyWidth(int width) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
