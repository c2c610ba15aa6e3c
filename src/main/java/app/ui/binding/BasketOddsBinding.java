/*
 * Holds typed references to a ConstraintLayout-rooted layout of thirty-three required child views:
 * four BallRateView, one BasketUnitView, two containers, six BasketPartScoreView, nineteen
 * TextView labels and a divider. inflate creates the tree and delegates to bind. bind searches for
 * every child by id in field order and stops at the first one that is absent. It throws a
 * NullPointerException naming that id, so a binding object only ever exists with every field
 * non-null. The constructor takes all views positionally, and bind's single call to it must keep
 * the same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.BallRateView;
import com.daldeLia.telegram.widget.BasketPartScoreView;
import com.daldeLia.telegram.widget.BasketUnitView;

public final class BasketOddsBinding implements ViewBinding {
    /**
     * The object given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * The four BallRateView fields are the first views bind checks, in the order first, second,
     * third, fourth. A missing one stops the search before any later view is looked at.
     */
    public final BallRateView ballRateFirst;

    public final BallRateView ballRateSecond;

    public final BallRateView ballRateThird;

    public final BallRateView ballRateFourth;

    public final BasketUnitView basketUnit;

    /**
     * scoreLayout and partScoreRow are found by id like the other views, so each must be a
     * descendant of the root rather than the root itself.
     */
    public final ConstraintLayout scoreLayout;

    public final LinearLayout partScoreRow;

    /**
     * All six part-score views are required. A layout that declares fewer of these ids makes bind
     * throw, even if the rest are present.
     */
    public final BasketPartScoreView partScoreOne;

    public final BasketPartScoreView partScoreTwo;

    public final BasketPartScoreView partScoreThree;

    public final BasketPartScoreView partScoreFour;

    public final BasketPartScoreView partScoreFive;

    public final BasketPartScoreView partScoreSix;

    /**
     * The nineteen labels differ only by their numbered ids. bind checks them in ascending order
     * from label1 to label19, so when several are missing, the message names the lowest-numbered
     * one.
     */
    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final TextView label7;

    public final TextView label8;

    public final TextView label9;

    public final TextView label10;

    public final TextView label11;

    public final TextView label12;

    public final TextView label13;

    public final TextView label14;

    public final TextView label15;

    public final TextView label16;

    public final TextView label17;

    public final TextView label18;

    public final TextView label19;

    /**
     * Typed as plain View, so any view class that carries this id satisfies the lookup. It is the
     * last view bind checks.
     */
    public final View divider;

    /**
     * Thirty-four arguments are taken by position, and many share a type (six BasketPartScoreView,
     * nineteen TextView). Swapping two of them in a call still compiles but binds the wrong view
     * to a field, so the call in bind must match this order exactly.
     */
    public BasketOddsBinding(ConstraintLayout rootView, BallRateView ballRateFirst,
            BallRateView ballRateSecond, BallRateView ballRateThird, BallRateView ballRateFourth,
            BasketUnitView basketUnit, ConstraintLayout scoreLayout, LinearLayout partScoreRow,
            BasketPartScoreView partScoreOne, BasketPartScoreView partScoreTwo,
            BasketPartScoreView partScoreThree, BasketPartScoreView partScoreFour,
            BasketPartScoreView partScoreFive, BasketPartScoreView partScoreSix, TextView label1,
            TextView label2, TextView label3, TextView label4, TextView label5, TextView label6,
            TextView label7, TextView label8, TextView label9, TextView label10, TextView label11,
            TextView label12, TextView label13, TextView label14, TextView label15,
            TextView label16, TextView label17, TextView label18, TextView label19, View divider) {
        this.rootView = rootView;
        this.ballRateFirst = ballRateFirst;
        this.ballRateSecond = ballRateSecond;
        this.ballRateThird = ballRateThird;
        this.ballRateFourth = ballRateFourth;
        this.basketUnit = basketUnit;
        this.scoreLayout = scoreLayout;
        this.partScoreRow = partScoreRow;
        this.partScoreOne = partScoreOne;
        this.partScoreTwo = partScoreTwo;
        this.partScoreThree = partScoreThree;
        this.partScoreFour = partScoreFour;
        this.partScoreFive = partScoreFive;
        this.partScoreSix = partScoreSix;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.divider = divider;
    }

    /**
     * Narrows the return type to ConstraintLayout, which Java allows for an override of
     * ViewBinding's View-returning getRoot. Callers therefore get the concrete type without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketOddsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The false argument keeps the root detached so
        // that attachment is decided by the flag below.
        View root = inflater.inflate(R.layout.basketOdds, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind. If the inflated layout lacks a required id, inflate fails
        // with the same NullPointerException that bind throws.
        return bind(root);
    }

    @NonNull
    public static BasketOddsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Normal completion of this block returns from inside it, so the lines after the block run
        // only after a break. Each break jumps there with id still set to the view that was not
        // found. For example, if the first twenty labels exist and label14 does not, id is
        // R.id.label14 at the throw.
        missingId: {
            // Assigning id before each lookup keeps id and the view being searched in step;
            // reordering these two lines would report the previous view's id.
            id = R.id.ballRateFirst;
            BallRateView ballRateFirst = ViewBindings.findChildViewById(rootView, id);
            if (ballRateFirst == null) {
                break missingId;
            }

            id = R.id.ballRateSecond;
            BallRateView ballRateSecond = ViewBindings.findChildViewById(rootView, id);
            if (ballRateSecond == null) {
                break missingId;
            }

            id = R.id.ballRateThird;
            BallRateView ballRateThird = ViewBindings.findChildViewById(rootView, id);
            if (ballRateThird == null) {
                break missingId;
            }

            id = R.id.ballRateFourth;
            BallRateView ballRateFourth = ViewBindings.findChildViewById(rootView, id);
            if (ballRateFourth == null) {
                break missingId;
            }

            id = R.id.basketUnit;
            BasketUnitView basketUnit = ViewBindings.findChildViewById(rootView, id);
            if (basketUnit == null) {
                break missingId;
            }

            id = R.id.scoreLayout;
            ConstraintLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            id = R.id.partScoreRow;
            LinearLayout partScoreRow = ViewBindings.findChildViewById(rootView, id);
            if (partScoreRow == null) {
                break missingId;
            }

            // The part-score views are checked one through six, after the two containers. A layout
            // missing partScoreRow is reported as such, even if the part-score views are also
            // absent.
            id = R.id.partScoreOne;
            BasketPartScoreView partScoreOne = ViewBindings.findChildViewById(rootView, id);
            if (partScoreOne == null) {
                break missingId;
            }

            id = R.id.partScoreTwo;
            BasketPartScoreView partScoreTwo = ViewBindings.findChildViewById(rootView, id);
            if (partScoreTwo == null) {
                break missingId;
            }

            id = R.id.partScoreThree;
            BasketPartScoreView partScoreThree = ViewBindings.findChildViewById(rootView, id);
            if (partScoreThree == null) {
                break missingId;
            }

            id = R.id.partScoreFour;
            BasketPartScoreView partScoreFour = ViewBindings.findChildViewById(rootView, id);
            if (partScoreFour == null) {
                break missingId;
            }

            id = R.id.partScoreFive;
            BasketPartScoreView partScoreFive = ViewBindings.findChildViewById(rootView, id);
            if (partScoreFive == null) {
                break missingId;
            }

            id = R.id.partScoreSix;
            BasketPartScoreView partScoreSix = ViewBindings.findChildViewById(rootView, id);
            if (partScoreSix == null) {
                break missingId;
            }

            // The labels are checked only once every ball-rate, unit, container and part-score
            // view has been found.
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.label6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.label7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.label8;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.label9;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = R.id.label10;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = R.id.label11;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = R.id.label12;
            TextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            id = R.id.label13;
            TextView label13 = ViewBindings.findChildViewById(rootView, id);
            if (label13 == null) {
                break missingId;
            }

            id = R.id.label14;
            TextView label14 = ViewBindings.findChildViewById(rootView, id);
            if (label14 == null) {
                break missingId;
            }

            id = R.id.label15;
            TextView label15 = ViewBindings.findChildViewById(rootView, id);
            if (label15 == null) {
                break missingId;
            }

            id = R.id.label16;
            TextView label16 = ViewBindings.findChildViewById(rootView, id);
            if (label16 == null) {
                break missingId;
            }

            id = R.id.label17;
            TextView label17 = ViewBindings.findChildViewById(rootView, id);
            if (label17 == null) {
                break missingId;
            }

            id = R.id.label18;
            TextView label18 = ViewBindings.findChildViewById(rootView, id);
            if (label18 == null) {
                break missingId;
            }

            id = R.id.label19;
            TextView label19 = ViewBindings.findChildViewById(rootView, id);
            if (label19 == null) {
                break missingId;
            }

            // The divider check is the last one. Passing it means all thirty-three children exist.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root of another class therefore
            // throws ClassCastException here instead of the missing-view message.
            return new BasketOddsBinding((ConstraintLayout) rootView, ballRateFirst, ballRateSecond,
                    ballRateThird, ballRateFourth, basketUnit, scoreLayout, partScoreRow,
                    partScoreOne, partScoreTwo, partScoreThree, partScoreFour, partScoreFive,
                    partScoreSix, label1, label2, label3, label4, label5, label6, label7, label8,
                    label9, label10, label11, label12, label13, label14, label15, label16, label17,
                    label18, label19, divider);
        }
        // getResourceName maps the id back to its resource name. For an id the resources do not
        // know, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example the full name
        // of label14's id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
