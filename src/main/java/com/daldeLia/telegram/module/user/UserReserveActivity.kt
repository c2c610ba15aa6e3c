/*
 * Shows the user's reserved matches as a list with sticky date headers, loaded from
 * "appointment/list". Tapping a row opens a match detail screen, and the reserve button cancels
 * the reservation. initData builds the adapter and header decoration over the shared beans list
 * and starts the first load; initListener uses that adapter, so initData must run first. The load
 * callback flattens the date groups into beans, and the cancel callback removes a bean from that
 * same list. transLayout switches between loading, content, empty and error states.
 */
package com.daldeLia.telegram.module.user

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.live.LiveListData
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.LiveUserView
import com.mob.pushsdk.MobPush
import app.ui.binding.ListScreenBinding2
import app.ui.StickyHeaderDecoration
import app.network.ErrorMessages
import app.network.ResultHandler as OkCallback
import okhttp3.FormBody
import app.util.DisplayUtils
import java.io.Serializable

/**
 * beans is the single list behind both the adapter rows and the sticky header titles.
 */
class UserReserveActivity:BaseAct() {
    lateinit var binding:ListScreenBinding2
    lateinit var adapter:BaseListAdapter<LiveListData.LiveBean>
    /**
     * Holds the flattened rows from every date group; each load clears and refills it.
     */
    val beans:ArrayList<LiveListData.LiveBean> by lazy { ArrayList() }

    override fun createContentView(): View {
        binding = ListScreenBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The adapter holds beans by reference, so changes to it appear after a notify call.
        adapter = object : BaseListAdapter<LiveListData.LiveBean>(this,R.layout.item_user_reserve,beans){
            private val itemWidth:Int
            init {
                //屏幕宽度减去20dp后按5.5个item计算宽度
                val w =  DisplayUtils.getScreenWidth(context)
                // Example: a 1080 px screen with 20 dp at density 3 gives (1080 - 60) / 5.5 =
                // 185.45, truncated to 185 px per anchor view.
                itemWidth = ((w - DisplayUtils.dpToPx(context, 20f))/5.5).toInt()
            }
            override fun convert(
                helper: ItemViewHolder,
                item: LiveListData.LiveBean,
            ) {
                // Only is_reservation 1 marks the button selected; any other value leaves it
                // unselected.
                helper.getView(R.id.tvReserve).isSelected = item.is_reservation==1
                helper.getView(R.id.tvReserve).isVisible = item.state==0 //只在未开赛时显示
                helper.getView(R.id.viewBadge).isVisible = false
                helper.getTextView(R.id.tvReserve).text = if (item.is_reservation==1) getString(R.string.reserved) else getString(R.string.reserve)
                helper.getTextView(R.id.tvHomeName).text = item.home_team_zh
                helper.getTextView(R.id.tvAwayName).text = item.away_team_zh
                Glide.with(this@UserReserveActivity).load(item.home_logo).into(helper.getImageView(R.id.ivHomeLogo))
                Glide.with(this@UserReserveActivity).load(item.away_logo).into(helper.getImageView(R.id.ivAwayLogo))
                helper.getTextView(R.id.tvLeagueName).text = item.league_name_zh
                // item.color comes from the server, and parseColor throws on a malformed value, so
                // the catch falls back to the default league color.
                try {
                    helper.getTextView(R.id.tvLeagueName).setTextColor(Color.parseColor(item.color))
                }catch (e:Exception){
                    helper.getTextView(R.id.tvLeagueName).setTextColor(ContextCompat.getColor(this@UserReserveActivity, R.color.league_default))
                }
                // Only a positive state shows the score; state 0 and negative states both show
                // "VS".
                helper.getTextView(R.id.tvScore).text = if (item.state == 0) "VS" else if (item.state > 0) "${item.home_score}-${item.away_score}" else "VS"
                helper.getTextView(R.id.tvMatchTime).text = item.match_time
                // State 0 reads as not started, a positive state as in progress and a negative
                // state as finished.
                helper.getTextView(R.id.tvState).text = if (item.state == 0) getString(R.string.not_started) else if (item.state > 0 ) getString(R.string.in_progress) else getString(R.string.finished)
                // Only not-started rows use the themed color; every other state uses a fixed red.
                helper.getTextView(R.id.tvState).setTextColor( if (item.state == 0 ) ContextCompat.getColor(this@UserReserveActivity, R.color.state_not_started) else Color.parseColor("#ff0000") )
                helper.getView(R.id.viewStarted).isVisible = (item.state!=0)
                // A recycled holder still has its earlier anchor views, so the container is
                // emptied before new ones are added.
                helper.getViewGroup(R.id.llAnchors).removeAllViews()
                // With no anchors, one LiveUserView is still added with a null anchor, so each row
                // shows at least one entry.
                if (item.anchor==null || item.anchor.isEmpty()){
                    val  llLayoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    val userView = LiveUserView(context,null, item)
                    helper.getViewGroup(R.id.llAnchors).addView(userView,llLayoutParams)
                }else{
                    val  llLayoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    item.anchor.forEach {
                        val userView = LiveUserView(context,it, item)
                        helper.getViewGroup(R.id.llAnchors).addView(userView,llLayoutParams)
                    }
                }
                // The button always calls delContract, whatever its selected state.
                helper.getView(R.id.tvReserve).setOnClickListener {
                    delContract(item)
                }


            }

        }

        val ithDecor = object : StickyHeaderDecoration(this){
            override fun getHeaderText(pos: Int): String {
                // Returns the date copied onto each bean during loading, so rows from the same
                // group share a header.
                return beans[pos].decorationTitle
            }
        }
        binding.recyclerView.adapter = adapter
        ithDecor.setBackgroundColor(ContextCompat.getColor(this, R.color.header_background))
        ithDecor.setTextColor(ContextCompat.getColor(this, R.color.header_text))
        binding.recyclerView.addItemDecoration(ithDecor)

        // The page argument is never sent with the request, so every call reloads the whole list.
        loadAppointments(0)
        binding.transLayout.setEmptyView(R.drawable.ic_empty_reservation,getString(R.string.no_reservation))
    }

    override fun initListener() {
        binding.bodyContainer.setOnClickListener { finish() }
        // A row without anchors only shows a toast; otherwise the first anchor's member_id and url
        // go to BallInfoActivity.
        adapter.setOnItemClickListener {v , pos->
            if (beans[pos].anchor==null || beans[pos].anchor.isEmpty()){
                showToast(getString(R.string.no_anchor))
            }else{
                val intent = Intent(this, BallInfoActivity::class.java)
                val extras = arrayOf<Pair<String, Any?>>("type" to beans[pos].tournament_type,"id"  to beans[pos].tournament_id,"state" to beans[pos].state,"memberId" to beans[pos].anchor[0].member_id,"url" to beans[pos].anchor[0].url)
                // 按值的类型放入 intent
                extras.forEach {
                    // Branches are checked from top to bottom, so a String takes the CharSequence
                    // overload and boxed numbers match their own branch before Serializable. Any
                    // unsupported type throws.
                    when (val value = it.second) {
                        null -> intent.putExtra(it.first, null as Serializable?)
                        is Int -> intent.putExtra(it.first, value)
                        is Long -> intent.putExtra(it.first, value)
                        is CharSequence -> intent.putExtra(it.first, value)
                        is String -> intent.putExtra(it.first, value)
                        is Float -> intent.putExtra(it.first, value)
                        is Double -> intent.putExtra(it.first, value)
                        is Char -> intent.putExtra(it.first, value)
                        is Short -> intent.putExtra(it.first, value)
                        is Boolean -> intent.putExtra(it.first, value)
                        is Serializable -> intent.putExtra(it.first, value)
                        is Bundle -> intent.putExtra(it.first, value)
                        is Parcelable -> intent.putExtra(it.first, value)
                        is Array<*> -> when {
                            // isArrayOf checks the array's runtime element type, so a String array
                            // matches the CharSequence branch first.
                            value.isArrayOf<CharSequence>() -> intent.putExtra(it.first, value)
                            value.isArrayOf<String>() -> intent.putExtra(it.first, value)
                            value.isArrayOf<Parcelable>() -> intent.putExtra(it.first, value)
                            else -> throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
                        }
                        is IntArray -> intent.putExtra(it.first, value)
                        is LongArray -> intent.putExtra(it.first, value)
                        is FloatArray -> intent.putExtra(it.first, value)
                        is DoubleArray -> intent.putExtra(it.first, value)
                        is CharArray -> intent.putExtra(it.first, value)
                        is ShortArray -> intent.putExtra(it.first, value)
                        is BooleanArray -> intent.putExtra(it.first, value)
                        else -> throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
                    }
                }
                startActivity(intent)
            }
        }
        // Pull-to-refresh and the retry button both reload the list from the start.
        binding.refreshLayout.setOnRefreshListener { loadAppointments(0) }
        binding.transLayout.findViewById<View>(R.id.tvRetry).setOnClickListener {
            loadAppointments(0)
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
    }

    /**
     * The parsed LiveListData arrives in onFailure, which rebuilds beans from it.
     */
    fun loadAppointments(page:Int){
        OkClientHelper.getWithActivity(this,"appointment/list",LiveListData::class.java,object : OkCallback{
            // Only stops the refresh spinner, and shows the error state when no network is
            // available; beans stay unchanged.
            override fun onSuccess(t: Any?) {
                binding.refreshLayout.isRefreshing = false
                if (!DisplayUtils.isNetworkAvailable(this@UserReserveActivity)){  binding.transLayout.showError() }
            }

            // Casts t to LiveListData; a value of any other type throws ClassCastException.
            @SuppressLint("NotifyDataSetChanged")
            override fun onFailure(t: Any?) {
                val data = t as LiveListData
                // Clearing first stops repeated loads from adding duplicate rows.
                beans.clear()
                // Groups with a null or empty list add nothing; each bean that is kept takes its
                // group's date as its header title.
                data.data?.match_list?.forEach { list ->
                    if (list.list!=null && list.list.isNotEmpty()){
                        list.list.forEach {
                            it.decorationTitle=list.date
                            beans.add(it)
                        }
                    }
                }
                // The state comes from the final count, so a response that has only empty groups
                // shows the empty view.
                if (beans.isEmpty()){
                    binding.transLayout.showEmpty()
                }else{
                    binding.transLayout.showContent()
                }
                adapter.notifyDataSetChanged()
                binding.refreshLayout.isRefreshing = false
            }

        })

    }

    /**
     * Posts opt_type 0 with the bean's tournament id and type, then updates the list in place from
     * the response.
     */
    fun delContract(b:LiveListData.LiveBean){
        binding.transLayout.showLoading()
        // showLoading covers the list until either callback shows the content again.
        OkClientHelper.postWithActivity(this,"appointment",
            FormBody.Builder()
                .add("opt_type","0")
                .add("tournament_id",b.tournament_id)
                .add("tournament_type",b.tournament_type).build(),
            BaseResData::class.java,
            object : OkCallback {
                // Code 200 removes this bean and its push tag; any other code shows the server's
                // msg.
                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(t: Any) {
                    binding.transLayout.showContent()
                    val data = t as BaseResData
                    if (data.code == 200) {
                        beans.remove(b)
                        adapter.notifyDataSetChanged()
                        if (beans.isEmpty()){binding.transLayout.showEmpty() }
                        // The tag is "prod_m_" followed by tournament_id, e.g. id 42 gives
                        // "prod_m_42".
                        MobPush.deleteTags(arrayOf( "prod_m_${b.tournament_id}" ))
                    }else{
                        showToast(data.msg)
                    }

                }

                // Turns t into a message through ErrorMessages and shows it, leaving the list
                // unchanged.
                override fun onSuccess(t: Any) {
                    binding.transLayout.showContent()
                    showToast(ErrorMessages.getErrorMessage(t))
                }

            })
    }

}
