package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daldeLia.telegram.widget.RectRelativeView;
import com.daldeLia.telegram.widget.SpanTextView;

import app.IdRes;
import app.LayoutIds;
import m1.a_2;
import m1.b_2;

public final class CardSpanBinding implements a_2 {
  public final RelativeLayout rootView;

  public final CardView cardView;

  public final View dividerView;

  public final ImageView imageView;

  public final TextView plainText;

  public final RectRelativeView rectView;

  public final SpanTextView spanSubtitle;

  public final SpanTextView spanTitle;

  /**
   * Parameter order differs from field order. spanTitle and spanSubtitle share a type, so the call
   * in bind must match this order.
   */
  public CardSpanBinding(RelativeLayout rootView, CardView cardView,
      ImageView imageView, RectRelativeView rectView,
      SpanTextView spanTitle, TextView plainText,
      SpanTextView spanSubtitle, View dividerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.spanSubtitle = spanSubtitle;
    this.rectView = rectView;
    this.plainText = plainText;
    this.spanTitle = spanTitle;
    this.dividerView = dividerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CardSpanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardSpan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven children are required and checked in order. The first missing one is named in the thrown
   * NullPointerException.
   */
  public static CardSpanBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.cardView;
      CardView cardView = (CardView) b_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdRes.cardImage;
      ImageView imageView = (ImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.rectView;
      RectRelativeView rectView = (RectRelativeView) b_2.a(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = IdRes.spanTitle;
      SpanTextView spanTitle = (SpanTextView) b_2.a(rootView, id);
      if (spanTitle == null) {
        break missingId;
      }

      // plainText is bound from IdRes.labelText.
      id = IdRes.labelText;
      TextView plainText = (TextView) b_2.a(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      // spanSubtitle is bound from IdRes.titleText, so the id name does not follow the field name.
      // The view under it must be a SpanTextView or the cast throws ClassCastException.
      id = IdRes.titleText;
      SpanTextView spanSubtitle = (SpanTextView) b_2.a(rootView, id);
      if (spanSubtitle == null) {
        break missingId;
      }

      id = IdRes.dividerView;
      // No cast, so any view type under this id is accepted.
      View dividerView = b_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CardSpanBinding((RelativeLayout) rootView, cardView, imageView, rectView,
          spanTitle, plainText, spanSubtitle, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
