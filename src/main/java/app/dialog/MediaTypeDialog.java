/*
 * Presents a card of up to seven options and routes each tap to a handler; which options are
 * visible depends on a media type string. initView first adjusts visibility for the type, then
 * attaches one handler per text view. Six of the handlers pass the tapped view to the shared click
 * listener and dismiss, while the one on firstText only dismisses. setType must be called before
 * initView runs, because type is read only there. The listener receives the view alone, not the
 * type, so it must identify the option from the view.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;
import app.base.BaseDialog;
import app.ui.binding.CardTextBinding2;

public final class MediaTypeDialog extends BaseDialog {
   /**
    * Set by createView. initView reads it for every visibility change and listener, and throws
    * UninitializedPropertyAccessException if it is still null.
    */
   public CardTextBinding2 _binding;
   /**
    * Starts as "txt", which matches none of the checked values, so by default no visibility is
    * changed.
    */
   public String type;

   public MediaTypeDialog(Context context) {
      super(context, R.style.card_dialog);
      Intrinsics.checkNotNullParameter(context, "context");
      this.type = "txt";
   }

   /**
    * Bound to secondText. The img, video, voice and file types set that view to GONE, so a tap
    * reaches here only with other types such as "txt".
    */
   public static final void onOption1Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Bound to fifthText, which the voice and file types hide.
    */
   public static final void onOption2Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Bound to fourthText, which is hidden for img, video, voice and file.
    */
   public static final void onOption3Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Bound to thirdText; no type changes its visibility.
    */
   public static final void onOption4Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Bound to sixthText, which the img and video types make visible. For other types its
    * visibility is whatever the layout sets.
    */
   public static final void onOption5Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   /**
    * Bound to firstText. Unlike the other handlers, it closes without calling the shared listener.
    */
   public static final void onOption6Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   /**
    * Bound to seventhText; no type changes its visibility.
    */
   public static final void onOption7Clicked(MediaTypeDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      View.OnClickListener onClickListener = dialog.getOnClickListener();
      if(onClickListener != null) {
         onClickListener.onClick(view);
      }

      dialog.dismiss();
   }

   @Override
   public View createView() {
      CardTextBinding2 cardTextBinding2 = CardTextBinding2.inflate(LayoutInflater.from(this.getContext()));
      Intrinsics.checkNotNullExpressionValue(cardTextBinding2, "inflate(...)");
      this._binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         cardTextBinding2 = null;
      }

      CardView root = cardTextBinding2.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void initView() {
      // images and videos show the sixth option, voice and file hide the fifth one
      updateVisibility: {
         // The checks run in order: img, then video, then voice or file. A type matching none of
         // them, such as "txt", breaks out and leaves all views as the layout defines them.
         boolean isMedia = Intrinsics.areEqual(this.type, "img");
         if(!isMedia) {
            isMedia = Intrinsics.areEqual(this.type, "video");
            if(!isMedia) {
               if(!Intrinsics.areEqual(this.type, "voice") && !Intrinsics.areEqual(this.type, "file")) {
                  break updateVisibility;
               }

               CardTextBinding2 cardTextBinding2 = this._binding;
               CardTextBinding2 _binding = cardTextBinding2;
               if(cardTextBinding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("_binding");
                  _binding = null;
               }

               // Voice and file path. The value 8 is View.GONE, which removes the view from the
               // layout and stops it from taking taps.
               _binding.secondText.setVisibility(8);
               cardTextBinding2 = this._binding;
               _binding = cardTextBinding2;
               if(cardTextBinding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("_binding");
                  _binding = null;
               }

               _binding.fourthText.setVisibility(8);
               cardTextBinding2 = this._binding;
               _binding = cardTextBinding2;
               if(cardTextBinding2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("_binding");
                  _binding = null;
               }

               _binding.fifthText.setVisibility(8);
               // Leaving the labeled block here keeps voice and file from falling into the img and
               // video branch below.
               break updateVisibility;
            }
         }

         // Img and video path: secondText and fourthText go GONE as they do for voice and file,
         // but fifthText keeps its layout visibility.
         CardTextBinding2 cardTextBinding2 = this._binding;
         CardTextBinding2 _binding = cardTextBinding2;
         if(cardTextBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.secondText.setVisibility(8);
         cardTextBinding2 = this._binding;
         _binding = cardTextBinding2;
         if(cardTextBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         _binding.fourthText.setVisibility(8);
         cardTextBinding2 = this._binding;
         _binding = cardTextBinding2;
         if(cardTextBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            _binding = null;
         }

         // The value 0 is View.VISIBLE.
         _binding.sixthText.setVisibility(0);
      }

      CardTextBinding2 cardTextBinding2 = this._binding;
      CardTextBinding2 _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      // Handler numbers do not follow view order: secondText maps to option 1, fifthText to 2,
      // fourthText to 3, thirdText to 4, sixthText to 5, firstText to 6 and seventhText to 7.
      _binding.secondText.setOnClickListener(view -> onOption1Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.fifthText.setOnClickListener(view -> onOption2Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.fourthText.setOnClickListener(view -> onOption3Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.thirdText.setOnClickListener(view -> onOption4Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.sixthText.setOnClickListener(view -> onOption5Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.firstText.setOnClickListener(view -> onOption6Clicked(this, view));
      cardTextBinding2 = this._binding;
      _binding = cardTextBinding2;
      if(cardTextBinding2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_binding");
         _binding = null;
      }

      _binding.seventhText.setOnClickListener(view -> onOption7Clicked(this, view));
      this.initCardWindow();
   }

   /**
    * Returns the dialog for chaining; a null type is rejected with an exception. Values other than
    * img, video, voice or file leave visibility untouched.
    */
   public final MediaTypeDialog setType(String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
      return this;
   }
}
