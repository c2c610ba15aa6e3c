/*
 * Gives typed access to the call_container layout: its RelativeLayout root and thirty-four
 * descendants, each found by id. Both inflate overloads create the tree and end in bind. bind
 * looks up every child in a fixed order and builds the instance only when all of them are present.
 * Otherwise it throws NullPointerException naming the first id it could not find. An instance only
 * holds final references into one view tree, so it stays usable for as long as that tree is shown;
 * callers place getRoot(), not a child, into a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.CallContainerView;

/**
 * View Binding 实现，来源于 layout 生成结果。
 */
public final class CallContainerBinding implements ViewBinding {
  /**
   * Root plus thirty-four required descendants. bind returns only when every one is found, so no
   * field here is ever null.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The CallContainerView fields come from the generic findChildViewById, whose result is cast on
   * assignment to the local variable. A view of another class under one of these ids therefore
   * fails with ClassCastException inside bind rather than being skipped.
   */
  @NonNull
  public final CallContainerView borderLayoutAudio;

  @NonNull
  public final CallContainerView borderLayoutVideo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout selectLayoutVideo;

  /**
   * This field is filled from the view with id btn_smart, not from an id matching its own name, so
   * changing that id in the layout changes what this field points to.
   */
  @NonNull
  public final ImageView imgAnswer;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final CallContainerView cardView1;

  @NonNull
  public final CallContainerView cardView2;

  @NonNull
  public final CallContainerView cardView3;

  @NonNull
  public final LinearLayout llAudioOptions;

  @NonNull
  public final CallContainerView cardView4;

  @NonNull
  public final LinearLayout llAudioRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout selectLayoutAudio;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtInvite;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout callViewFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final CallContainerView callViewSix;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final CallContainerView callViewSeven;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageBackground;

  public CallContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CallContainerView borderLayoutAudio, @NonNull CallContainerView borderLayoutVideo,
      @NonNull CardView cardView, @NonNull FrameLayout selectLayoutVideo,
      @NonNull ImageView imgAnswer, @NonNull ImageView imgCancel, @NonNull ImageView imgVideo,
      @NonNull CallContainerView cardView1, @NonNull CallContainerView cardView2,
      @NonNull CallContainerView cardView3, @NonNull LinearLayout llAudioOptions,
      @NonNull CallContainerView cardView4, @NonNull LinearLayout llAudioRight,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout selectLayoutAudio, @NonNull LinearLayout llInvite,
      @NonNull TextView tvName, @NonNull TextView txtInvite,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout callViewFive, @NonNull ImageView imageFour, @NonNull TextView textTwo, @NonNull TextView textOne, @NonNull LinearLayout linearFour, @NonNull LinearLayout linearFive, @NonNull CallContainerView callViewSix, @NonNull LinearLayout linearThree, @NonNull CallContainerView callViewSeven, @NonNull LinearLayout linearTwo, @NonNull ImageView imageOne, @NonNull ImageView imageFive, @NonNull ImageView imageTwo, @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.borderLayoutAudio = borderLayoutAudio;
    this.borderLayoutVideo = borderLayoutVideo;
    this.cardView = cardView;
    this.selectLayoutVideo = selectLayoutVideo;
    this.imgAnswer = imgAnswer;
    this.imgCancel = imgCancel;
    this.imgVideo = imgVideo;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.llAudioOptions = llAudioOptions;
    this.cardView4 = cardView4;
    this.llAudioRight = llAudioRight;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.selectLayoutAudio = selectLayoutAudio;
    this.llInvite = llInvite;
    this.tvName = tvName;
    this.txtInvite = txtInvite;
    this.frameLayout = frameLayout;
    this.callViewFive = callViewFive;
    this.imageFour = imageFour;
    this.textTwo = textTwo;
    this.textOne = textOne;
    this.linearFour = linearFour;
    this.linearFive = linearFive;
    this.callViewSix = callViewSix;
    this.linearThree = linearThree;
    this.callViewSeven = callViewSeven;
    this.linearTwo = linearTwo;
    this.imageOne = imageOne;
    this.imageFive = imageFive;
    this.imageTwo = imageTwo;
    this.imageBackground = imageBackground;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the outermost view of the layout. This
   * is the view to add to a parent or set as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is left detached. Its root also gets no layout
   * params derived from a parent, so the root's own layout_ attributes are not applied until it is
   * added somewhere.
   */
  @NonNull
  public static CallContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only while attachToParent is false, because the true branch calls
   * addView on parent.
   */
  @NonNull
  public static CallContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent but passing false lets LayoutInflater build layout params matching
    // the parent's type without attaching. It also makes inflate return the layout root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.call_container, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If a required child is missing, the exception below
      // is thrown with the view already added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one made by inflate. All
   * thirty-four lookups finish before the constructor runs, so a returned binding never holds a
   * partial set of views.
   */
  @NonNull
  public static CallContainerBinding bind(@NonNull View rootView) {
    // Breaks out as soon as a required child view is missing.
    int id;
    // The labelled block is the single failure path. Each lookup writes its id into id before
    // searching, so after any break, id still names the view that was not found. The return inside
    // the block means control only falls past its end on failure.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. If several
      // descendants share an id, only one of them is returned.
      id = R.id.border_layout_audio;
      CallContainerView borderLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (borderLayoutAudio == null) {
        break missingId;
      }

      id = R.id.border_layout_video;
      CallContainerView borderLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (borderLayoutVideo == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. For example, if both card_view and
      // img_cancel are absent, the message names card_view, because it is checked first and the
      // break skips every later lookup.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.select_layout_video;
      FrameLayout selectLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutVideo == null) {
        break missingId;
      }

      id = R.id.btn_smart;
      ImageView imgAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CallContainerView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      CallContainerView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      CallContainerView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.ll_audio_options;
      LinearLayout llAudioOptions = ViewBindings.findChildViewById(rootView, id);
      if (llAudioOptions == null) {
        break missingId;
      }

      id = R.id.card_view4;
      CallContainerView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.ll_audio_right;
      LinearLayout llAudioRight = ViewBindings.findChildViewById(rootView, id);
      if (llAudioRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.select_layout_audio;
      LinearLayout selectLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutAudio == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_invite;
      TextView txtInvite = ViewBindings.findChildViewById(rootView, id);
      if (txtInvite == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.call_view_five;
      LinearLayout callViewFive = ViewBindings.findChildViewById(rootView, id);
      if (callViewFive == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linear_five;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = R.id.call_view_six;
      CallContainerView callViewSix = ViewBindings.findChildViewById(rootView, id);
      if (callViewSix == null) {
        break missingId;
      }

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.call_view_seven;
      CallContainerView callViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (callViewSeven == null) {
        break missingId;
      }

      id = R.id.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It is reached only
      // after all thirty-four lookups succeed.
      return new CallContainerBinding((RelativeLayout) rootView, borderLayoutAudio,
          borderLayoutVideo, cardView, selectLayoutVideo, imgAnswer, imgCancel, imgVideo,
          cardView1, cardView2, cardView3, llAudioOptions, cardView4, llAudioRight, recyclerView,
          relativeLayout, selectLayoutAudio, llInvite, tvName, txtInvite, frameLayout, callViewFive, imageFour, textTwo, textOne, linearFour, linearFive, callViewSix, linearThree, callViewSeven, linearTwo, imageOne, imageFive, imageTwo, imageBackground);
    }
    // getResourceName returns the full name in package:type/entry form. For a failed card_view
    // lookup the text ends in ":id/card_view", and that text is appended to the fixed prefix
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null return, so callers never receive
    // a binding whose fields need null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
