/*
 * Shows a small popup with two option rows and a footer, placed at a computed position near the
 * right edge of the screen. Each tap on a row or the footer passes its view to the shared click
 * listener and dismisses. The overridden dismiss then calls the same listener again with null, so
 * one tap yields two listener calls. setYOffset moves the window's top-left anchor and does
 * nothing while getWindow returns null. initView wires the taps and makes the window background
 * transparent.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.LinearGroupBinding;
import app.util.DisplayUtils;

public final class PositionedDialog extends BaseDialog {
   public LinearGroupBinding _binding;

   public PositionedDialog(Context context) {
      super(context, R.style.popup_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to linefoot. Like the row handlers, it notifies the listener with the view, and then
    * dismiss notifies it again with null.
    */
   public static final void onCloseClicked(PositionedDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   public static final void onFirstClicked(PositionedDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   public static final void onSecondClicked(PositionedDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      LinearGroupBinding linearGroupBinding = LinearGroupBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(linearGroupBinding, "inflate(...)");
      this._binding = linearGroupBinding;
      if(linearGroupBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         linearGroupBinding = null;
      }

      LinearLayout root = linearGroupBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void dismiss() {
      // super.dismiss runs first, then the listener gets null. Any dismissal, not only a tap,
      // therefore reaches the listener, so code in it must accept a null view.
      super.dismiss();
      View.OnClickListener onClickListener = this.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(null);
      }

   }

   @Override
   public void initView() {
      LinearGroupBinding linearGroupBinding = this._binding;
      LinearGroupBinding _binding = linearGroupBinding;
      if(linearGroupBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.layoutLiner2.setOnClickListener(view -> onSecondClicked(this, view));
      linearGroupBinding = this._binding;
      _binding = linearGroupBinding;
      if(linearGroupBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.layoutLiner1.setOnClickListener(view -> onFirstClicked(this, view));
      linearGroupBinding = this._binding;
      _binding = linearGroupBinding;
      if(linearGroupBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.linefoot.setOnClickListener(view -> onCloseClicked(this, view));
      Window window = this.getWindow();
      if(window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
      }

   }

   public final PositionedDialog setYOffset(int y) {
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes;
      if(window != null) {
         // The params are edited below and only take effect when passed back through setAttributes
         // at the end.
         attributes = window.getAttributes();
      } else {
         attributes = null;
      }

      window = this.getWindow();
      if(window != null) {
         // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

      // top | left
      window = this.getWindow();
      if(window != null) {
         window.setGravity(51);
      }

      if(attributes != null) {
         DisplayUtils.Companion companion = DisplayUtils.Companion;
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         float screenWidth = companion.getScreenWidth(context);
         context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         // x is the screen width minus 130 dp, rounded. With a width of 1080 px and 130 dp
         // converting to 390 px, x = (int)(690 + 0.5) = 690, so the popup's left edge sits 130 dp
         // left of the right edge.
         attributes.x = (int)(screenWidth - companion.dpToPx(context, 130.0F) + 0.5F);
      }

      if(attributes != null) {
         // y is used as given: a pixel offset from the top, because of the gravity set above.
         attributes.y = y;
      }

      window = this.getWindow();
      if(window != null) {
         window.setAttributes(attributes);
      }

      // Returns the dialog for chaining.
      return this;
   }
}
