/*
 * Shows a card layout with three tappable text views and routes each tap to a small handler. Two
 * of the handlers pass the tapped view to the dialog's shared click listener and then dismiss; the
 * third only dismisses. createView inflates the layout and keeps its binding, so it must run
 * before initView, which reads that binding. The listener receives only the view, so it must tell
 * titleText and subtitleText apart by that view.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.CardStatsBinding;

public final class CardDialog extends BaseDialog {
   /**
    * Holds the inflated layout; each read in initView throws UninitializedPropertyAccessException
    * while it is still null.
    */
   public CardStatsBinding _binding;

   public CardDialog(Context context) {
      super(context, R.style.card_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Bound to valueText: closes without calling the shared listener, so the caller is not told
    * about this tap.
    */
   public static final void onCloseClicked(CardDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   /**
    * Bound to titleText and does the same as onPositiveClicked. The listener runs before dismiss,
    * so the dialog is still open while the listener runs.
    */
   public static final void onNegativeClicked(CardDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   public static final void onPositiveClicked(CardDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      CardStatsBinding cardStatsBinding = CardStatsBinding.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(cardStatsBinding, "inflate(...)");
      this._binding = cardStatsBinding;
      if(cardStatsBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         cardStatsBinding = null;
      }

      CardView root = cardStatsBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      CardStatsBinding cardStatsBinding = this._binding;
      CardStatsBinding _binding = cardStatsBinding;
      if(cardStatsBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.titleText.setOnClickListener(view -> onNegativeClicked(this, view));
      cardStatsBinding = this._binding;
      _binding = cardStatsBinding;
      if(cardStatsBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.subtitleText.setOnClickListener(view -> onPositiveClicked(this, view));
      cardStatsBinding = this._binding;
      _binding = cardStatsBinding;
      if(cardStatsBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.valueText.setOnClickListener(view -> onCloseClicked(this, view));
      this.initCardWindow();
   }
}
