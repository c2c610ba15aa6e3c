package com.daldeLia.telegram.widget.actionTabar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeLia.telegram.R;

/**
 * The home screen's bottom bar: five tabs, left to right Recommend (tab_chat_home), recent chats
 * (tab_home), contacts (tab_live), Live (tab_chat) and Me (tab_me); an index is a position in that
 * order. Each tab carries a count badge.
 */
public class ActionBarView extends LinearLayout {

    public interface OnTabClickListener {
        void onTabReselected(View view);

        /** Returns false to leave the tapped tab unselected. */
        boolean onTabClick(View view);
    }

    private static final int[] TAB_IDS = {R.id.tab_chat_home, R.id.tab_home, R.id.tab_live, R.id.tab_chat, R.id.tab_me};
    private static final int[] TAB_TITLES = {R.string.tab_recommend, R.string.tab_chats, R.string.tab_contacts, R.string.liveList, R.string.tab_me};

    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private final TextView[] badges = new TextView[TAB_IDS.length];
    private OnTabClickListener listener;
    private int current = 0;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // the selected tab's title in tab_selected, the others in tab_normal
        ColorStateList titleColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{context.getColor(R.color.tab_selected), context.getColor(R.color.tab_normal)});
        for (int i = 0; i < TAB_IDS.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setId(TAB_IDS[i]);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(titleColors);
            final int index = i;
            tab.setOnClickListener(v -> onTabTapped(index));
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setVisibility(View.GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs[i] = tab;
            badges[i] = badge;
        }
        setCurrentSelect(0);
    }

    private void onTabTapped(int index) {
        if (index == current) {
            if (listener != null) listener.onTabReselected(tabs[index]);
            return;
        }
        if (listener == null || listener.onTabClick(tabs[index])) {
            setCurrentSelect(index);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Marks the tab at index as selected without calling the listener. */
    public void setCurrentSelect(int index) {
        if (index < 0 || index >= tabs.length) return;
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /** Shows count on the tab at index ("99+" above 99); 0 or less hides the badge. */
    public void setBadge(int count, int index) {
        if (index < 0 || index >= badges.length) return;
        badges[index].setText(count > 99 ? "99+" : String.valueOf(count));
        badges[index].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Clears every badge. */
    public void resetTabs() {
        for (int i = 0; i < badges.length; i++) {
            setBadge(0, i);
        }
    }

    /** Guests get videos and news in the recent-chat and contact slots. */
    public void setGuestMode() {
        tabs[1].setText(R.string.tab_videos);
        tabs[2].setText(R.string.P1);
    }
}
