/*
 * Shows a card holding a picker limited to the values 0 through 6, seven choices in all.
 * createView inflates the layout and stores the binding. initView, which must run after it, sets
 * the range and then the window setup.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.PickerCardBinding;

public final class NumberPickerDialog extends BaseDialog {
   /**
    * Set by createView; initView throws UninitializedPropertyAccessException if it is still null.
    */
   public PickerCardBinding _binding;

   public NumberPickerDialog(Context context) {
      super(context, R.style.card_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   public View createView() {
      PickerCardBinding pickerCardBinding = PickerCardBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(pickerCardBinding, "inflate(...)");
      this._binding = pickerCardBinding;
      if(pickerCardBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         pickerCardBinding = null;
      }

      CardView root = pickerCardBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      PickerCardBinding pickerCardBinding = this._binding;
      PickerCardBinding _binding = pickerCardBinding;
      if(pickerCardBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      // The minimum is set before the maximum. The range 0 to 6 is fixed here, and this class
      // offers no setter to change it.
      _binding.picker.setMinValue(0);
      pickerCardBinding = this._binding;
      _binding = pickerCardBinding;
      if(pickerCardBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.picker.setMaxValue(6);
      this.initCardWindow();
   }
}
