/*
 * Shows a message with two actions. Tapping timeText confirms: it passes the tapped view to the
 * shared click listener and closes. Tapping nameText closes without notifying anyone.
 * setTitleAndButton stores the message and the confirm label, and initView copies them into
 * detailText and timeText and wires the taps. initView must therefore run after both createView
 * and setTitleAndButton for the texts to appear.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.ThreeTextBinding3;

public final class OptionsDialog extends BaseDialog {
   /**
    * As a CharSequence it can carry spans into detailText. A null or empty value leaves detailText
    * as the layout defines it.
    */
   public CharSequence title;
   /**
    * Label for timeText, the confirm action; a null or empty value keeps the layout's label.
    */
   public String firstButtonText;
   public ThreeTextBinding3 _binding;

   public OptionsDialog(Context context) {
      super(context, R.style.input_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to nameText: the shared listener is not called, so cancelling is silent to the caller.
    */
   public static final void onCancelClicked(OptionsDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   /**
    * Bound to timeText: the listener runs with that view before the dialog is dismissed.
    */
   public static final void onConfirmClicked(OptionsDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      ThreeTextBinding3 threeTextBinding3 = ThreeTextBinding3.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(threeTextBinding3, "inflate(...)");
      this._binding = threeTextBinding3;
      if(threeTextBinding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         threeTextBinding3 = null;
      }

      LinearLayout root = threeTextBinding3.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      if(!TextUtils.isEmpty(this.title)) {
         ThreeTextBinding3 threeTextBinding3 = this._binding;
         ThreeTextBinding3 _binding = threeTextBinding3;
         if(threeTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.detailText.setText(this.title);
      }

      if(!TextUtils.isEmpty(this.firstButtonText)) {
         ThreeTextBinding3 threeTextBinding3 = this._binding;
         ThreeTextBinding3 _binding = threeTextBinding3;
         if(threeTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.timeText.setText(this.firstButtonText);
      }

      ThreeTextBinding3 threeTextBinding3 = this._binding;
      ThreeTextBinding3 _binding1 = threeTextBinding3;
      if(threeTextBinding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      _binding1.timeText.setOnClickListener(view -> onConfirmClicked(this, view));
      threeTextBinding3 = this._binding;
      _binding1 = threeTextBinding3;
      if(threeTextBinding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding1 = null;
      }

      _binding1.nameText.setOnClickListener(view -> onCancelClicked(this, view));
      this.initWindow();
   }

   /**
    * Both arguments must be non-null, or an exception is thrown. Empty strings are allowed and
    * keep the layout's texts: ("Delete?", "") changes detailText but not the button label.
    */
   public final OptionsDialog setTitleAndButton(CharSequence title, String btn1) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(btn1, "btn1");
      this.title = title;
      this.firstButtonText = btn1;
      return this;
   }
}
