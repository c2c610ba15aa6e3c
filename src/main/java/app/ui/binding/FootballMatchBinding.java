/*
 * Inflates or wraps the football_match layout and exposes its ConstraintLayout root together with
 * its rate views, panel, type views, live status view, icons, info row, texts and dividers.
 * inflate hands the new root to bind. bind looks up each child in one fixed nested order and
 * builds the binding only when every lookup succeeds. Otherwise it throws with the name of the
 * first absent id. Instances hold only these final references and keep no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldeLia.telegram.widget.FootBallRateView;
import com.daldeLia.telegram.widget.FootBallTypeView;
import com.daldeLia.telegram.widget.FootballLiveStatusView;

import com.daldeLia.telegram.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and 32 required child views of R.layout.football_match. bind fails if any of
 * them is absent.
 */
public final class FootballMatchBinding implements ViewBinding {
  /**
   * Root view.
   */
  public final ConstraintLayout root;

  /**
   * Looked up under R.id.rate_home; rateAway comes from R.id.rate_away.
   */
  public final FootBallRateView rateHome;

  /**
   * Typed as FootBallRateView, like rateHome, so the view under rate_away must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  public final FootBallRateView rateAway;

  /**
   * Looked up under R.id.panel.
   */
  public final ConstraintLayout panel;

  /**
   * typeOne, typeTwo and typeThree come from R.id.type_one, type_two and type_three.
   */
  public final FootBallTypeView typeOne;

  public final FootBallTypeView typeTwo;

  public final FootBallTypeView typeThree;

  /**
   * Looked up under R.id.live_status.
   */
  public final FootballLiveStatusView liveStatus;

  /**
   * icon1 to icon6 match R.id.icon1 to icon6 by number.
   */
  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon5;

  public final ImageView icon6;

  /**
   * Looked up under R.id.info_row.
   */
  public final LinearLayout infoRow;

  /**
   * text1 to text15 match R.id.text1 to text15 by number.
   */
  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public final TextView text10;

  public final TextView text11;

  public final TextView text12;

  public final TextView text13;

  public final TextView text14;

  public final TextView text15;

  /**
   * The dividers are typed as plain View, so any view class under R.id.divider1 to divider3
   * binds without a cast failure.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  /**
   * Takes the root and all 32 children by position. Many neighbours share a type, such as the
   * fifteen TextViews and six ImageViews, so swapping text3 and text4 would still compile. bind
   * passes them in field order.
   */
  public FootballMatchBinding(ConstraintLayout root, FootBallRateView rateHome,
      FootBallRateView rateAway, ConstraintLayout panel, FootBallTypeView typeOne,
      FootBallTypeView typeTwo, FootBallTypeView typeThree, FootballLiveStatusView liveStatus,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ImageView icon6, LinearLayout infoRow, TextView text1, TextView text2, TextView text3,
      TextView text4, TextView text5, TextView text6, TextView text7, TextView text8, TextView text9,
      TextView text10, TextView text11, TextView text12, TextView text13, TextView text14,
      TextView text15, View divider1, View divider2, View divider3) {
    // Each assignment is unchecked, so a caller using this constructor directly can leave any
    // field null, unlike bind.
    this.root = root;
    this.rateHome = rateHome;
    this.rateAway = rateAway;
    this.panel = panel;
    this.typeOne = typeOne;
    this.typeTwo = typeTwo;
    this.typeThree = typeThree;
    this.liveStatus = liveStatus;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.infoRow = infoRow;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  /**
   * Returns the same object that bind received as rootView, narrowed from View to
   * ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument overload is offered. A caller wanting a detached view passes a null
   * parent and false.
   */
  public static FootballMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, not the parent, so bind searches
    // the right tree. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.football_match, parent, false);
    // Adding here instead of in inflate keeps the returned root the same either way. A true flag
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches beneath the new root, so its lookups work whether or not the root was added to
    // parent.
    return bind(root);
  }

  /**
   * Does no inflation, so it also wraps a view inflated elsewhere, as long as that view holds the
   * same children.
   */
  public static FootballMatchBinding bind(View rootView) {
    // Reassigned before every lookup so that, when one fails, the nested ifs unwind with id still
    // naming that view for the message below.
    int id;
    // Order of checks is rates, panel, types, live status, icons, info row, texts, dividers. With
    // both icon4 and text9 absent, only icon4 is reported, because the text checks are never
    // reached.
    id = R.id.rate_home;
    // findChildViewById searches the children of rootView and their descendants. If rootView is
    // not a ViewGroup every lookup returns null, so bind throws at rate_home first.
    FootBallRateView rateHome = ViewBindings.findChildViewById(rootView, id);
    if (rateHome != null) {
      id = R.id.rate_away;
      FootBallRateView rateAway = ViewBindings.findChildViewById(rootView, id);
      if (rateAway != null) {
        id = R.id.panel;
        // Even though panel is itself a container, later lookups still start from rootView, so
        // views nested inside panel are found the same way as the others.
        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
        if (panel != null) {
          id = R.id.type_one;
          // The three type views are checked in one, two, three order. A wrong class under any of
          // them throws ClassCastException at its assignment instead of reaching the missing-view
          // message.
          FootBallTypeView typeOne = ViewBindings.findChildViewById(rootView, id);
          if (typeOne != null) {
            id = R.id.type_two;
            FootBallTypeView typeTwo = ViewBindings.findChildViewById(rootView, id);
            if (typeTwo != null) {
              id = R.id.type_three;
              FootBallTypeView typeThree = ViewBindings.findChildViewById(rootView, id);
              if (typeThree != null) {
                id = R.id.live_status;
                // The live status view is the last of the custom widgets checked before the
                // standard ImageView and TextView lookups begin.
                FootballLiveStatusView liveStatus = ViewBindings.findChildViewById(rootView, id);
                if (liveStatus != null) {
                  id = R.id.icon1;
                  // icon1 to icon6 are checked by number, so with icon2 and icon5 both absent the
                  // message names icon2.
                  ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
                  if (icon1 != null) {
                    id = R.id.icon2;
                    ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                    if (icon2 != null) {
                      id = R.id.icon3;
                      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                      if (icon3 != null) {
                        id = R.id.icon4;
                        ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
                        if (icon4 != null) {
                          id = R.id.icon5;
                          ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
                          if (icon5 != null) {
                            id = R.id.icon6;
                            ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
                            if (icon6 != null) {
                              id = R.id.info_row;
                              // info_row must be a LinearLayout, and it is checked after every
                              // icon but before any text.
                              LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
                              if (infoRow != null) {
                                id = R.id.text1;
                                // The fifteen texts are checked in ascending number. With text11
                                // absent, for example, text1 to text10 have already been found,
                                // and id holds R.id.text11 at the throw.
                                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                if (text1 != null) {
                                  id = R.id.text2;
                                  TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                  if (text2 != null) {
                                    id = R.id.text3;
                                    TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                    if (text3 != null) {
                                      id = R.id.text4;
                                      TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                      if (text4 != null) {
                                        id = R.id.text5;
                                        TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                        if (text5 != null) {
                                          id = R.id.text6;
                                          TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                          if (text6 != null) {
                                            id = R.id.text7;
                                            TextView text7 = ViewBindings.findChildViewById(rootView, id);
                                            if (text7 != null) {
                                              id = R.id.text8;
                                              TextView text8 = ViewBindings.findChildViewById(rootView, id);
                                              if (text8 != null) {
                                                id = R.id.text9;
                                                TextView text9 = ViewBindings.findChildViewById(rootView, id);
                                                if (text9 != null) {
                                                  id = R.id.text10;
                                                  TextView text10 = ViewBindings.findChildViewById(rootView, id);
                                                  if (text10 != null) {
                                                    id = R.id.text11;
                                                    TextView text11 = ViewBindings.findChildViewById(rootView, id);
                                                    if (text11 != null) {
                                                      id = R.id.text12;
                                                      TextView text12 = ViewBindings.findChildViewById(rootView, id);
                                                      if (text12 != null) {
                                                        id = R.id.text13;
                                                        TextView text13 = ViewBindings.findChildViewById(rootView, id);
                                                        if (text13 != null) {
                                                          id = R.id.text14;
                                                          TextView text14 = ViewBindings.findChildViewById(rootView, id);
                                                          if (text14 != null) {
                                                            id = R.id.text15;
                                                            TextView text15 = ViewBindings.findChildViewById(rootView, id);
                                                            if (text15 != null) {
                                                              id = R.id.divider1;
                                                              // Because divider fields are plain View, these three
                                                              // checks test only presence, never class. They come
                                                              // last, so a missing divider is reported only when
                                                              // every other child exists.
                                                              View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                              if (divider1 != null) {
                                                                id = R.id.divider2;
                                                                View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider2 != null) {
                                                                  id = R.id.divider3;
                                                                  View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                                  if (divider3 != null) {
                                                                    // Reached only after all 32 lookups succeed. The
                                                                    // root cast to ConstraintLayout happens here, so a
                                                                    // root of another class throws ClassCastException
                                                                    // only when every child is present.
                                                                    return new FootballMatchBinding(
                                                                    		(ConstraintLayout) rootView,
                                                                    		rateHome,
                                                                    		rateAway,
                                                                    		panel,
                                                                    		typeOne,
                                                                    		typeTwo,
                                                                    		typeThree,
                                                                    		liveStatus,
                                                                    		icon1,
                                                                    		icon2,
                                                                    		icon3,
                                                                    		icon4,
                                                                    		icon5,
                                                                    		icon6,
                                                                    		infoRow,
                                                                    		text1,
                                                                    		text2,
                                                                    		text3,
                                                                    		text4,
                                                                    		text5,
                                                                    		text6,
                                                                    		text7,
                                                                    		text8,
                                                                    		text9,
                                                                    		text10,
                                                                    		text11,
                                                                    		text12,
                                                                    		text13,
                                                                    		text14,
                                                                    		text15,
                                                                    		divider1,
                                                                    		divider2,
                                                                    		divider3);
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the first failed lookup. If text9 is absent, for example, the message carries
    // text9's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object whose
    // fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
