/*
 * Wraps a basket layout whose root is a MultipleLayout and holds typed references to its basket
 * unit and item list. Its only factory, bind, looks up each required child in a fixed order. It
 * either returns a filled binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.BasketUnitView;
import com.daldeLia.telegram.widget.MultipleLayout;

public final class BasketBinding implements ViewBinding {
  @NonNull
  public final MultipleLayout rootView;

  @NonNull
  public final BasketUnitView basketUnit;

  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final RecyclerView itemList;

  public BasketBinding(@NonNull MultipleLayout rootView, @NonNull BasketUnitView basketUnit,
      @NonNull MultipleLayout multipleLayout, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.basketUnit = basketUnit;
    this.multipleLayout = multipleLayout;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.basket_unit;
      BasketUnitView basketUnit = ViewBindings.findChildViewById(rootView, id);
      if (basketUnit == null) {
        break missingId;
      }

      // The root itself is cast and passed as both rootView and multipleLayout, so those two
      // fields hold the same object. A root that is not a MultipleLayout throws ClassCastException
      // here, but only after basket_unit was found.
      MultipleLayout multipleLayout = (MultipleLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new BasketBinding(multipleLayout, basketUnit, multipleLayout, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
