/*
 * Binds the chat_list screen: a ConstraintLayout root plus twelve child views, including an app
 * bar, a RecyclerView, a SwipeRefreshLayout and several text and image views. inflate expands the
 * layout and passes the root to bind. bind looks up the children one by one in a fixed order and
 * stops at the first absent id, turning it into a NullPointerException carrying the resource name.
 * Several fields are named differently from the ids they are bound to, so check bind before
 * assuming which view in the layout a field refers to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daldeLia.telegram.R;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final LinearLayout connecting;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout searchbar;

  /**
   * Typed with its fully qualified name rather than an import; bind fills it from the transLayout
   * id.
   */
  @NonNull
  public final com.colorful.mylibrary.widget.TransLayout trans;

  @NonNull
  public final TextView txt;

  @NonNull
  public final ImageView vector;

  @NonNull
  public final TextView vectorToken1;

  @NonNull
  public final TextView vectorToken2;

  @NonNull
  public final TextView vectorToken4;

  public ChatListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottom, @NonNull RecyclerView chatList,
      @NonNull LinearLayout connecting, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout searchbar, @NonNull com.colorful.mylibrary.widget.TransLayout trans,
      @NonNull TextView txt, @NonNull ImageView vector, @NonNull TextView vectorToken1,
      @NonNull TextView vectorToken2, @NonNull TextView vectorToken4) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottom = bottom;
    this.chatList = chatList;
    this.connecting = connecting;
    this.refresh = refresh;
    this.searchbar = searchbar;
    this.trans = trans;
    this.txt = txt;
    this.vector = vector;
    this.vectorToken1 = vectorToken1;
    this.vectorToken2 = vectorToken2;
    this.vectorToken4 = vectorToken4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // bottom is bound to the back id. The next lookups map chatList to recyclerView, refresh to
      // refreshLayout and searchbar to toolbar.
      id = R.id.back;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView chatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.connecting;
      LinearLayout connecting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout searchbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      id = R.id.transLayout;
      com.colorful.mylibrary.widget.TransLayout trans =
          (com.colorful.mylibrary.widget.TransLayout) ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // From here the names diverge further: txt takes the title id, vector takes the icon id, and
      // the three vectorToken fields take the infoText, summaryText and tipText ids, in that
      // order.
      id = R.id.title;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView vector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vector == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView vectorToken1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vectorToken1 == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView vectorToken2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vectorToken2 == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView vectorToken4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vectorToken4 == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has succeeded; a root other than a
      // ConstraintLayout throws ClassCastException here.
      return new ChatListBinding((ConstraintLayout) rootView, appBar, bottom, chatList, connecting,
          refresh, searchbar, trans, txt, vector, vectorToken1, vectorToken2, vectorToken4);
    }
    // The order of lookups decides what is reported: with both connecting and tipText absent, the
    // error names connecting because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
