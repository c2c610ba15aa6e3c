/*
 * Inflates or wraps the sector layout and exposes its ConstraintLayout root, an icon, an info row,
 * a sector view and two texts. inflate passes the new root to bind. bind casts the root first,
 * then looks up each child in order, throwing with the first absent id's name if one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldeLia.telegram.widget.SectorView;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.sector. root and content always refer to the same
 * ConstraintLayout.
 */
public final class SectorBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final ConstraintLayout root;

  /**
   * The root view again, as a ConstraintLayout.
   */
  public final ConstraintLayout content;

  /**
   * Looked up under R.id.sector_icon.
   */
  public final ImageView icon;

  /**
   * Looked up under R.id.sector_info_row.
   */
  public final LinearLayout infoRow;

  /**
   * Looked up under R.id.sector.
   */
  public final SectorView sector;

  /**
   * Looked up under R.id.sector_text_first; textSecond comes from R.id.sector_text_second.
   */
  public final TextView textFirst;

  public final TextView textSecond;

  public SectorBinding(ConstraintLayout root, ConstraintLayout content, ImageView icon,
      LinearLayout infoRow, SectorView sector, TextView textFirst, TextView textSecond) {
    this.root = root;
    this.content = content;
    this.icon = icon;
    this.infoRow = infoRow;
    this.sector = sector;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument overload exists. Pass a null parent and false for a detached root.
   */
  public static SectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectorBinding bind(View rootView) {
    // Cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists. The same reference fills both root and
    // content.
    ConstraintLayout content = (ConstraintLayout) rootView;
    int id;
    id = R.id.sector_icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.sector_info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow != null) {
        id = R.id.sector;
        SectorView sector = ViewBindings.findChildViewById(rootView, id);
        if (sector != null) {
          id = R.id.sector_text_first;
          TextView textFirst = ViewBindings.findChildViewById(rootView, id);
          if (textFirst != null) {
            id = R.id.sector_text_second;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond != null) {
              // content is passed twice, once as root and once as content, so both fields refer to
              // one object.
              return new SectorBinding(content, content, icon, infoRow, sector, textFirst, textSecond);
            }
          }
        }
      }
    }
    // id names the failed lookup. With sector_icon absent, for example, the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
