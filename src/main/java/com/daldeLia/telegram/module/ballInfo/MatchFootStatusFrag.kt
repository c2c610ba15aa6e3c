/*
 * Shows a football match's statistics header above a list of live match events, and keeps both
 * current through the LiveDataListener callbacks. initView inflates the header and bindView stores
 * the layout binding. initData builds the list adapter over the shared _data list and calls
 * loadData, which fetches a full snapshot, fills footData and the list, and calls refreshViews.
 * After that, onJson patches single counters in footData and redraws the header, while onLiveData
 * puts new events at the top of the list. Several callbacks check lateinit fields first, because
 * pushes can arrive before the views exist.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import base.BaseFragment
import com.daldeLia.telegram.entity.FootBallLiveData
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.BasketBinding
import app.ui.binding.FootballMatchBinding
import app.ui.LiveDataListener
import app.network.ResultHandler
import org.json.JSONObject
import com.daldeLia.telegram.R

class MatchFootStatusFrag : BaseFragment() , LiveDataListener{

    /**
     * Header layout with the statistics widgets. It is inflated in initView and handed to the
     * adapter in initData, so it must exist before initData runs.
     */
    private lateinit var headView : FootballMatchBinding
    private lateinit var _binding : BasketBinding
    /**
     * Query value for loadData's request. Only onError assigns it, so until then the string
     * template writes it into the request as the text null.
     */
    private var tournamentId : String? = null
    /**
     * Backing list of live events. The adapter is built on this same instance through tliveList,
     * so any edit followed by a notify call shows up directly.
     */
    private val _data: ArrayList<FootBallLiveData.TLiveData> by lazy {
        arrayListOf()
    }
    private lateinit var _adapter: BaseListAdapter<FootBallLiveData.TLiveData>
    /**
     * Latest match snapshot from loadData. onJson updates its counters in place and refreshViews
     * reads them; while it is null, those updates are dropped.
     */
    var footData : FootBallLiveData.FootDataBase? = null
    var code : Int = 0
    override fun onCode(code: Int) {
        this.code = code
    }

    override fun onJson(data: JSONObject) {
        if(!this::_binding.isInitialized){
            return
        }
        try {
            // Each key that is present is copied into footData and redraws the whole header, so a
            // message with several keys redraws once per key. If getInt cannot read a value as an
            // int it throws, and the outer catch then skips every later key in that message.
            if(data.has("home_corner")){
                footData?.home_corner = data.getInt("home_corner")
                refreshViews()
            }
            if(data.has("away_corner")){
                footData?.away_corner = data.getInt("away_corner")
                refreshViews()
            }
            if(data.has("home_attack")){
                footData?.home_attack = data.getInt("home_attack")
                refreshViews()
            }
            if(data.has("away_attack")){
                footData?.away_attack = data.getInt("away_attack")
                refreshViews()
            }
            if(data.has("home_danger")){
                footData?.home_danger = data.getInt("home_danger")
                refreshViews()
            }
            if(data.has("away_danger")){
                footData?.away_danger = data.getInt("away_danger")
                refreshViews()
            }
            if(data.has("home_shoot_positive")){
                footData?.home_shoot_positive = data.getInt("home_shoot_positive")
                refreshViews()
            }
            if(data.has("away_shoot_positive")){
                footData?.away_shoot_positive = data.getInt("away_shoot_positive")
                refreshViews()
            }
            if(data.has("home_ball_control")){
                footData?.home_ball_control = data.getInt("home_ball_control")
                refreshViews()
            }
            if(data.has("away_ball_control")){
                footData?.away_ball_control = data.getInt("away_ball_control")
                refreshViews()
            }
            if(data.has("home_red")){
                footData?.home_red = data.getInt("home_red")
                refreshViews()
            }
            if(data.has("away_red")){
                footData?.away_red = data.getInt("away_red")
                refreshViews()
            }
            if(data.has("home_yellow")){
                footData?.home_yellow = data.getInt("home_yellow")
                refreshViews()
            }
            if(data.has("away_yellow")){
                footData?.away_yellow = data.getInt("away_yellow")
                refreshViews()
            }
            // on_time goes straight to setWidthPercent. A failure here is caught locally, so the
            // state key below is still read.
            if(data.has("on_time")){
                try {
                    var time = data.getInt("on_time")
                    if(this::headView.isInitialized){
                        headView.liveStatus.setWidthPercent(time, null)
                    }
                }catch (e:Exception){}
            }
            if(data.has("state")){
                try {
                    // State 1 switches the layout to its content view. Any value other than 1 or
                    // -1 changes nothing.
                    if(data.getInt("state")==1){
                        _binding.multipleLayout.showContent()
                    }else if(data.getInt("state")==-1){
                        // -1 marks the match as over, so the clock is set to full
                        if(this::headView.isInitialized){
                            headView.liveStatus.setWidthPercent(100, null)
                        }
                    }
                }catch (e:Exception){}
            }
        }catch (e:Exception){

        }
    }

    override fun onEmpty() {
        // Reloads only after initData has built the adapter, because loadData uses _binding and
        // its handler touches headView and the adapter.
        if(this::_adapter.isInitialized)
        loadData(0)
    }

    override fun onError(data: String?) {
        // The argument is stored as the tournament id for the next loadData request.
        tournamentId = data
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLiveData(data: FootBallLiveData.TLiveData) {
        try {
            if(!this::_binding.isInitialized||!this::_adapter.isInitialized){
                return
            }
            // Kinds 1, 2, 3 and 16 are the ones the adapter draws with a team name and a side
            // marker. They are also placed on the header's live status bar.
            if(data.kind ==1||data.kind==2||data.kind==3||data.kind==16){
                headView.liveStatus.addLiveEvent(data)
            }
            // Events flagged delete=1 are not added. Other events go in at index 0 so the newest
            // shows first, and then the whole list is rebound.
            if(data.delete!=1){
                tliveList().add(0,data)
                _adapter.notifyDataSetChanged()
            }

        }catch (e:Exception){

        }
    }

    override fun bindView(view: View): ViewBinding {
        _binding = BasketBinding.bind(view)
        return _binding
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_match_foot_status
    }

    override fun initListener() {
    }

    override fun initData() {
        // headView.root is passed along with the shared list, so initView must have inflated
        // headView before this runs.
        _adapter =
            object : BaseListAdapter<FootBallLiveData.TLiveData>(context, R.layout.item_foot_live_event, tliveList(), headView.root) {
                override fun convert(helper: ItemViewHolder, item: FootBallLiveData.TLiveData) {
                    // Fills the live_event_format resource with the event time (empty when null)
                    // and its content, then parses the result as HTML. For kinds 1, 2, 3 and 16
                    // the content is the text, a dash and the acting team's name (name_zh, falling
                    // back to team_zh). Kind 1 also gets the current score in full-width brackets.
                    // Other kinds show the text alone.
                    helper.getTextView(R.id.tv_event_content).text = Html.fromHtml(
                        String.format(
                            resources.getString(R.string.live_event_format),
                            item.time ?: "",
                            (if (item.kind == 1 || item.kind == 2
                                || item.kind == 3 || item.kind == 16
                            ) item.text
                                .plus("-")
                                .plus(
                                    if(item.is_home==1) (footData?.home_name_zh ?: footData?.home_team_zh) else (footData?.away_name_zh ?: footData?.away_team_zh)
                                )
                                .plus(
                                    (if (item.kind == 1) "（"+getString(R.string.current_score)+":" + item.away_score + "-" + item.home_score + "）" else "")
                                )
                            else item.text)
                                ?: ""
                        )
                    )

                    helper.getView(R.id.tv_event_content).setBackgroundResource(
                        if ((item.kind == 15 )) R.drawable.bg_event_highlight else R.drawable.bg_event_normal
                    )

                    // INVISIBLE rather than GONE keeps the marker's space in the row when it is
                    // hidden.
                    helper.getView(R.id.v_side_marker).visibility = (
                            if ((item.kind == 1 || item.kind == 2
                                        || item.kind == 3 || item.kind == 16
                                        )) View.VISIBLE else View.INVISIBLE
                            )
                    helper.getView(R.id.v_side_marker).setBackgroundResource(
                        if ((item.is_home == 1 )) R.drawable.bg_side_home else R.drawable.bg_side_away
                    )

                    // Kinds without their own icon fall back to ic_live_other.
                    helper.getImageView(R.id.iv_event_kind).setImageResource(when(item.kind){
                        1->(R.mipmap.ic_live_kind_1)
                        3->(R.mipmap.ic_live_kind_3)
                        2->(R.mipmap.ic_live_kind_2)
                        16->(R.mipmap.ic_live_kind_16)
                        15->(R.mipmap.ic_live_kind_15)
                        else->R.mipmap.ic_live_other
                    })

                }

            }
        _binding.itemList.adapter = _adapter
        // First fetch of the snapshot, made once the adapter exists.
        loadData(0)
    }

    override fun initView() {
        _binding.itemList.layoutManager = LinearLayoutManager(context)

        // Passing itemList with attachToParent false gives the header the list's layout params
        // without adding it to the list itself.
        headView = FootballMatchBinding.inflate(
            layoutInflater,
            _binding.itemList,
            false
        )

    }

    /**
     * Returns the same instance the adapter displays, not a copy.
     */
    fun tliveList(): ArrayList<FootBallLiveData.TLiveData> {
        return _data
    }
    
    fun loadData(page: Int) {
        // The loading view stays up until the snapshot handler calls showContent.
        _binding.multipleLayout.showLoading()


        OkClientHelper.getWithActivity(
            activity,
            "football_data?tournament_id=${tournamentId}",
            FootBallLiveData::class.java,
            object : ResultHandler {
                // This callback only switches the layout to its error state. The snapshot is read
                // in onFailure below.
                override fun onSuccess(data: Any?) {
                    _binding.multipleLayout.showError()
                }
                override fun onFailure(data: Any?) {
                    try {
                        // Casts the payload to FootBallLiveData. Any exception here or further
                        // down is swallowed, and the loading view is then never replaced.
                        var footData = (data as FootBallLiveData)
                        this@MatchFootStatusFrag.footData = footData.data
                        headView.liveStatus.setData(footData.data)
                        // The list is cleared before refilling, so a reload replaces the events
                        // instead of appending to them. A null tlive leaves the list empty.
                        tliveList().clear()
                        footData.data.tlive?.let {
                            tliveList().addAll(
                                it
                            )
                        }
                        _adapter.notifyDataSetChanged()
                        refreshViews()
                        // Team names prefer name_zh and fall back to team_zh.
                        headView.text8.text = (footData.data.home_name_zh ?: footData.data.home_team_zh)
                        headView.text2.text = (footData.data.away_name_zh ?: footData.data.away_team_zh)
                        _binding.multipleLayout.showContent()
                    }catch (e:Exception){

                    }
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    fun refreshViews(){
        footData?.let {
            // Returns early when the header is not inflated yet. A null footData also skips every
            // update.
            if(!this::headView.isInitialized){
                return
            }
            headView.typeOne.setScores(it.home_attack, it.away_attack)
            headView.typeThree.setScores(it.home_danger,it.away_danger)
            headView.typeTwo.setScores(it.home_ball_control,it.away_ball_control)
            headView.text10.text = it.home_shoot_positive.toString()+""
            headView.text4.text = it.away_shoot_positive.toString()+""
            // The bar rate is the home share of shots on target, computed in float math; for
            // example, 3 and 1 give 0.75. With both at 0 the division yields NaN instead of
            // throwing.
            headView.rateHome.setRate(it.home_shoot_positive*1.0F/(it.home_shoot_positive+it.away_shoot_positive))
            headView.text11.text = it.home_deflection.toString()+""
            headView.text5.text = it.away_deflection.toString()+""
            // The same home-over-total share is computed for deflections; for example, 2 and 6
            // give 0.25.
            headView.rateAway.setRate(it.home_deflection*1.0F/(it.home_deflection+it.away_deflection))

            headView.text7.text = it.home_corner.toString()+""
            headView.text9.text = it.home_red.toString()+""
            headView.text12.text = it.home_yellow.toString()+""
            headView.text1.text = it.away_corner.toString()+""
            headView.text3.text = it.away_red.toString()+""
            headView.text6.text = it.away_yellow.toString()+""
        }
    }
}
