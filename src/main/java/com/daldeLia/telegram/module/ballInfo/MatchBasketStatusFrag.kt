/*
 * Shows a basketball match page: a header with team names, per-quarter, overtime and total scores
 * and shooting stats, above a list of live text events filtered by the period chosen in two linked
 * period selectors. loadData fetches the whole match once and fills both the header and the lists.
 * After that, onJson patches single score and stat fields in footData and the header, and
 * onLiveData puts new events at the top. The header binding is made in initView, and initData and
 * initListener read it, so initView has to run before both of them. originalRes keeps every event,
 * and _data keeps only the events of the selected period that the adapter shows.
 */
package com.daldeLia.telegram.module.ballInfo

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import app.network.ResultHandler
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.FootBallLiveData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.BasketTvLiveTextView
import com.daldeLia.telegram.widget.BasketUnitView
import app.ui.binding.BasketBinding
import app.ui.binding.BasketOddsBinding
import app.ui.LiveDataListener
import org.json.JSONObject

/**
 * Receives live updates through the LiveDataListener callbacks: onCode, onJson, onLiveData and
 * onError. Each one checks whether the bindings are initialized first, because it may be called
 * before the views exist.
 */
class MatchBasketStatusFrag: BaseFragment(), LiveDataListener {
    override fun bindView(view: View): ViewBinding {
        _binding = BasketBinding.bind(view)
        return _binding
    }

    lateinit var _binding: BasketBinding
    override fun getLayoutId(): Int
        = R.layout.frag_match_basket_status

    /**
     * Built in initData over _data, with headView.root as its header view.
     */
    lateinit var _adapter:BaseListAdapter<FootBallLiveData.TLiveData>
    /**
     * The list the adapter actually shows: the subset of originalRes that matches the selected
     * period, with the newest entries inserted at index 0.
     */
    val _data: ArrayList<FootBallLiveData.TLiveData> by lazy {
        ArrayList()
    }
    /**
     * Inflated in initView as a header inside itemList, so it scrolls away with the list. Its
     * basketUnit has a sticky copy in _binding.basketUnit.
     */
    lateinit var headView: BasketOddsBinding
    /**默认状态*/
    var defaultState: Int = 0
    /**
     * Every live event of the match, before any period filtering. filterList rebuilds _data from
     * it.
     */
    val originalRes: ArrayList<FootBallLiveData.TLiveData> by lazy {
        ArrayList()
    }
    /**
     * The last full match record from loadData. onJson changes its fields in place so that the
     * overtime sums and stat ratios can be recomputed from every field, not only the one that
     * changed.
     */
    var footData: FootBallLiveData.FootDataBase? = null
    //当前进度
    var currentState:Int = 1

    /**
     * Rebuilds _data from originalRes for the chosen period. It only does this while label15 is
     * visible, which loadData treats as the sign that live events exist; when label15 is gone it
     * reloads instead. For state 5 or higher, items with state above 4 or equal to -1 are kept and
     * 50 is dropped. For example, state 6 keeps 5, 7 and -1. State 4 also keeps -1, and state 2
     * also keeps 50.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterList(state: Int){
        if (!this::headView.isInitialized) {
            return
        }
        if (headView.label15.visibility == View.VISIBLE) {
            val filteredData: List<FootBallLiveData.TLiveData> = originalRes.filter { item ->
                if (state > 4) {
                    // 大于4的比较特殊，需要特判
                    (item.state > 4 || item.state == -1) && item.state != 50 // 排除特殊项
                } else {
                    // 通用条件+特判
                    item.state == state || (state == 4 && item.state == -1) || (state == 2 && item.state == 50)
                }
            }
            // Resets to the top and clears scrollOffset because the list content is replaced.
            // Without this, the offset kept by the scroll listener would no longer match the new
            // position.
            _binding.itemList.scrollToPosition(0)
            scrollOffset = 0
            // Hides the sticky selector, since the list is back at the top where the header's own
            // selector can be seen.
            _binding.basketUnit.visibility = View.GONE
            _data.clear()
            _data.addAll(filteredData)
            _adapter.notifyDataSetChanged()
        } else {
            // label15 is hidden when the match has state 0 or no events, so a full reload runs
            // here in place of filtering.
            if (headView.label15.visibility == View.GONE) {
                loadData(0)
            }
        }
    }

    /**
     * Shows the loading state and requests the match by tournamentId, which is set in onError. It
     * does nothing until the view binding exists. The flag argument is not read.
     */
    fun loadData(flag: Int) {
        if (!this::_binding.isInitialized) return
        _binding.multipleLayout.showLoading()
        OkClientHelper.getWithActivity(activity, "basketball_data?tournament_id=${tournamentId}", FootBallLiveData::class.java, object: ResultHandler{
            override fun onSuccess(t: Any) {
                // onSuccess switches the layout to the error view. The match payload is handled in
                // onFailure below.
                _binding.multipleLayout.showError()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFailure(result: Any) {
                try {
                    // Any exception in this block, including a failed cast, is swallowed, so the
                    // layout can stay in its loading state.
                    val cc = result as FootBallLiveData
                    // If the server reports state 0 but onCode set a different default, the
                    // default is shown. For example, a server state 0 with defaultState 3 sets
                    // both selectors to 3.
                    val state = if(cc.data.state == 0 && cc.data.state != defaultState) defaultState else cc.data.state
                    headView.basketUnit.setCurrentState(state)
                    _binding.basketUnit.setCurrentState(state)
                    // currentState takes the raw server state, not the substituted one, and the
                    // filter below uses it.
                    currentState = cc.data.state
                    footData = cc.data
                    headView.label1.text = cc.data.home_team_zh
                    headView.label8.text = cc.data.away_team_zh
                    headView.partScoreOne.setScores(cc.data.home_one_score, cc.data.away_one_score)
                    headView.partScoreTwo.setScores(cc.data.home_two_score, cc.data.away_two_score)
                    headView.partScoreThree.setScores(cc.data.home_three_score, cc.data.away_three_score)
                    headView.partScoreFour.setScores(cc.data.home_four_score, cc.data.away_four_score)
                    // Overtime is shown as a single column: the sum of all three overtime periods
                    // for each side.
                    headView.partScoreFive.setScores(cc.data.home_overtime_one_score + cc.data.home_overtime_two_score + cc.data.home_overtime_three_score, cc.data.away_overtime_one_score + cc.data.away_overtime_two_score + cc.data.away_overtime_three_score)
                    headView.partScoreSix.setScores(cc.data.home_score, cc.data.away_score)
                    updateBaseStats(cc.data)
                    headView.basketUnit.selectChild(cc.data.state)
                    _binding.basketUnit.selectChild(cc.data.state)
                    //计算实时数据
                    if (!cc.data.tlive.isNullOrEmpty()){
                        // Both lists are emptied before they are filled, so a reload replaces the
                        // events and does not add to them.
                        _data.clear()
                        originalRes.clear()
                        // Reverses the fetched list in place, so originalRes below is stored in
                        // this reversed order.
                        cc.data.tlive.reverse()
                        // Uses the same period rules as filterList, with two differences: a match
                        // in state -1 shows only state-1 events, and currentState 50 also keeps
                        // state-2 events. For example, currentState 5 keeps 5, 6 and -1 but drops
                        // 50.
                        val filteredData= cc.data.tlive.filter {
                                // 当 cc.data.state == -1 时，状态需要为 1
                                if (cc.data.state == -1) {
                                    it.state == 1
                                } else {
                                    // 当前状态大于 4 的比较特殊，需要特判
                                    if (currentState > 4 && currentState != 50) {
                                        (it.state > 4 || it.state == -1) && it.state != 50 // 排除特殊项
                                    } else {
                                        // 通用条件 + 特判
                                        it.state == currentState || (currentState == 4 && it.state == -1) || (currentState == 50 && it.state == 2)
                                    }
                                }
                            }
                        _data.addAll(filteredData)
                        // originalRes receives every event, not only the filtered ones, so later
                        // calls to filterList can switch periods without fetching again.
                        originalRes.addAll(cc.data.tlive)
                        _adapter.notifyDataSetChanged()
                        if (cc.data.state == 0){
                            headView.label15.visibility = View.GONE
                            headView.basketUnit.visibility = View.GONE
                        }
                    }
                    // Hides label15 and the header selector when the match has not started or has
                    // no events. This also sends later calls to filterList and onLiveData down
                    // their reload path.
                    if (cc.data.state == 0 || cc.data.tlive.isNullOrEmpty()) {
                        headView.label15.visibility = View.GONE
                        headView.basketUnit.visibility = View.GONE
                    }
                    _binding.multipleLayout.showContent()
                }catch (e:Exception){

                }
            }

        })
    }

    /**
     * The id used in the loadData query. It is set only by onError.
     */
    var tournamentId: String? = null

    /**
     * Writes each home/away count pair to its labels. Each rate bar gets the home share of the
     * combined total: home 6 and away 2 give 6/8 = 0.75. When both counts are 0, the float
     * division gives NaN.
     */
    @SuppressLint("SetTextI18n")
    fun updateBaseStats(info: FootBallLiveData.FootDataBase) {
        if (!this::headView.isInitialized)
            return
        headView.label12.text = info.home_threemin_hit.toString()
        headView.label5.text = info.away_threemin_hit.toString()
        headView.ballRateThird.setRate((info.home_threemin_hit * 1.0f / (info.away_threemin_hit + info.home_threemin_hit)))
        headView.ballRateFourth.setRate((info.home_two_points * 1.0f / (info.away_two_points + info.home_two_points)))
        headView.label13.text = info.home_two_points.toString()
        headView.label6.text = info.away_two_points.toString()
        headView.label11.text = info.home_foul.toString()
        headView.label2.text = info.away_foul.toString()
        headView.ballRateSecond.setRate((info.home_punishball_hit * 1.0f / (info.home_punishball_hit + info.away_punishball_hit)))
        headView.label9.text = info.home_punishball_hit.toString()
        headView.label3.text = info.away_punishball_hit.toString()
        headView.ballRateFirst.setRate((info.home_hit_rate * 1.0f / (info.home_hit_rate + info.away_hit_rate)))
        headView.label10.text = info.home_hit_rate.toString()
        headView.label4.text = info.away_hit_rate.toString()
    }
    /**
     * Recomputes the overtime column from all six overtime fields of info. onJson calls it after
     * each overtime field is stored.
     */
    fun updateOvertimeScores(info: FootBallLiveData.FootDataBase) {
        if (!this::headView.isInitialized)
            return
        headView.partScoreFive.setScores(
            info.home_overtime_one_score + info.home_overtime_two_score + info.home_overtime_three_score,
            info.away_overtime_one_score + info.away_overtime_two_score + info.away_overtime_three_score
        )
    }

    /**
     * Stores the given code as both the fallback period and the selected period. loadData and the
     * live filter read these values later.
     */
    override fun onCode(code: Int) {
        try {
            defaultState = code
            currentState = code
        } catch (_: Exception) {

        }

    }

    /**
     * Applies a partial update for each key that is present. Passing null to setScores for one
     * side updates only the other side's score in that column.
     */
    override fun onJson(json: JSONObject) {
        if (!this::_binding.isInitialized)
            return
        try {
            // Per-quarter scores go only to the header. footData is not changed, so its quarter
            // values stay as loadData set them.
            if (json.has("home_one_score")) {
                if (this::headView.isInitialized) {
                    headView.partScoreOne.setScores(json.getInt("home_one_score"), null)
                }
            }
            if (json.has("home_two_score")) {
                if (this::headView.isInitialized) {
                    headView.partScoreTwo.setScores(json.getInt("home_two_score"), null)
                }
            }
            if (json.has("home_three_score")) {
                if (this::headView.isInitialized) {
                    headView.partScoreThree.setScores(json.getInt("home_three_score"), null)
                }
            }
            if (json.has("home_four_score")) {
                if (this::headView.isInitialized) {
                    headView.partScoreFour.setScores(json.getInt("home_four_score"), null)
                }
            }
            if (json.has("away_one_score")) {
                if (this::headView.isInitialized)
                    headView.partScoreOne.setScores(null,json.getInt("away_one_score"))
            }
            if (json.has("away_two_score")) {
                if (this::headView.isInitialized)
                    headView.partScoreTwo.setScores(null,json.getInt("away_two_score"))
            }
            if (json.has("away_three_score")) {
                if (this::headView.isInitialized)
                    headView.partScoreThree.setScores(null,json.getInt("away_three_score"))
            }
            if (json.has("away_four_score")) {
                if (this::headView.isInitialized)
                    headView.partScoreFour.setScores(null,json.getInt("away_four_score"))
            }

            // Totals are written to footData as well as to the header.
            if (json.has("home_score")) {
                footData?.home_score = json.getInt("home_score")
                if (this::headView.isInitialized)
                    headView.partScoreSix.setScores(json.getInt("home_score"), null)
            }
            if (json.has("away_score")) {
                footData?.away_score = json.getInt("away_score")
                if (this::headView.isInitialized)
                    headView.partScoreSix.setScores(null, json.getInt("away_score"))
            }

            // Each overtime field is stored first, and then the column is redrawn from all six
            // fields held in footData.
            if (json.has("away_overtime_one_score")) {
                footData?.away_overtime_one_score = json.getInt("away_overtime_one_score")
                footData?.let { updateOvertimeScores(it) }
            }
            if (json.has("away_overtime_two_score")) {
                footData?.away_overtime_two_score = json.getInt("away_overtime_two_score")
                footData?.let { updateOvertimeScores(it) }
            }
            if (json.has("away_overtime_three_score")) {
                footData?.away_overtime_three_score = json.getInt("away_overtime_three_score")
                footData?.let { updateOvertimeScores(it) }
            }
            if (json.has("home_overtime_one_score")) {
                footData?.home_overtime_one_score = json.getInt("home_overtime_one_score")
                footData?.let { updateOvertimeScores(it) }
            }
            if (json.has("home_overtime_two_score")) {
                footData?.home_overtime_two_score = json.getInt("home_overtime_two_score")
                footData?.let { updateOvertimeScores(it) }
            }
            if (json.has("home_overtime_three_score")) {
                footData?.home_overtime_three_score = json.getInt("home_overtime_three_score")
                footData?.let { updateOvertimeScores(it) }
            }

            // A stat is applied only when it is nonzero, so an incoming 0 never clears a count
            // that is already shown.
            if (json.has("home_threemin_hit") && json.getInt("home_threemin_hit") != 0) {
                footData?.home_threemin_hit = json.getInt("home_threemin_hit")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("away_threemin_hit") && json.getInt("away_threemin_hit") != 0) {
                footData?.away_threemin_hit = json.getInt("away_threemin_hit")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("home_two_points") && json.getInt("home_two_points") != 0) {
                footData?.home_two_points = json.getInt("home_two_points")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("away_two_points") && json.getInt("away_two_points") != 0) {
                footData?.away_two_points = json.getInt("away_two_points")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("home_foul") && json.getInt("home_foul") != 0) {
                footData?.home_foul = json.getInt("home_foul")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("away_foul") && json.getInt("away_foul") != 0) {
                footData?.away_foul = json.getInt("away_foul")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("home_punishball") && json.getInt("home_punishball") != 0) {
                footData?.home_punishball_hit = json.getInt("home_punishball")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("away_punishball") && json.getInt("away_punishball") != 0) {
                footData?.away_punishball_hit = json.getInt("away_punishball")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("home_hit_rate") && json.getInt("home_hit_rate") != 0) {
                footData?.home_hit_rate = json.getInt("home_hit_rate")
                footData?.let { updateBaseStats(it) }
            }
            if (json.has("away_hit_rate") && json.getInt("away_hit_rate") != 0) {
                footData?.away_hit_rate = json.getInt("away_hit_rate")
                footData?.let { updateBaseStats(it) }
            }
            // Moves both selectors to the reported period. States 5 to 7 all map to 5, and state 1
            // only switches the layout to its content view.
            if (json.has("state")) {
                //状态处理
                val state = json.getInt("state")
                if (state == 1) {
                    _binding.multipleLayout.showContent()
                } else if (state == 2) {
                    if (this::headView.isInitialized) {
                        headView.basketUnit.setCurrentState(2)
                        _binding.basketUnit.setCurrentState(2)
                    }
                }  else if (state == 3) {
                    if (this::headView.isInitialized) {
                        headView.basketUnit.setCurrentState(3)
                        _binding.basketUnit.setCurrentState(3)
                    }
                } else if (state == 4) {
                    if (this::headView.isInitialized) {
                        headView.basketUnit.setCurrentState(4)
                        _binding.basketUnit.setCurrentState(4)
                    }
                } else if (state in 5..7) {
                    if (this::headView.isInitialized) {
                        headView.basketUnit.setCurrentState(5)
                        _binding.basketUnit.setCurrentState(5)
                    }
                }
            }
        } catch (_: Exception) {
        }

    }

    override fun onEmpty() {

    }

    /**
     * The id received here becomes tournamentId for the next loadData request.
     */
    override fun onError(id: String) {
        tournamentId = id
    }
    /**
     * The vertical distance itemList has scrolled, summed from onScrolled deltas. It is reset to 0
     * when the list jumps to the top.
     */
    var scrollOffset: Int = 0
    /**
     * Handles one new live event. While label15 is visible, it always goes into originalRes, but
     * it goes into _data only if it matches the selected period; otherwise the match reloads.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onLiveData(data: FootBallLiveData.TLiveData) {
        try {
            if (this::headView.isInitialized) {
                if (headView.label15.visibility == View.VISIBLE) {
                    // Stored before the adapter check, so the event is not lost from originalRes
                    // even if the list is not ready yet.
                    originalRes.add(0,data)
                    if (!this::_adapter.isInitialized || !this::_binding.isInitialized)
                        return
                    // Moves the selectors forward only for states below 50 that are also below the
                    // number of children basketUnit shows.
                    if (data.state<50&&data.state <headView.basketUnit.childShowCount){
                        headView.basketUnit.setCurrentState(data.state)
                        _binding.basketUnit.setCurrentState(data.state)
                    }
                    // Returns unless the event belongs to the selected period. It belongs if the
                    // states are equal, or both are above 4, or currentState is 4 or more and the
                    // event is -1, or the event is 50 while currentState is 2.
                    if(currentState != data.state && !(currentState > 4 && data.state > 4) && !(currentState >= 4 && data.state == -1) && !(data.state == 50 && currentState == 2)){
                        return
                    }
                    // The new event is inserted at index 0 of _data, the same place it took in
                    // originalRes.
                    _data.add(0, data)
                    _adapter.notifyDataSetChanged()
                }else{
                    if (headView.label15.visibility == View.GONE) {
                        loadData(0)
                    }
                }
            }
        } catch (_: Exception) {
        }

    }

    override fun initData() {
        // headView.root is passed as the adapter's header, so headView must already be inflated by
        // initView.
        _adapter = object : BaseListAdapter<FootBallLiveData.TLiveData>(activity, R.layout.item_basket_live, _data, headView.root) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder, item: FootBallLiveData.TLiveData) {
                helper.getTextView(R.id.tv_time).text = item.last_time
                // Shows the event's score as home-away, for example 45-38.
                helper.getTextView(R.id.tv_score).text = "${item.home_score}-${item.away_score}"
                val texView: BasketTvLiveTextView = helper.getTextView(R.id.tv_live) as BasketTvLiveTextView
                texView.setColoredText(item.content, item.status)
            }
        }
        _binding.itemList.adapter = _adapter
        loadData(0)
    }


    var headY:Float = 0f
    override fun initListener() {
        // Records the selector's y position once, after the first layout. The listener removes
        // itself, so headY stays fixed at that first value.
        headView.basketUnit.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                headView.basketUnit.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headY = headView.basketUnit.y
            }
        })
        // The two selectors mirror each other: a pick in either one updates currentState, selects
        // the same child in the other one and refilters the list.
        headView.basketUnit.setChildListener(object :BasketUnitView.ChildListener{
            override fun onChildSelected(state: Int) {
                currentState = state
                _binding.basketUnit.selectChild(state)
                filterList(state)
            }

        })
        _binding.basketUnit.setChildListener(object :BasketUnitView.ChildListener{
            override fun onChildSelected(state: Int) {
                currentState = state
                headView.basketUnit.selectChild(currentState)
                filterList(state)
            }

        })
        // Shows the sticky selector once the list has scrolled past the header selector's y
        // position. While headY is still 0 the sticky selector stays hidden.
        _binding.itemList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset +=dy
                binding@ _binding.basketUnit.visibility = if (scrollOffset >=headY&&headY>0) View.VISIBLE else View.GONE
            }
        })
    }

    override fun initView() {
        _binding.itemList.layoutManager = LinearLayoutManager(activity)
        // Inflated with itemList as parent but not attached to it; the adapter adds it as the
        // header.
        headView = BasketOddsBinding.inflate(layoutInflater, _binding.itemList,false)
        // Sets two display colors for the total-score column.
        headView.partScoreSix.setScoreColors(Color.parseColor("#F86F1C"), Color.parseColor("#58AEAF"))
        _binding.itemList.setBackgroundColor(Color.WHITE)
    }
}
