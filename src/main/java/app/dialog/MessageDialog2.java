/*
 * Shows a card in which the subtitle view carries a caller-set message and acts as the confirm
 * action, while the title view just closes. setTitle stores the text, and initView copies it into
 * the subtitle and wires both taps. createView must run before initView because it sets the
 * binding.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.CardItemBinding;

public final class MessageDialog2 extends BaseDialog {
   /**
    * Shown in the subtitle view, not the title view. A null or empty value keeps the layout's
    * text.
    */
   public String title;
   public CardItemBinding _binding;

   public MessageDialog2(Context context) {
      super(context, R.style.card_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to the title view: dismisses without calling the shared listener.
    */
   public static final void onCloseClicked(MessageDialog2 dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   /**
    * Bound to the subtitle view: the shared listener gets that view, then the dialog closes.
    */
   public static final void onConfirmClicked(MessageDialog2 dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      CardItemBinding cardItemBinding = CardItemBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(cardItemBinding, "inflate(...)");
      this._binding = cardItemBinding;
      if(cardItemBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         cardItemBinding = null;
      }

      CardView root = cardItemBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      if(!TextUtils.isEmpty(this.title)) {
         CardItemBinding cardItemBinding = this._binding;
         CardItemBinding _binding = cardItemBinding;
         if(cardItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.subtitle.setText(this.title);
      }

      CardItemBinding cardItemBinding1 = this._binding;
      CardItemBinding _binding1 = cardItemBinding1;
      if(cardItemBinding1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      // The view that shows the message is also the confirm target, so tapping the text itself
      // confirms.
      _binding1.subtitle.setOnClickListener(view -> onConfirmClicked(this, view));
      cardItemBinding1 = this._binding;
      _binding1 = cardItemBinding1;
      if(cardItemBinding1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      _binding1.title.setOnClickListener(view -> onCloseClicked(this, view));
      this.initCardWindow();
   }

   /**
    * Returns the dialog for chaining. It takes effect only if called before initView reads the
    * field, and null is rejected with an exception.
    */
   public final MessageDialog2 setTitle(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      return this;
   }
}
