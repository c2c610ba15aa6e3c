/*
 * Shows a message in footerText with two actions, subtitleText and titleText. Each passes the
 * tapped view to the shared click listener and then dismisses. Unlike the other dialogs here, it
 * passes no style resource to the base constructor. setTitle must come before initView, which is
 * where the text is applied, and createView must run before initView so the binding is set.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseDialog;
import app.ui.binding.ThreeTextBinding;

public final class TitleDialog2 extends BaseDialog {
   /**
    * Only a null value is skipped. An empty string still replaces footerText's layout text, unlike
    * the emptiness checks in the sibling dialogs.
    */
   public String title;
   public ThreeTextBinding _binding;

   public TitleDialog2(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to subtitleText. It behaves exactly like onConfirmClicked, so the listener tells the
    * two apart only by the view.
    */
   public static final void onCancelClicked(TitleDialog2 dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   public static final void onConfirmClicked(TitleDialog2 dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      ThreeTextBinding cardLeaveAddBinding = ThreeTextBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(cardLeaveAddBinding, "inflate(...)");
      this._binding = cardLeaveAddBinding;
      if(cardLeaveAddBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         cardLeaveAddBinding = null;
      }

      LinearLayout root = cardLeaveAddBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      ThreeTextBinding threeTextBinding;
      if(this.title != null) {
         threeTextBinding = this._binding;
         ThreeTextBinding _binding = threeTextBinding;
         if(threeTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         // The message goes into footerText, while titleText and subtitleText serve as the two
         // action targets.
         _binding.footerText.setText(this.title);
      }

      threeTextBinding = this._binding;
      ThreeTextBinding _binding1 = threeTextBinding;
      if(threeTextBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      _binding1.subtitleText.setOnClickListener(view -> onCancelClicked(this, view));
      threeTextBinding = this._binding;
      _binding1 = threeTextBinding;
      if(threeTextBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      _binding1.titleText.setOnClickListener(view -> onConfirmClicked(this, view));
      this.initWindow();
   }

   /**
    * Returns the dialog for chaining; null is rejected with an exception.
    */
   public final TitleDialog2 setTitle(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      return this;
   }
}
