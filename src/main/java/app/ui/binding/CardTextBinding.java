/*
 * Inflates or wraps the card_text layout and exposes its CardView root, a LinearLayout container
 * and four TextViews. Both inflate overloads end in bind. bind checks the container first and then
 * each text in order, stopping at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.card_text. bind fails unless the container and all four text
 * views exist.
 */
public final class CardTextBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final CardView root;

  /**
   * Content container.
   */
  public final LinearLayout container;

  /**
   * The four text fields match R.id.text_first to text_fourth in order.
   */
  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  /**
   * @param root root view
   * @param container content container
   */
  public CardTextBinding(CardView root, LinearLayout container, TextView textFirst,
      TextView textSecond, TextView textThird, TextView textFourth) {
    // Assigns without checks, so only bind ensures that every field is non-null.
    this.root = root;
    this.container = container;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the card itself, while a parent, if any,
    // supplies only layout params. The optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardTextBinding bind(View rootView) {
    int id;
    id = R.id.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.text_first;
      // The lookup's result is typed by its target, so a view under text_first that is not a
      // TextView throws ClassCastException at this assignment rather than returning null.
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst != null) {
        id = R.id.text_second;
        TextView textSecond = ViewBindings.findChildViewById(rootView, id);
        if (textSecond != null) {
          id = R.id.text_third;
          TextView textThird = ViewBindings.findChildViewById(rootView, id);
          if (textThird != null) {
            id = R.id.text_fourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth != null) {
              // Reached only when all five lookups succeed. The root is then cast to CardView,
              // which throws if the layout's root is another class.
              return new CardTextBinding((CardView) rootView, container, textFirst, textSecond, textThird, textFourth);
            }
          }
        }
      }
    }
    // id still names the lookup that failed, so the message carries that view's full resource name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
