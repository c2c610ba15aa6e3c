/*
 * Gives typed access to the multiple_layout tree: its custom MultipleLayout root and fourteen
 * descendants found by id. inflate creates the tree and passes it to bind. bind checks each lookup
 * in a fixed order and throws NullPointerException naming the first missing id. The root is stored
 * twice, as rootView and as multipleLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class MultipleLayoutBinding implements ViewBinding {
  @NonNull
  public final MultipleLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView btnSmart;

  @NonNull
  public final LinearLayout btnTemplate;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * This is the same object as rootView, not a separate child. bind casts the root once for this
   * field and again for the constructor's first argument.
   */
  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewMoreGroupView txtBrightness;

  @NonNull
  public final ViewMoreGroupView txtContrast;

  @NonNull
  public final ViewMoreGroupView txtSaturation;

  @NonNull
  public final ViewMoreGroupView txtWarmth;

  @NonNull
  public final RelativeLayout txtEnhancement;

  /**
   * Assigns every argument to its field with no checks. Direct callers must pass the root as both
   * rootView and multipleLayout to match what bind does.
   */
  public MultipleLayoutBinding(@NonNull MultipleLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView btnCamera,
      @NonNull ImageView btnConfirm, @NonNull ImageView btnSmart,
      @NonNull LinearLayout btnTemplate, @NonNull RelativeLayout headerLayout,
      @NonNull Toolbar mainToolbar, @NonNull MultipleLayout multipleLayout,
      @NonNull TextView title, @NonNull ViewMoreGroupView txtBrightness,
      @NonNull ViewMoreGroupView txtContrast, @NonNull ViewMoreGroupView txtSaturation,
      @NonNull ViewMoreGroupView txtWarmth, @NonNull RelativeLayout txtEnhancement) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLayout = bottomLayout;
    this.btnCamera = btnCamera;
    this.btnConfirm = btnConfirm;
    this.btnSmart = btnSmart;
    this.btnTemplate = btnTemplate;
    this.headerLayout = headerLayout;
    this.mainToolbar = mainToolbar;
    this.multipleLayout = multipleLayout;
    this.title = title;
    this.txtBrightness = txtBrightness;
    this.txtContrast = txtContrast;
    this.txtSaturation = txtSaturation;
    this.txtWarmth = txtWarmth;
    this.txtEnhancement = txtEnhancement;
  }

  @Override
  @NonNull
  public MultipleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned tree is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent gives LayoutInflater a parent to build layout params from, and
    // makes it return the layout root; attaching, when asked for, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.multiple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    // id always holds the id of the current lookup, so after a break it names the missing view
    // used in the message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_smart;
      ImageView btnSmart = ViewBindings.findChildViewById(rootView, id);
      if (btnSmart == null) {
        break missingId;
      }

      id = R.id.btn_template;
      LinearLayout btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast sits after eight lookups, so the exception depends on which problem comes first.
      // If, say, app_bar is missing, a NullPointerException names it; if all eight are found but
      // the root is not a MultipleLayout, ClassCastException is thrown here before title is
      // searched.
      MultipleLayout multipleLayout = (MultipleLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // These four fields are ViewMoreGroupView. A view of another class under one of these ids
      // throws ClassCastException at this assignment instead of being reported as missing.
      id = R.id.txt_brightness;
      ViewMoreGroupView txtBrightness = ViewBindings.findChildViewById(rootView, id);
      if (txtBrightness == null) {
        break missingId;
      }

      id = R.id.txt_contrast;
      ViewMoreGroupView txtContrast = ViewBindings.findChildViewById(rootView, id);
      if (txtContrast == null) {
        break missingId;
      }

      id = R.id.txt_saturation;
      ViewMoreGroupView txtSaturation = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturation == null) {
        break missingId;
      }

      id = R.id.txt_warmth;
      ViewMoreGroupView txtWarmth = ViewBindings.findChildViewById(rootView, id);
      if (txtWarmth == null) {
        break missingId;
      }

      id = R.id.txt_enhancement;
      RelativeLayout txtEnhancement = ViewBindings.findChildViewById(rootView, id);
      if (txtEnhancement == null) {
        break missingId;
      }

      return new MultipleLayoutBinding((MultipleLayout) rootView, appBar, bottomLayout, btnCamera,
          btnConfirm, btnSmart, btnTemplate, headerLayout, mainToolbar, multipleLayout, title,
          txtBrightness, txtContrast, txtSaturation, txtWarmth, txtEnhancement);
    }
    // Builds the message from the resource name of the failed id, in package:id/name form, so it
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
