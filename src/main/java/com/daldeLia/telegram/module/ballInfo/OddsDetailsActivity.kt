/*
 * Shows the odds history rows for one tournament and one company, with a side list of companies to
 * switch between. initData reads the intent extras, sets the header and title labels from
 * matchType and oddsType, builds both list adapters and starts the first load. initListener uses
 * the company adapter built in initData, so it must run after initData. Each load sends the
 * current tournament, match type, company and odds type as query parameters, then copies the
 * returned rows and companies into the lists that the adapters hold.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import app.ui.binding.MultipleListBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BallOddSData
import com.daldeLia.telegram.entity.OddsDetailsData
import com.daldeLia.telegram.net.OkClientHelper

class OddsDetailsActivity : BaseAct() {

    /**
     * Set in createContentView; every other method reads it, so createContentView has to run
     * first.
     */
    private lateinit var _binding: MultipleListBinding

    override fun createContentView(): View {
        _binding = MultipleListBinding.inflate(layoutInflater)
        return _binding.root
    }

    private var tournamentId: String? = null
    private var matchType: String? = null
    /**
     * Defaults to 0 when the intent has no "id" extra. It is sent as company_id and compared with
     * each company's company_id to choose the highlighted row.
     */
    private var companyId = 0L

    /**
     * Values 1, 2 and 3 pick the title and headers. Any other value shows the type 1 title, but
     * the query still sends it unchanged.
     */
    private var oddsType = 1

    @SuppressLint("SetTextI18n")
    override fun initData() {
        tournamentId = intent.getStringExtra("tournamentId")
        matchType = intent.getStringExtra("matchType")
        companyId = intent.getLongExtra("id", 0)
        oddsType = intent.getIntExtra("oddsType", 1)

        // Only types 2 and 3 relabel headers; type 1 keeps the layout's text. A matchType of "1"
        // gets one label set, and any other value, null included, gets the other set, where type 2
        // blanks the middle header.
        if (matchType == "1") {
            if (oddsType == 2) {
                _binding.secondTextView.text = getString(R.string.odds_middle_header_type2)
            } else if (oddsType == 3) {
                _binding.thirdTextView.text = getString(R.string.odds_right_header_type3)
                _binding.firstTextView.text = getString(R.string.odds_left_header_type3)
            }
        } else {
            if (oddsType == 2) {
                _binding.secondTextView.text = ""
            } else if (oddsType == 3) {
                _binding.thirdTextView.text = getString(R.string.odds_right_header_type3_other)
                _binding.firstTextView.text = getString(R.string.odds_left_header_type3_other)
            }
        }

        _binding.titleView.text = getString(
            when(oddsType) {
                1 -> R.string.odds_title_type1
                2 -> R.string.odds_title_type2
                3 -> R.string.odds_title_type3
                else -> R.string.odds_title_type1
            },
        )

        _companyAdapter = object: BaseListAdapter<BallOddSData>(
            this, R.layout.item_odds_company, _companyData
        ) {
            override fun convert(holder: ItemViewHolder?, data: BallOddSData?) {
                holder!!.getTextView(R.id.tv_company_name).text = data!!.name
                // A background resource of 0 clears the highlight, which recycled holders need so
                // an old selection does not linger.
                holder.getView(R.id.tv_company_name).setBackgroundResource(
                    if (data.company_id == companyId) R.drawable.bg_company_selected else 0,
                )

                holder.getTextView(R.id.tv_company_name).setTextColor(
                    if (data.company_id == companyId) Color.WHITE else Color.parseColor("#4F7966"),
                )
            }
        }
        _binding.secondRecyclerView.adapter = _companyAdapter

        _adapter = object: BaseListAdapter<BallOddSData>(
            this, R.layout.item_odds_detail, _data
        ) {
            override fun convert(holder: ItemViewHolder?, data: BallOddSData?) {
                // A "#" in change_time becomes a line break, so "a#b" shows on two lines; a null
                // time leaves the text null.
                holder!!.getTextView(R.id.tv_change_time).text = data!!.change_time?.let {
                    it.replace("#", "\n")
                }
                holder.getTextView(R.id.tv_odds_b).text = data.b
                holder.getTextView(R.id.tv_odds_a).text = data.a
                holder.getTextView(R.id.tv_odds_c).text = data.c

                // An even tag gives one colour and an odd tag the other, so rows alternate.
                val tag = holder.itemView.tag as Int
                holder.itemView.setBackgroundColor(Color.parseColor(if (tag % 2 == 0) "#27322D" else "#304D40"))
            }
        }.also {
            _binding.recyclerView.adapter = it
        }

        loadOdds(0)
    }

    private lateinit var _adapter: BaseListAdapter<BallOddSData>
    private lateinit var _companyAdapter: BaseListAdapter<BallOddSData>

    /**
     * The adapters keep these same list instances, so loads change them in place and never
     * reassign them.
     */
    private val _companyData by lazy {
        ArrayList<BallOddSData>()
    }
    private val _data by lazy {
        ArrayList<BallOddSData>()
    }

    override fun initListener() {
        _binding.footerView.setOnClickListener { finish() }
        // Stores the tapped company's id, reloads the odds for it, then redraws the company list
        // so the highlight follows.
        _companyAdapter.setOnItemClickListener { view, value ->
            companyId = _companyData[value].company_id
            loadOdds(0)
            _companyAdapter.notifyDataSetChanged()
        }
        _binding.refreshLayout.setOnRefreshListener {
            loadOdds(0)
        }
    }

    override fun initView() {
        window.navigationBarColor = Color.parseColor("#1B201E")
        _binding.secondRecyclerView.layoutManager = LinearLayoutManager(this)
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun loadOdds(@Suppress("SameParameterValue") id: Int) {
        _binding.stateLayout.showLoading()
        OkClientHelper.getWithActivity(this,
            "odds/detail?tournament_id=${tournamentId}&match_type=${matchType}&company_id=$companyId&odds_type=$oddsType",
            OddsDetailsData::class.java,
            object: ResultHandler {
                override fun onSuccess(data: Any?) {
                    _binding.stateLayout.hideLoading()
                    _binding.refreshLayout.isRefreshing = false
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(data: Any?) {
                    _binding.stateLayout.hideLoading()
                    _binding.refreshLayout.isRefreshing = false
                    val oddsData = data as OddsDetailsData
                    // Rows change only when the response code is 200; any other code keeps the
                    // rows already shown.
                    if(oddsData.code == 200) {
                        oddsData.data.data?.let {
                            // Clearing before adding replaces the rows; a null list leaves the
                            // earlier rows untouched.
                            _data.clear()
                            _data.addAll(it)
                            _adapter.notifyDataSetChanged()
                        }
                        oddsData.data.company?.let {
                            // Companies are filled only by the first response that carries them.
                            // Later reloads keep that list, so tapping by index still maps to the
                            // same entries.
                            if(_companyData.isEmpty()) {
                                _companyData.addAll(it)
                                _companyAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        )
    }
}
