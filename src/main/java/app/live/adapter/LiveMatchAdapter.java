/*
 * Feeds an ExpandableListView in which each group is one LiveMatchEntity shown by its date, and
 * each child is one LiveBean match from that group's list. A match row shows team logos, the
 * score, a status label, a reservation button and a row of anchor cells. A group with no matches
 * still reports one child, which getChild turns into null and getChildView into the empty
 * placeholder. Tapping a row opens BallInfoActivity for the first anchor. Tapping reserve needs a
 * login, then posts to the appointment endpoint, flips the match's reservation flag, updates push
 * tags and redraws the list.
 */
package app.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.live.LiveListData.LiveBean;
import com.daldeLia.telegram.entity.live.LiveListData.LiveMatchEntity;
import com.daldeLia.telegram.entity.live.TVUser;
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity;
import com.daldeLia.telegram.net.OkClientHelper;
import com.daldeLia.telegram.widget.LiveUserView;
import com.mob.pushsdk.MobPush;

import java.util.List;

import app.permission.PermissionUtils;

import okhttp3.FormBody;

import com.bumptech.glide.request.RequestOptions;

import com.daldeLia.telegram.R;

import app.network.ResultHandler;

import app.common.StatusLabels;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;

public class LiveMatchAdapter extends BaseExpandableListAdapter {
    public final int itemWidth;
    public final Context context;

    public final List<LiveMatchEntity> matches;

    public LiveMatchAdapter(Context context, List<LiveMatchEntity> matches) {
        this.context = context;
        // Each anchor cell takes 1/5.5 of the screen width minus 20dp of padding
        int width = (int) ((DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 20.0F)) / 5.5);
        // For example, a 1080 px screen at density 3 gives (1080 − 60) / 5.5 ≈ 185.45, which is
        // truncated to 185 px per anchor cell.
        itemWidth = width;
        this.matches = matches;
    }

    /**
     * Lets the anonymous ResultHandler inside toggleReservation reach the adapter's context.
     */
    public static Context getContext(LiveMatchAdapter adapter) {
        return adapter.context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any failure, such as an index past the end or a null list, yields null. getChildView
        // reads null as "show the empty layout".
        try {
            return matches.get(groupPosition).getList().get(childPosition);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within the group, which matches hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are recycled, so the ViewHolder is built once per inflated row and fetched from
        // the tag afterwards. Every field below must therefore be reset on each bind.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_match, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.layoutContent = view.findViewById(R.id.layout_content);
            viewHolder.layoutEmpty = view.findViewById(R.id.layout_empty);
            viewHolder.layoutAnchors = (LinearLayout) view.findViewById(R.id.layout_anchors);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.tvLeague = (TextView) view.findViewById(R.id.tv_league);
            viewHolder.tvHomeTeam = (TextView) view.findViewById(R.id.tv_home_team);
            viewHolder.ivHomeLogo = (ImageView) view.findViewById(R.id.iv_home_logo);
            viewHolder.tvScore = (TextView) view.findViewById(R.id.tv_score);
            viewHolder.ivAwayLogo = (ImageView) view.findViewById(R.id.iv_away_logo);
            viewHolder.tvAwayTeam = (TextView) view.findViewById(R.id.tv_away_team);
            viewHolder.viewTopSpace = view.findViewById(R.id.view_top_space);
            viewHolder.viewDivider = view.findViewById(R.id.view_divider);
            viewHolder.tvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
            viewHolder.tvReserve = (TextView) view.findViewById(R.id.tv_reserve);
            viewHolder.tvReserveHint = (TextView) view.findViewById(R.id.tv_reserve_hint);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LiveBean itemData = (LiveBean) getChild(groupPosition, childPosition);
        // Only the first child of a group gets the top spacer, which separates it from the group
        // header.
        if (childPosition == 0) {
            viewHolder.viewTopSpace.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewTopSpace.setVisibility(View.GONE);
        }
        // This is the placeholder row of an empty group. Its click listener is cleared so that a
        // recycled view does not keep a previous match's handler.
        if (itemData == null) {
            viewHolder.layoutEmpty.setVisibility(View.VISIBLE);
            viewHolder.layoutContent.setVisibility(View.GONE);
            view.setOnClickListener((View.OnClickListener) null);
        } else {
            viewHolder.layoutEmpty.setVisibility(View.GONE);
            viewHolder.layoutContent.setVisibility(View.VISIBLE);
            // The fallback image depends on tournament_type: "1" shows the football logo, "2" the
            // basketball logo and any other value the default logo. It is used when the logo URL
            // is null.
            Glide.with(context).load(itemData.getHome_logo()).apply(new RequestOptions().fallback(itemData.getTournament_type().equals("1") ? R.drawable.ic_logo_football : itemData.getTournament_type().equals("2") ? R.drawable.ic_logo_basketball : R.drawable.ic_logo_default)).into(viewHolder.ivHomeLogo);
            Glide.with(context).load(itemData.getAway_logo()).apply(new RequestOptions().fallback(itemData.getTournament_type().equals("1") ? R.drawable.ic_logo_football : itemData.getTournament_type().equals("2") ? R.drawable.ic_logo_basketball : R.drawable.ic_logo_default)).into(viewHolder.ivAwayLogo);
            viewHolder.tvLeague.setText(itemData.getLeague_name_zh());
            // A non-empty colour string from the match is parsed as the league text colour, and
            // colorAccent is used otherwise.
            if (!TextUtils.isEmpty(itemData.getColor())) {
                viewHolder.tvLeague.setTextColor(Color.parseColor(itemData.getColor()));
            } else {
                viewHolder.tvLeague.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
            // State 0 is the not-yet-started case. The reserve button is shown and marked selected
            // when is_reservation is 1, and the status label is made INVISIBLE so it still keeps
            // its space.
            if (itemData.getState() == 0) {
                viewHolder.tvReserve.setVisibility(View.VISIBLE);
                viewHolder.tvReserve.setSelected(itemData.getIs_reservation() == 1);
                viewHolder.tvReserve.setText(context.getString(itemData.getIs_reservation() == 1 ? R.string.reserved : R.string.reserve));
                viewHolder.tvStatus.setVisibility(View.INVISIBLE);
                viewHolder.tvReserveHint.setText(context.getString(R.string.reserve_hint));
            } else {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvReserve.setVisibility(View.GONE);
                viewHolder.tvReserveHint.setText("");
            }
            viewHolder.tvHomeTeam.setText(itemData.getHome_team_zh());
            viewHolder.tvAwayTeam.setText(itemData.getAway_team_zh());
            viewHolder.tvMatchTime.setText(itemData.getMatch_time());
            // The score and status are chosen in three cases: state 0 shows "VS"; types "1" and
            // "2" show the home-away score with a detailed status; any other type shows "VS" with
            // an in-progress label.
            if (itemData.getState() == 0) {
                viewHolder.tvStatus.setTextColor(-11821569);
                viewHolder.tvScore.setText("VS");
            } else if (itemData.getTournament_type().equals("1") || itemData.getTournament_type().equals("2")) {
                viewHolder.tvScore.setText(itemData.getHome_score() + "-" + itemData.getAway_score());
                // Type "1" in state 2 and type "2" in state 50 get a separate status colour. Every
                // other started state of these types is shown in grey.
                if ((itemData.getState() == 2 && itemData.getTournament_type().equals("1")) || (itemData.getTournament_type().equals("2") && itemData.getState() == 50)) {
                    viewHolder.tvStatus.setTextColor(-16733584);
                } else {
                    viewHolder.tvStatus.setTextColor(Color.parseColor("#666666"));
                }
                if (itemData.getTournament_type().equals("1")) {
                    if (itemData.getState() == 1 || itemData.getState() == 3) {
                        TextView textView = viewHolder.tvStatus;
                        String str;
                        // For type "1" in states 1 or 3, the on_time value 中场 is shown as 46’. Any
                        // other value is shown as-is with a prime appended, so on_time "23"
                        // becomes 23’.
                        if ("中场".equals(itemData.getOn_time())) {
                            str = "46’";
                        } else {
                            str = itemData.getOn_time() + "’";
                        }
                        textView.setText(str);
                    } else {
                        viewHolder.tvStatus.setText(StatusLabels.getStatusLabel(itemData.getState()));
                    }
                } else if (itemData.getState() == 50) {
                    viewHolder.tvStatus.setText(context.getString(R.string.halftime));
                } else if ((itemData.getState() == 1 || itemData.getState() == 2 || itemData.getState() == 3 || itemData.getState() == 4) && "8".equals(itemData.getLeague_id())) {
                    viewHolder.tvStatus.setText((itemData.getState() == 1 || itemData.getState() == 2 ? context.getString(R.string.first_half) : context.getString(R.string.second_half)) + itemData.getOn_time() + "’");
                } else if (itemData.getState() == -1) {
                    viewHolder.tvStatus.setText(StatusLabels.getRankLabel(itemData.getState()));
                } else {
                    // Any other type "2" state shows its rank label, a space and the on_time
                    // minute. State −1 above is the only case that leaves the minute out.
                    viewHolder.tvStatus.setText(StatusLabels.getRankLabel(itemData.getState()) + " " + itemData.getOn_time() + "’");
                }
            } else {
                viewHolder.tvScore.setText("VS");
                viewHolder.tvStatus.setText(context.getString(R.string.status_in_progress));
                viewHolder.tvStatus.setTextColor(-14256145);
            }
            // Recycled rows still hold the previous match's anchor cells, so these are cleared
            // before new ones are added.
            viewHolder.layoutAnchors.removeAllViews();
            // With no anchors, one LiveUserView with a null user is added, so the strip is never
            // empty. Each cell is itemWidth wide, and the height of −1 fills the strip.
            if (itemData.getAnchor() == null || itemData.getAnchor().isEmpty()) {
                ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemWidth, -1);
                LiveUserView userView2 = new LiveUserView(context, (TVUser) null, itemData);
                viewHolder.layoutAnchors.addView(userView2, layoutParams2);
            } else {
                // One LayoutParams instance is passed to every anchor cell added in the loop, and
                // the cells are added in list order.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, -1);
                for (int index = 0; index < itemData.getAnchor().size(); index++) {
                    LiveUserView userView = new LiveUserView(context, itemData.getAnchor().get(index), itemData);
                    viewHolder.layoutAnchors.addView(userView, layoutParams);
                }
            }
            // Both listeners are set again on every bind so they capture this position's LiveBean
            // rather than one from an earlier use of the view.
            viewHolder.tvReserve.setOnClickListener(v -> this.onReserveClick(itemData, v));
            view.setOnClickListener(v -> this.onChildClick(itemData, groupPosition, v));
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {

            // An empty list, or a missing group or list that throws, still counts as one child.
            // This guarantees a placeholder row, because getChild(…, 0) then returns null.
            return matches.get(groupPosition).getList().isEmpty() ? 1 : matches.get(groupPosition).getList().size();
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return matches.get(groupPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        // A null matches list is treated as having no groups.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows reuse the ViewHolder class, but only ivArrow and tvDate are filled in for them.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_match_group, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.ivArrow = view.findViewById(R.id.iv_arrow);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The arrow is turned 180° while the group is expanded and reset to 0° when collapsed.
        viewHolder.ivArrow.setRotation(isExpanded ? 180.0f : 0.0f);
        LiveMatchEntity itemData = (LiveMatchEntity) getGroup(groupPosition);
        // A null group, from an out-of-range position, leaves the date text as it was instead of
        // throwing.
        try {
            viewHolder.tvDate.setText(itemData.getDate());
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list itself never handles child clicks. Taps work only through
        // the listeners set on each row view in getChildView.
        return false;
    }

    private void onReserveClick(final LiveBean itemData, View view) {
        // The true argument is passed to checkLogin, and the reservation is toggled only when it
        // returns true.
        if (PermissionUtils.checkLogin(context, true)) {
            toggleReservation(itemData);
        }
    }

    private void onChildClick(LiveBean liveBean, int groupPosition, View view) {
        // The detail screen needs at least one anchor and a non-empty group list. Otherwise the
        // no-live-stream toast is shown and nothing opens.
        if (liveBean.getAnchor() == null || liveBean.getAnchor().isEmpty() || ((LiveMatchEntity) getGroup(groupPosition)).getList() == null || ((LiveMatchEntity) getGroup(groupPosition)).getList().isEmpty()) {
            showEmptyToast();
            return;
        }
        // Only the first anchor's member id and stream url are sent, together with the match's
        // type, id and state.
        context.startActivity(new Intent(context, BallInfoActivity.class).putExtra("type", liveBean.getTournament_type()).putExtra("id", liveBean.getTournament_id()).putExtra("state", liveBean.getState()).putExtra("memberId", liveBean.getAnchor().get(0).getMember_id()).putExtra("url", liveBean.getAnchor().get(0).getUrl()));
    }



    public final void toggleReservation(final LiveBean liveBean) {

        // opt_type is "0" when the match is already reserved and "1" when it is not, so each call
        // requests the opposite of the current flag.
        OkClientHelper.postWithContext(context, "appointment", new FormBody.Builder()
                .add("opt_type", liveBean.getIs_reservation() == 1 ? "0" : "1")
                .add("tournament_id", liveBean.getTournament_id())
                .add("tournament_type", liveBean.getTournament_type())
                .build(), BaseResData.class, new ResultHandler() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(Object response) {
                // The response is cast to BaseResData and acted on only when its code is 200. Any
                // other code leaves the flag and the push tags unchanged.
                BaseResData data = (BaseResData) response;
                if (data.getCode() == 200) {
                    // The flag is flipped locally to match the request, so the next tap sends the
                    // opposite opt_type.
                    liveBean.setIs_reservation(liveBean.getIs_reservation() == 1 ? 0 : 1);

                    // Subscribe to or unsubscribe from push notifications for this match
                    if (liveBean.getIs_reservation() == 1) {
                        // The push tag is "prod_m_" followed by the tournament id. It is added
                        // when the match becomes reserved and removed, with the same name, when
                        // the reservation is cancelled.
                        MobPush.addTags(new String[]{"prod_m_" + liveBean.getTournament_id()});

                    } else {
                        MobPush.deleteTags(new String[]{"prod_m_" + liveBean.getTournament_id()});
                    }
                    // The refresh is posted to the UI thread through the context cast to Activity.
                    // If the context is not an Activity, the exception is swallowed and the list
                    // is not redrawn until its next refresh.
                    try {
                        ((Activity) getContext(LiveMatchAdapter.this)).runOnUiThread(() -> notifyDataSetChanged());
                    } catch (Exception e) {
                    }

                }
            }
        });

    }



    /**
     * Shows a custom-layout toast with the no_live_stream text, built on the application context.
     * Any exception while building or showing it is swallowed.
     */
    public final void showEmptyToast() {
        try {
            Toast toast = new Toast(context.getApplicationContext());
            View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, (ViewGroup) null);
            ((TextView) toastView.findViewById(R.id.tv_toast)).setText(context.getString(R.string.no_live_stream));
            toast.setView(toastView);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shared by group and child rows. Group rows fill only tvDate and ivArrow, and child rows fill
     * the remaining fields.
     */
    public static class ViewHolder {
        public TextView tvDate;
        public View ivArrow;
        public View layoutContent;
        public View layoutEmpty;
        public LinearLayout layoutAnchors;
        public TextView tvStatus;
        public TextView tvLeague;
        public TextView tvHomeTeam;
        public ImageView ivHomeLogo;
        public TextView tvScore;
        public ImageView ivAwayLogo;
        public TextView tvAwayTeam;
        public View viewTopSpace;
        public View viewDivider;
        public TextView tvMatchTime;
        public TextView tvReserve;
        public TextView tvReserveHint;

        public ViewHolder() {
        }
    }
}
