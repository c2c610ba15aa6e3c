/*
 * Shows the odds of one match as a list of bookmaker rows, with a tab strip that switches between
 * three odds kinds and a header that, on the second tab, shows the highest, lowest and average
 * value of each column. A host passes the tournament id and match type through
 * setTournamentAndType, then initData fetches the odds over HTTP, keeps the whole response in
 * oddsData and fills the shared row list with the selected kind. Tab clicks refill that list from
 * the stored response without a new request, and pull-to-refresh reloads it. onSocketUpdate
 * patches rows of the stored response in place and redraws them.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import app.ui.binding.OddHeadListBinding
import app.ui.binding.TabListBinding
import base.BaseFragment
import com.daldeLia.telegram.entity.BallOddSData
import com.daldeLia.telegram.entity.OddsData
import com.daldeLia.telegram.entity.SocketOddsData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.LinearTabItemView
import java.math.BigDecimal
import com.daldeLia.telegram.R
import app.voice.helper.findFirst

/**
 * 盘口
 */
class OddsFrag : BaseFragment() {

    /**
     * Both are set only by setTournamentAndType and must be set before initData runs; matchType
     * "1" is football, "2" is basketball, and any other value, null included, leads to the empty
     * state.
     */
    private var tournamentId: String? = null
    private var matchType: String? = null


    private lateinit var _adapter: BaseListAdapter<BallOddSData>
    /**
     * The one list the adapter draws; it holds references to rows of oddsData, so an in-place edit
     * of a stored row shows up on the next redraw.
     */
    private val _data by lazy { ArrayList<BallOddSData>() }
    private lateinit var _binding : TabListBinding

    /**
     * 1 亚盘  2 欧赔  3 大小球
     */
    private var oddsType = 1

    /**
     * The latest loaded response; it stays null until the first load completes, and until then tab
     * clicks and socket updates change nothing.
     */
    private var oddsData: OddsData? = null

    /**
     * Header inflated in initView and handed to the adapter in initData, so initView must run
     * first.
     */
    private lateinit var headView : OddHeadListBinding



    /**
     * Header rows for the second tab: per column a to f, the highest, lowest and average value of
     * the eu list, filled by parseOdds.
     */
    private var maxOdds = BallOddSData()
    private var minOdds = BallOddSData()
    private var midOdds = BallOddSData()


    /**
     * Updates the first row with the same company_id, if any; only d, e and f change, and rows
     * with no match are left as they are.
     */
    private fun changeOdds(data : BallOddSData,list : List<BallOddSData>?){

        val data1 = list?.findFirst{ it.company_id == data.company_id}
        data1?.apply {
            // "封" 不覆盖原有赔率
            if(data.d != "封"){
                d = data.d
            }
            e = data.e
            f = data.f
        }

    }
    /**
     * 计算并设置最大、最小和平均赔率
     * @param list 数据列表
     * @param selector 获取对应赔率值的选择器
     * @param onMax 设置最大值的回调
     * @param onMin 设置最小值的回调
     * @param onMid 设置平均值的回调
     */
    private fun computeOddsRange(
        list: List<BallOddSData>,
        selector: (BallOddSData) -> String?,
        onMax: (String) -> Unit,
        onMin: (String) -> Unit,
        onMid: (Double) -> Unit
    ) {
        // Example: values "1.90", null, "2.10" give a maximum of "2.10", a minimum of "1.90" and
        // an average of 2.0.
        val values = list.map(selector)
        // Null or non-numeric values rank as 0.0 here, so if none parse, the maximum is the first
        // value.
        values.maxByOrNull { s ->
            if (s != null) {
                try { s.toDouble() } catch (e: Exception) { 0.0 }
            } else {
                0.0
            }
        }?.let(onMax)
        // TextUtils.isEmpty is true for null too, so this drops both null and empty values; a
        // non-empty value that does not parse, such as "封", still ranks as 0.0 and so wins the
        // minimum over any positive number.
        values.filter { !TextUtils.isEmpty(it) }.minByOrNull { s ->
            if (s != null) {
                try { s.toDouble() } catch (e: Exception) { 0.0 }
            } else {
                0.0
            }
        }?.let(onMin)
        // The average includes only rows whose value parses as a number; null, empty or closed
        // values are left out. If no value parses, onMid is not called.
        values.mapNotNull { s -> s?.toDoubleOrNull() }
            .takeIf { it.isNotEmpty() }
            ?.average()
            ?.let(onMid)
    }

    /**
     * Header values are computed from the eu list only, whatever tab is open; they are recomputed
     * only here, so socket updates do not change them.
     */
    private fun parseOdds(data: OddsData) {
        try {

            // 计算欧赔的最大、最小和平均赔率
            computeOddsRange(
                data.data.eu,
                selector = { it.a },
                onMax = { maxOdds.a = it },
                onMin = { minOdds.a = it },
                onMid = { midOdds.a = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
            computeOddsRange(
                data.data.eu,
                selector = { it.b },
                onMax = { maxOdds.b = it },
                onMin = { minOdds.b = it },
                onMid = { midOdds.b = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
            computeOddsRange(
                data.data.eu,
                selector = { it.c },
                onMax = { maxOdds.c = it },
                onMin = { minOdds.c = it },
                onMid = { midOdds.c = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
            computeOddsRange(
                data.data.eu,
                selector = { it.d },
                onMax = { maxOdds.d = it },
                onMin = { minOdds.d = it },
                onMid = { midOdds.d = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
            computeOddsRange(
                data.data.eu,
                selector = { it.e },
                onMax = { maxOdds.e = it },
                onMin = { minOdds.e = it },
                onMid = { midOdds.e = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
            computeOddsRange(
                data.data.eu,
                selector = { it.f },
                onMax = { maxOdds.f = it },
                onMin = { minOdds.f = it },
                onMid = { midOdds.f = BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() }
            )
        }catch (e : Exception){

        }
    }


    /**
     * 加载盘口赔率数据
     * 从服务器获取赔率信息并更新UI显示
     *
     * @param index 未使用的参数
     */
    private fun loadOdds(index : Int) {
        // Any matchType other than "1" picks the basketball endpoint; initData calls this only for
        // "1" or "2".
        val url = if (matchType == "1") {    //足球赔率
            "football_odds?tournament_id=$tournamentId"
        } else {    //篮球赔率
            "basketball_odds?tournament_id=$tournamentId"
        }

        OkClientHelper.getWithActivity(
            activity,
            url,
            OddsData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                    // Only stops the refresh spinner; the response is handled in onFailure below.
                    _binding.swipeRefresh.isRefreshing = false
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(result: Any?) {
                    try {
                        _binding.swipeRefresh.isRefreshing = false
                        // The cast throws if the result is not OddsData, and the empty catch then
                        // leaves the fragment as it was.
                        val data = result as OddsData
                        oddsData = result
                        val asiaData = result.data.asia
                        val euData = result.data.eu
                        val bsData = result.data.bs


                        // The content area is hidden only when all three lists are null or empty;
                        // one non-empty kind keeps it shown.
                        if(asiaData.isNullOrEmpty() && euData.isNullOrEmpty() && bsData.isNullOrEmpty()){
                            _binding.content.visibility = View.GONE
                        }else{
                            _binding.content.visibility = View.VISIBLE
                        }
                        // 更新适配器数据
                        _data.clear()
                        // Runs before the list is refilled, so the header stats are ready when the
                        // second tab is opened.
                        parseOdds(data)
                        // A reload refills the list with the rows of the selected tab.
                        _data.addAll(when (oddsType) { 2 -> euData; 3 -> bsData; else -> asiaData })
                        _adapter.notifyDataSetChanged()
                        // The empty overlay is shown here but not hidden, so on reload a non-empty
                        // list relies on the tab handler to hide it.
                        if(_data.isEmpty()){
                            _binding.overlay.showEmpty()
                        }
                    }catch (e : Exception){

                    }


                }
            })
    }

    override fun getLayoutId(): Int = R.layout.tab_list

    override fun bindView(view: View): ViewBinding {
        _binding = TabListBinding.bind(view)
        return _binding
    }

    override fun initData() {
        _adapter = object : BaseListAdapter<BallOddSData>(
            context, R.layout.item_odds, _data,headView.root){
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder, item: BallOddSData) {
                // Views are recycled, so each call sets every text view to avoid leaving a value
                // from an earlier row.
                helper.getTextView(R.id.tv_company_name).text = item.company_name

                if(matchType == "2"){  // 篮球赔率
                    helper.getTextView(R.id.tv_initial_first).text = item.a
                    helper.getTextView(R.id.tv_initial_third).text = item.c
                    helper.getTextView(R.id.tv_current_third).text = item.f
                    helper.getTextView(R.id.tv_current_first).text = item.d

                }else{ // 足球赔率
                    helper.getTextView(R.id.tv_initial_first).text = item.a
                    helper.getTextView(R.id.tv_initial_third).text = item.c
                    helper.getTextView(R.id.tv_current_first).text = item.d
                    helper.getTextView(R.id.tv_current_third).text = item.f
                }

                helper.getTextView(R.id.tv_initial_second).text = item.b
                helper.getTextView(R.id.tv_current_second).text = item.e
                // For basketball on the second tab the first columns are blanked, replacing the
                // values set above; every other case sets them again from a and d.
                if(oddsType == 2 && matchType == "2"){
                    helper.getTextView(R.id.tv_initial_first).text = ""
                    helper.getTextView(R.id.tv_current_first).text = ""
                }else{
                    helper.getTextView(R.id.tv_initial_first).text = item.a
                    helper.getTextView(R.id.tv_current_first).text = item.d
                }




            }

        }
        // A match type other than "1" or "2" makes no request and shows the empty state at once.
        _binding.list.adapter = _adapter

        if(matchType=="1" || matchType=="2"){

            if(matchType=="2"){
                // Basketball hides the second title of the initial group.
                headView.textTwo.visibility = View.INVISIBLE
            }
            loadOdds(0)
        }else{
            _binding.content.visibility = View.GONE
            _binding.overlay.showEmpty()
        }
    }

    override fun initListener() {
        _binding.tabs.setOnChildClickListener(object : LinearTabItemView.OnChildClickListener {
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onItemClick(position: Int, view: View) {

                // Positions 0, 1 and 2 map to oddsType 1 (asia), 2 (eu) and 3 (bs), matching the
                // branches below and the extra passed to the details screen.
                oddsType = position + 1
              if(position == 1){ // 欧赔

                  // Only the eu tab shows sections two and three; the visibility checks avoid
                  // setting an unchanged value.
                  if(headView.sectionTwo.visibility != View.VISIBLE){
                      headView.sectionTwo.visibility = View.VISIBLE
                  }

                  if(headView.sectionThree.visibility != View.VISIBLE){
                      headView.sectionThree.visibility = View.VISIBLE
                  }

                  // Section two shows the maxima, section three the minima and headOne the
                  // averages, all from the last parseOdds run.
                  headView.headTwo.bindData(maxOdds,matchType)
                  headView.headThree.bindData(minOdds,matchType)
                  headView.headOne.bindData(midOdds,matchType)

              }else{
                  if(headView.sectionThree.visibility != View.GONE){
                      headView.sectionThree.visibility = View.GONE
                  }
                  if(headView.sectionTwo.visibility != View.GONE){
                      headView.sectionTwo.visibility = View.GONE
                  }
              }

                when (position) {
                    0 -> {
                        headView.textFour.text = getString(R.string.odds_head_first)
                        headView.textFive.text = getString(R.string.odds_head_second)
                        headView.textSix.text =getString(R.string.odds_head_third)
                        oddsData?.data?.asia?.let {
                            _data.clear()
                            _data.addAll(it)
                            _adapter.notifyDataSetChanged()
                        }

                    }



                    1 -> {
                        headView.textFour.text = getString(R.string.odds_head_first)
                        // Basketball leaves the middle title blank on this tab, matching the
                        // blanked first columns in convert.
                        headView.textFive.text = if(matchType == "2") "" else getString(R.string.odds_head_second_eu)
                        headView.textSix.text = getString(R.string.odds_head_third)
                        oddsData?.data?.eu?.let {
                            _data.clear()
                            _data.addAll(it)
                            _adapter.notifyDataSetChanged()
                        }

                    }

                    else -> {
                        headView.textFour.text =
                            if (matchType == "1") getString(R.string.odds_head_first_bs_football) else getString(R.string.odds_head_first_bs_basketball)
                        headView.textFive.text = getString(R.string.odds_head_second)
                        headView.textSix.text = if (matchType == "1") getString(R.string.odds_head_third_bs_football) else getString(R.string.odds_head_third_bs_basketball)
                        // The third kind takes sport-specific titles for its first and third
                        // columns; with no loaded response the list keeps its old rows.
                        oddsData?.data?.bs?.let {
                            _data.clear()
                            _data.addAll(it)
                            _adapter.notifyDataSetChanged()
                        }

                    }
                }
                // The initial columns carry the same titles as the current ones.
                headView.textOne.text = headView.textFour.text
                headView.textTwo.text = headView.textFive.text
                headView.textThree.text = headView.textSix.text

                // Unlike loadOdds, a tab switch also hides the overlay when rows exist.
                if(_data.isEmpty()){
                    _binding.overlay.showEmpty()
                }else{
                    _binding.overlay.hideEmpty()
                }

            }
        })

        // The details screen gets the tournament, match type, the company_id of the tapped row and
        // the current oddsType.
        _adapter.setOnItemClickListener { view, position ->
            val context = requireContext()
            val intent = Intent(context, OddsDetailsActivity::class.java)
            intent.putExtra("tournamentId", tournamentId)
            intent.putExtra("matchType", matchType)
            intent.putExtra("id", _data[position].company_id)
            intent.putExtra("oddsType", oddsType)
            context.startActivity(intent)
        }
        _binding.swipeRefresh.setOnRefreshListener {
            // The index argument has no effect on the request.
            loadOdds(0)
        }
    }

    override fun initView() {

        _binding.list.layoutManager = LinearLayoutManager(context)

        // Inflated with the list as parent but not attached, so the adapter can place it as a
        // header.
        headView = OddHeadListBinding.inflate(layoutInflater,_binding.list,false)
    }


    /**
     * 设置赛事ID和类型
     */
    fun setTournamentAndType(t : String?,m :String?){
        // Only stores the values; it must be called before initData reads them, and a later call
        // triggers no reload.
        tournamentId = t
        matchType = m

    }
    @SuppressLint("NotifyDataSetChanged")
    fun onSocketUpdate(event : SocketOddsData){

        try {
            // Events that arrive before the first load finishes are dropped.
            val d = oddsData?.data ?: return
            event.eu?.let {
                // Each kind present in the event patches the list of the same kind; _data shares
                // those row objects, so the open tab shows the change.
                changeOdds(it,d.eu)
            }
            event.bs?.let {
                changeOdds(it,d.bs)
            }
            event.asia?.let {
                changeOdds(it,d.asia)
            }
            // Guards the redraw in case the adapter has not been created yet.
            if(::_adapter.isInitialized){
                _adapter.notifyDataSetChanged()
            }
        }catch (e : Exception){

        }
    }
}
