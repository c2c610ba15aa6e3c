/*
 * Binds the views of the cardSpan layout into typed final fields, so callers reach them without
 * repeated lookups. inflate builds the layout and hands the new root to bind. bind looks up seven
 * required children in a fixed order and casts each to its expected type. It then either builds
 * the binding or throws a NullPointerException naming the first id it could not find. The root is
 * cast to RelativeLayout and returned by getRoot.
 */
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

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardSpanBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cardView;

  public final View dividerView;

  public final ImageView imageView;

  public final TextView plainText;

  public final RectRelativeView rectView;

  public final SpanTextView spanSubtitle;

  public final SpanTextView spanTitle;

  /**
   * Parameter order differs from field declaration order, and several parameters share a type, so
   * a reordered call still compiles but puts views into the wrong fields; bind passes arguments in
   * exactly this order.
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
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the add is then done explicitly below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cardSpan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardSpanBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is null the break leaves
    // the block with id still naming that view; if both cardImage and dividerView are absent,
    // cardImage is the one reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rectView;
      RectRelativeView rectView = (RectRelativeView) ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.spanTitle;
      SpanTextView spanTitle = (SpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (spanTitle == null) {
        break missingId;
      }

      // plainText is bound from R.id.labelText.
      id = R.id.labelText;
      TextView plainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      // spanSubtitle is bound from R.id.titleText, so the id name does not follow the field name.
      // The view under it must be a SpanTextView or the cast throws ClassCastException.
      id = R.id.titleText;
      SpanTextView spanSubtitle = (SpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (spanSubtitle == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new CardSpanBinding((RelativeLayout) rootView, cardView, imageView, rectView,
          spanTitle, plainText, spanSubtitle, dividerView);
    }
    // getResourceName turns the numeric id left in id into its full resource name, which becomes
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
