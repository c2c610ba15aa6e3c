/*
 * Renders a summary of search results as three sections filled by setData: at most two anchor
 * rows, at most two live cards side by side, and at most two match rows, with each section's
 * header hidden when its list is empty. Tapping a row or card starts AnchorInfoActivity or
 * BallInfoActivity with extras packed by the local putExtras helper, and tapping a header posts a
 * CountHolder on EventBus. Following an anchor posts a form request whose callback flips the
 * TVUser's is_follow and num, updates the row, and broadcasts a UserPageInfo tagged "all".
 * attentionEvent applies UserPageInfo events from elsewhere to the matching anchor rows, but it
 * only receives them between onAttachedToWindow and onDetachedFromWindow, which register and
 * unregister the view.
 */
package com.daldeLia.telegram.widget.searchMatch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.entity.SearchAllBallData
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity
import com.daldeLia.telegram.net.OkClientHelper

import com.mob.pushsdk.MobPush

import app.network.ErrorMessages
import app.network.ResultHandler
import app.event.CountHolder
import app.event.UserPageInfo
import app.ui.binding.NestedScrollBinding
import app.voice.helper.showToast


import app.permission.PermissionUtils

import okhttp3.FormBody

import org.greenrobot.eventbus.ThreadMode

import com.bumptech.glide.request.RequestOptions

import app.util.DisplayUtils

import java.io.Serializable

class SearchAllMatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in getLayoutId. Every other member reads the header views and the lineOne, lineTwo
     * and lineTwoOne containers through it.
     */
    private lateinit var binding:NestedScrollBinding
    init {
        // The banned, repared and blacklist headers post CountHolder 1, 2 and 3 respectively. The
        // view does nothing else with these clicks.
        binding.banned.setOnClickListener { v -> onTabOneClick(v) }

        binding.blacklist.setOnClickListener { v -> onTabThreeClick(v) }

        binding.repared.setOnClickListener { v -> onTabTwoClick(v) }


    }


    /**
     * 更多主播
     * @param v View
     */
    private fun onTabOneClick(v: View?) {


        EventBus.getDefault().post(CountHolder(1))
    }

    /**
     * 更多直播
     * @param v View
     */
    private fun onTabThreeClick(v: View) {


        EventBus.getDefault().post(CountHolder(3))


    }

    /**
     * 更多赛事
     * @param v View
     */
    private fun onTabTwoClick(v: View?) {


        EventBus.getDefault().post(CountHolder(2))
    }


    /**
     * The "id" extra comes from member_id, while the follow request and the row tag use uid.
     */
    private fun openAnchorInfo(anchorAll: TVUser) {
        val intent = Intent(
            context,
            AnchorInfoActivity::class.java
        ).putExtras(
            "id" to anchorAll.member_id
        )
        context.startActivity(intent)
    }

    /**
     * Passes the row view along so the callback can update that same row once the request returns.
     */
    private fun onFollowClick(ob: TVUser, v:View){
        requestFollow(ob,v)
    }

    /**
     * Reads info.ball[position] when the click happens, so it uses the entity that setData
     * captured for that card.
     */
    private fun openBallInfoFromCard(info: SearchAllBallData.SearchAllBallEntity, position: Int) {
        val ball = info.ball[position]
        val intent = Intent(
            context, BallInfoActivity::class.java
        ).putExtras(
            "id" to ball.tournament_id,
            "memberId" to ball.member_id,
            "state" to ball.state,
            "type" to ball.type,
            "url" to ball.url
        )
        context.startActivity(intent)
    }

    /**
     * When anchor is null or empty the click is ignored. Otherwise memberId comes from the first
     * anchor only.
     */
    private fun openBallInfoFromMatch(ob: LiveDetailsBean) {
        if (!ob.anchor.isNullOrEmpty()) {
            val intent = Intent(
                context,
                BallInfoActivity::class.java
            ).putExtras(
                "id" to ob.tournament_id,
                "memberId" to ob.anchor.first().member_id,
                "state" to ob.state,
                "type" to ob.tournament_type,
                "url" to ob.url
            )
            context.startActivity(intent)
        }
    }

    /**
     * Puts each pair into the intent by the runtime type of its value.
     */
    private fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent {
        // Each pair goes to the putExtra overload matching its runtime type. The first matching
        // branch wins: a String is caught by the CharSequence branch, and a boxed type falls back
        // to Serializable only when no earlier branch matches.
        for ((key, value) in pairs) {
            when (value) {
                // A null value is stored through the Serializable overload, so the key is present
                // with a null value.
                null -> putExtra(key, null as Serializable?)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is CharSequence -> putExtra(key, value)
                is String -> putExtra(key, value)
                is Float -> putExtra(key, value)
                is Double -> putExtra(key, value)
                is Char -> putExtra(key, value)
                is Short -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Serializable -> putExtra(key, value)
                is Bundle -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
                is Array<*> -> if (value.isArrayOf<CharSequence>() || value.isArrayOf<String>()
                    || value.isArrayOf<Parcelable>()
                ) {
                    // Object arrays of CharSequence, String or Parcelable are JVM arrays, which
                    // are Serializable, so they are stored through that overload. Any other
                    // element type throws, as does any value that no branch matches.
                    putExtra(key, value as Serializable)
                } else {
                    throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                }
                is IntArray -> putExtra(key, value)
                is LongArray -> putExtra(key, value)
                is FloatArray -> putExtra(key, value)
                is DoubleArray -> putExtra(key, value)
                is CharArray -> putExtra(key, value)
                is ShortArray -> putExtra(key, value)
                is BooleanArray -> putExtra(key, value)
                else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
            }
        }
        // Returns the same Intent, so the call can be chained straight after the constructor.
        return this
    }

    /**
     * Runs on the main thread because it changes views. Events whose page is "all" are the ones
     * this view's own follow callback posts, and they are skipped because the row has already been
     * updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun attentionEvent(userPageInfo: UserPageInfo){
        if (userPageInfo.page=="all") return
            // A uid can match more than one row. Every matching row is updated.
            for (i in 0 until binding.lineOne.childCount) {
                val view = binding.lineOne.getChildAt(i)
                // Rows are matched on the tag that setData set to ob.uid.
                if (view.tag.toString() == userPageInfo.uid) {
                    view.findViewById<View>(R.id.I1).isSelected=(userPageInfo.count ==1)
                    var count: Int = 0
                    // When the shown text does not parse as an Int, count stays 0. For example,
                    // text "abc" with count 1 in the event shows "1".
                    try {
                        count = (view.findViewById<TextView>(R.id.j8) as TextView).text.toString().toInt()
                    } catch (e: Exception) {
                    }
                    // A count of 1 means followed and adds one. Any other value subtracts one.
                    if (userPageInfo.count ==1) {
                        count++
                    } else {
                        count--
                    }
                    // The count is clamped at 0, so text "0" with an unfollow event still shows
                    // "0".
                    if (count < 0) {
                        count = 0
                    }
                    (view.findViewById<TextView>(R.id.j8) as TextView).text = "" + count


                }
            }



    }

    override fun getLayoutId(): View {
        // attachToParent is false, so the root is returned here and not added to this layout by
        // the inflate call.
        binding=NestedScrollBinding.inflate(LayoutInflater.from(context),this,false)
        return binding.root
    }

    private fun requestFollow(ob: TVUser, v: View) {
        val id: String = ob.uid
        // The request is sent only when PermissionUtils.checkLogin returns true. Otherwise the
        // click has no effect.
        if (PermissionUtils.checkLogin(context, true)) {
            // The context is cast to Activity, so this view must be hosted with an Activity
            // context or the cast throws.
            OkClientHelper.postWithActivity(
                (context as Activity), "follow_anchor", FormBody.Builder()
                    .add(
                        "uid",
                        id
                    )
                    .add("is_follow", if(ob.is_follow==0) "1" else "0")
                    .build(),
                BaseResData::class.java,
                SearchAllMatchView.FollowResultCallback(ob,v,this)
            )

        }
    }

    /**
     * A nested class, not an inner one, so it takes the owning view explicitly for its context. It
     * keeps the TVUser and row view so the result is applied to the row that was tapped.
     */
    private class FollowResultCallback(private val ob:TVUser,private val v:View,val self:SearchAllMatchView):
        ResultHandler {
        override fun onSuccess(o: Any?) {
            // onSuccess only shows a toast built from the response. Model and row are not changed
            // here.
            self.context.showToast(ErrorMessages.getErrorMessage(o))
        }

        override fun onFailure(o: Any?) {
            // The response is cast to BaseResData, the class passed to postWithActivity. A code of
            // 200 toggles is_follow, and any other code only shows data.msg.
            val data = o as BaseResData
            if (data.code == 200) {
                // Toggles from the stored value: 1 becomes 0, and anything else becomes 1.
                ob.is_follow = if (ob.is_follow == 1) 0 else 1
                if (ob.is_follow == 1) {
                    (v.findViewById<View>(R.id.I1) as View).isSelected = true
                    ob.num =ob.num+ 1
                    self.context.showToast(self.context.getString(R.string.U0))
                    // The push tag is added on follow and deleted on unfollow, keyed by member_id.
                    MobPush.addTags(arrayOf("prod_a_" + ob.member_id))
                } else {
                    MobPush.deleteTags(arrayOf("prod_a_" + ob.member_id))
                    (v.findViewById<View>(R.id.I1) as View).isSelected = false
                    ob.num = ob.num - 1
                    self.context.showToast(self.context.getString(R.string.F))
                }
                // Other subscribers receive the new state. This view drops its own event because
                // of the "all" page.
                EventBus.getDefault()
                    .post(UserPageInfo(ob.uid, ob.is_follow,"all"))
                (v.findViewById<TextView>(R.id.j8) as TextView).text = "" +  ob.num

            } else {
                self.context.showToast(data.msg)
            }
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregister on detach, so attentionEvent only fires while the
        // view is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: SearchAllBallData.SearchAllBallEntity?) {
        // All three containers are cleared first, so calling setData again replaces the rows
        // instead of appending to them.
        binding.lineOne.removeAllViews()
        binding.lineTwo.removeAllViews()
        binding.lineTwoOne.removeAllViews()
        // With null data all three headers are hidden and nothing is added. lineView keeps its
        // previous visibility.
        data ?: run {
            binding.banned.visibility=View.GONE
            binding.blacklist.visibility=View.GONE
            binding.repared.visibility=View.GONE
            return
        }

        //主播
        data.anchor_list.run {
            if(isNullOrEmpty()){
                binding.banned.visibility=View.GONE
            }else{
                binding.banned.visibility=View.VISIBLE
                for (ob in data.anchor_list){
                    // Rows past the second are skipped, not breaking the loop, so lineOne never
                    // holds more than two children.
                    if (binding.lineOne.childCount >= 2) {
                        continue
                    }
                    val view = View.inflate(context, R.layout.v1, null)
                    com.bumptech.glide.Glide.with(context).load(ob.face).into(view.findViewById<ImageView>(R.id.W0))
                    view.findViewById<TextView>(R.id.g7).text=ob.nickname
                    view.findViewById<TextView>(R.id.j8).text=ob.num.toString()
                    view.findViewById<View>(R.id.I1).isSelected=ob.is_follow == 1
                    view.setOnClickListener {
                        openAnchorInfo(ob)
                    }
                    view.findViewById<View>(R.id.I1).setOnClickListener {
                        onFollowClick(ob,view)
                    }
                    // The tag lets attentionEvent find this row by uid later.
                    view.setTag(ob.uid)
                    // The row height is 66dp in pixels: at density 3.0 that is 198px.
                    binding.lineOne.addView(
                        view,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (66 * context.resources.displayMetrics.density).toInt()
                        )
                    )
                }
            }
        }
        //直播
        data.ball.run {
            if(isNullOrEmpty()){
                binding.blacklist.visibility=View.GONE
                binding.lineView.visibility=View.GONE
            }else{
                binding.lineView.visibility=View.VISIBLE
                binding.blacklist.visibility=View.VISIBLE
                // The 40dp subtracted equals the total horizontal margins set below (12 + 16 +
                // 12), so two cards fill the width. For example, 1080px at density 3.0 gives (1080
                // - 120) / 2 = 480px per card.
                val width: Int =
                    ((context.resources.displayMetrics.widthPixels - context.resources.displayMetrics.density * 40) / 2f).toInt()
                for (i in data.ball.indices) {
                    // Only indices 0 and 1 are shown.
                    if (i > 1) {
                        continue
                    }
                    val view = View.inflate(context, R.layout.z1, null)
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.x))
                    val params = LinearLayout.LayoutParams(
                        width, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val ms = context.resources.displayMetrics.density
                    // The first card gets a 12dp start margin. The second gets a 16dp gap before
                    // it and a 12dp end margin.
                    if (i == 0) {
                        params.setMarginStart((12 * ms).toInt())
                    } else {
                        params.setMarginStart((16 * ms).toInt())
                        params.setMarginEnd((12 * ms).toInt())
                    }
                    com.bumptech.glide.Glide.with(context).load(data.ball[i].cover).into(view.findViewById<ImageView>(R.id.Y1))
                    view.findViewById<View>(R.id.C3).visibility=View.VISIBLE
                    view.findViewById<TextView>(R.id.E9).text=data.ball[i].username
                    view.findViewById<TextView>(R.id.X7).text=DisplayUtils.formatCount(data.ball[i].viewer)
                    view.findViewById<TextView>(R.id.b8).text=(
                            data.ball[i].league_name_zh + " "
                                    + data.ball[i].home_team_zh
                                    + " VS " + data.ball[i].away_team_zh)
                    // Replaces the earlier VISIBLE: C3 shows only when state is greater than 0.
                    view.findViewById<View>(R.id.C3).visibility =
                        if (data.ball[i].state > 0) View.VISIBLE else View.GONE
                    view.setOnClickListener {
                        openBallInfoFromCard(
                            data,
                            i
                        )
                    }
                    binding.lineTwo.addView(view, params)
                }
            }
        }
        //赛事
        data.match_list.run {
            if(isNullOrEmpty()){
                binding.repared.visibility=View.GONE
            }else{
                binding.repared.visibility=View.VISIBLE
                for (ob in data.match_list){
                    // As with anchors, at most two match rows are added.
                    if (binding.lineTwoOne.childCount >= 2) {
                        continue
                    }
                    val view = View.inflate(context, R.layout.f1, null)
                    // When state is greater than 0, B9 shows string b2 in color v with drawable q
                    // at its start. Otherwise it shows start_time in #222222 with no drawable.
                    view.findViewById<TextView>(R.id.B9).text = if (ob.state > 0) context.getString(
                        R.string.b2
                    ) else ob.start_time


                    //主队
                    com.bumptech.glide.Glide.with(context)
                        .load(ob.home_logo)
                        .apply(
                            RequestOptions()
                                .placeholder(
                                    if ((ob.tournament_type == "1")) R.mipmap.R else if ((ob.tournament_type == "2")) R.mipmap.Q else R.mipmap.r
                                )
                        )
                        .into(
                                view.findViewById<ImageView>(R.id.P1)
                        )
                    // Falls back to home_name_zh only when home_team_zh is null. An empty string
                    // is shown as is.
                    view.findViewById<TextView>(R.id.R8).text =
                        if (ob.home_team_zh == null) ob.home_name_zh else ob.home_team_zh

                    //客队
                    com.bumptech.glide.Glide.with(context)
                        .load(ob.away_logo)
                        .apply(
                            RequestOptions()
                                .placeholder(
                                    if ((ob.tournament_type == "1")) R.mipmap.R else if ((ob.tournament_type == "2")) R.mipmap.Q else R.mipmap.r
                                )
                        )
                        .into(view.findViewById<ImageView>(R.id.a1))
                    view.findViewById<TextView>(R.id.u7).text = ob.away_team_zh
                    view.findViewById<TextView>(R.id.n9).text = ob.league_name_zh
                    view.findViewById<TextView>(R.id.B9)
                        .setTextColor(if (ob.state > 0) ContextCompat.getColor(
                            context,
                            R.color.v
                        ) else Color.parseColor("#222222"))

                    if ((ob.state > 0)) view.findViewById<TextView>(R.id.B9).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.q),
                        null,
                        null,
                        null
                    ) else (view.findViewById<TextView>(R.id.B9)).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    view.setOnClickListener { openBallInfoFromMatch(ob) }
                    // The row is 83dp tall with a 10dp bottom margin. At density 2.0 that is 166px
                    // plus a 20px margin, if dpToPx uses the same density.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (83 * context.resources.displayMetrics.density).toInt()
                    )
                    params.bottomMargin =
                        DisplayUtils.dpToPx(context, 10f).toInt()
                    binding.lineTwoOne.addView(view, params)

                }
            }

        }

    }

}
