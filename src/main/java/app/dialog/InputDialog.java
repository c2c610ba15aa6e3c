/*
 * Shows a text field with two actions. One passes the trimmed text to a TextConfirmListener; the
 * other passes the tapped view to the shared click listener. Both then dismiss. Callers set
 * initialText, and the listener through setConfirmListener, before initView runs, because initView
 * is where the text goes into the field and the taps are wired. createView must run first, since
 * it sets the binding that every later step reads.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.InputBarBinding;

public final class InputDialog extends BaseDialog {
   public String initialText;
   /**
    * Set by createView; reading it while it is null throws UninitializedPropertyAccessException.
    */
   public InputBarBinding _binding;
   public InputDialog.TextConfirmListener confirmListener;

   public InputDialog(Context context) {
      super(context, R.style.input_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to labelOne: hands the view to the shared click listener, then closes. The typed text
    * is never read on this path.
    */
   public static final void onCancelClicked(InputDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Without a confirm listener the text is dropped and the dialog just closes. The listener gets
    * the input after trim and runs before dismiss.
    */
   public static final void onConfirmClicked(InputDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      if(dialog.confirmListener != null) {
         InputBarBinding inputBarBinding = dialog._binding;
         InputBarBinding _binding = inputBarBinding;
         if(inputBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         // For input "  hi " the listener receives "hi". An entry of only whitespace arrives as an
         // empty string, not null.
         dialog.confirmListener.onConfirm(StringsKt
            .trim(_binding.input.getText().toString()).toString());
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      InputBarBinding inputBarBinding = InputBarBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(inputBarBinding, "inflate(...)");
      this._binding = inputBarBinding;
      if(inputBarBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         inputBarBinding = null;
      }

      FrameLayout root = inputBarBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      // With cancelable off, the back key does not close the dialog, so it ends through labelOne,
      // labelTwo or a dismiss call from code.
      this.setCancelable(false);
      int selection = 0;
      // A null or empty initialText leaves the field as the layout defines it and skips the cursor
      // move.
      if(!TextUtils.isEmpty(this.initialText)) {
         InputBarBinding inputBarBinding = this._binding;
         InputBarBinding _binding = inputBarBinding;
         if(inputBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.input.setText(this.initialText);
         InputBarBinding inputBarBinding1 = this._binding;
         InputBarBinding _binding1 = inputBarBinding1;
         if(inputBarBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding1 = null;
         }

         // place the cursor after the prefilled text
         EditText editText = _binding1.input;
         String initialText = this.initialText;
         if(initialText != null) {
            selection = initialText.length();
         }

         // For initialText "abc" the cursor goes to index 3, just past the last character.
         editText.setSelection(selection);
      }

      InputBarBinding inputBarBinding2 = this._binding;
      InputBarBinding _binding2 = inputBarBinding2;
      if(inputBarBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding2 = null;
      }

      _binding2.labelOne.setOnClickListener(view -> onCancelClicked(this, view));
      InputBarBinding inputBarBinding3 = this._binding;
      InputBarBinding _binding3 = inputBarBinding3;
      if(inputBarBinding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding3 = null;
      }

      // labelTwo is the confirm action; unlike labelOne, it does not call the shared click
      // listener.
      _binding3.labelTwo.setOnClickListener(view -> onConfirmClicked(this, view));
      this.initWindow();
   }

   /**
    * Returns the dialog for chaining; a null listener is rejected with an exception before it is
    * assigned.
    */
   public final InputDialog setConfirmListener(InputDialog.TextConfirmListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.confirmListener = listener;
      return this;
   }

   public interface TextConfirmListener {
      void onConfirm(String text);
   }
}
