/*
 * Shows an anchor's profile header above a recycler list of that anchor's schedule, and lets the
 * user follow or unfollow the anchor. initView inflates the header, and initData builds the
 * adapter with that header as its header view, then loads the detail request. The detail response
 * fills the header and the list, and stores anchorBean for later follow requests. setMemberId and
 * setMode can be called before the binding exists; in that case they only store values, which
 * initData then uses.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import app.common.TimeFormatter
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import app.ui.SelectionListener
import app.ui.binding.MultipleRecyclerBinding
import app.ui.binding.StatusItemBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.isGuest
import com.daldeLia.telegram.entity.AnchorData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPush
import okhttp3.FormBody

class AnchorInfoFrag:BaseFragment(),SelectionListener {

    /**
     * Created in initData over mData; mData is refilled in place, so the adapter sees each new
     * schedule.
     */
    private lateinit var adapter:BaseListAdapter<LiveDetailsBean>;
    private val mData by lazy { arrayListOf<LiveDetailsBean>() }
    /**
     * Set from the detail response; follow requests are skipped while it is null.
     */
    private var anchorBean:AnchorData.AnchorBean?=null;
    /**
     * A value of 1 selects string O for timeText; any other value selects string e.
     */
    private var mode=0;
    private var memberId:String?=null;
    private lateinit var _binding:MultipleRecyclerBinding;
    private lateinit var headView:StatusItemBinding2;

    override fun bindView(view: View): ViewBinding {
        _binding= MultipleRecyclerBinding.bind(view);
        return _binding;
    }


    override fun getLayoutId(): Int {
        return R.layout.N0;
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        adapter=object : BaseListAdapter<LiveDetailsBean>(activity, R.layout.f1, mData
            ,headView.root) {
            override fun convert(helper: ItemViewHolder, item: LiveDetailsBean) {
                // A state above zero marks an ongoing match: label b2, color v and a leading
                // drawable. Otherwise the start time is formatted as a clock in dark grey with no
                // drawable.
                helper.getTextView(R.id.B9).text= if (item.state>0) getString(R.string.b2) else TimeFormatter.formatClock(item.start_time_int)
                helper.getTextView(R.id.B9).setTextColor(if(item.state>0) ContextCompat.getColor(context,R.color.v) else Color.parseColor("#222222"))
                helper.getTextView(R.id.B9).setCompoundDrawablesWithIntrinsicBounds(if(item.state>0) ContextCompat.getDrawable(context,R.drawable.q) else null,null,null,null)
                // The placeholder depends on tournament_type: "1" uses R, "2" uses Q, anything
                // else uses r. The away logo below follows the same rule.
                Glide.with(context).load(item.home_logo).apply(RequestOptions().placeholder(if(item.tournament_type=="1") R.mipmap.R else if(item.tournament_type=="2") R.mipmap.Q else R.mipmap.r)).into(helper.getImageView(R.id.P1))
                // Falls back to home_name_zh when home_team_zh is null.
                helper.getTextView(R.id.R8).text=if(item.home_team_zh==null) item.home_name_zh else item.home_team_zh
                Glide.with(context).load(item.away_logo).apply(RequestOptions().placeholder(if(item.tournament_type=="1") R.mipmap.R else if(item.tournament_type=="2") R.mipmap.Q else R.mipmap.r)).into(helper.getImageView(R.id.a1))
                helper.getTextView(R.id.u7).text=item.away_team_zh;
                helper.getTextView(R.id.n9).text=item.league_name_zh;


            }
        };
        // Guests never see timeText; the detail response later also hides it on the anchor's own
        // profile.
        headView.timeText.visibility=if(isGuest()) View.GONE else View.VISIBLE;
        _binding.recyclerView.adapter=adapter;
        fetchData(0);
        headView.timeText.text=getString(if(mode==1) R.string.O else R.string.e)
    }

    override fun initView() {
        _binding.recyclerView.layoutManager= LinearLayoutManager(activity);
        // The header must exist before initData runs, because initData passes headView.root to the
        // adapter and reads headView; otherwise the lateinit access throws.
        headView=StatusItemBinding2.inflate(layoutInflater,_binding.recyclerView,false);
    }

    override fun initListener() {
        // The status text acts as the follow button and sends the follow request (case 1).
        headView.statusText.setOnClickListener { fetchData(1) }
    }

    override fun onSelected(isLoaded: Boolean, index: Int) {

    }

    override fun onIndex(index: Int) {

    }

    /**
     * 0 loads the anchor detail and 1 toggles follow; any other value does nothing.
     */
    fun fetchData(whichNet:Int){
        when(whichNet) {
            //anchor Detail
            0 -> {
                OkClientHelper.getWithActivity(activity,
                    "anchor/detail?member_id=${memberId}",
                    AnchorData::class.java,
                    object :ResultHandler{
                        override fun onSuccess(data: Any?) {
                            // Reaching onSuccess is treated as an error for this request.
                            _binding.stateLayout.showError();
                        }

                        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                        override fun onFailure(fail: Any?) {
                            // The parsed response arrives in onFailure; code 200 here is the
                            // success path and any other code shows the error state.
                            val resData=fail as AnchorData;
                            if(resData.code==200){
                                _binding.stateLayout.showContent();
                                val data=resData.data;
                                // On a null payload the list and header stay as they were, though
                                // the content state is already shown.
                                if(data==null) return;
                                with(mData){
                                    // Clearing first makes a repeated load, such as one from
                                    // setMemberId, replace the schedule instead of appending to
                                    // it.
                                    clear();
                                    anchorBean=data.detail;
                                    // The follow button is hidden when the viewed anchor is the
                                    // current user.
                                    if(App.uid==data.detail.uid) headView.statusText.visibility=View.GONE else headView.statusText.visibility=View.VISIBLE;
                                    Glide.with(this@AnchorInfoFrag).load(data.detail.face).apply(RequestOptions().circleCrop().placeholder(R.mipmap.o)).into(headView.avatarImage);
                                    headView.subtitleText.text=data.detail.nickname;
                                    headView.titleText.text="${getString(R.string.b)}：${data.detail.username}";
                                    // The selection state mirrors is_follow == 1, and the follow
                                    // request reads it to choose the direction.
                                    headView.statusText.isSelected=(data.detail.is_follow==1);
                                    headView.nameText.text="${getString(R.string.N0)}：${data.detail.fans_num}";
                                    headView.detailText.text="${getString(R.string.l4)}：${data.detail.num}";
                                    headView.timeText.visibility=if((data.detail.uid==App.uid) || isGuest()) View.GONE else View.VISIBLE;
                                    addAll(data.schedule);
                                    adapter.notifyDataSetChanged();
                                    // An empty schedule hides the list container and shows
                                    // countText instead.
                                    if(mData.isNotEmpty()) {
                                        headView.container.visibility=View.VISIBLE;
                                        headView.countText.visibility=View.GONE;
                                    }else{
                                        headView.container.visibility=View.GONE;
                                        headView.countText.visibility=View.VISIBLE;
                                    }
                                }
                            }else{
                                _binding.stateLayout.showError();
                            }
                        }

                    })
            }
            //follow anchor
            1 -> if (anchorBean != null) {
                // Loading stays visible until a callback restores the content state.
                _binding.stateLayout.showLoading()
                OkClientHelper.postWithActivity(activity, "follow_anchor",
                    FormBody.Builder().add("uid",anchorBean?.uid.toString()).add("is_follow",if(headView.statusText.isSelected) "0" else "1").build(),
                    BaseResData::class.java, object :ResultHandler{
                        override fun onSuccess(data: Any?) {
                            _binding.stateLayout.showContent();
                        }

                        override fun onFailure(fail: Any?) {
                            val resData=fail as BaseResData;
                            if(resData.code==200){
                                // Example: unselected, the request sends "1", the reply has code
                                // 200, the button becomes selected and the push tag "prod_a_" plus
                                // member_id is added. Unfollowing removes the same tag, so the
                                // push subscription follows the follow state.
                                headView.statusText.isSelected=!headView.statusText.isSelected;
                                if(headView.statusText.isSelected){
                                    MobPush.addTags("prod_a_${anchorBean?.member_id}");
                                }else{
                                    MobPush.deleteTags("prod_a_${anchorBean?.member_id}");
                                }
                            }else{
                                // Any other code leaves the selection unchanged and shows the
                                // server's message.
                                showToast(resData.msg);
                            }
                            // Content is restored on every path through this callback.
                            _binding.stateLayout.showContent();
                        }

                    })
            }
        }
    }

    fun setMode(isSub:Int){
        mode=isSub;
        // Before the binding exists, only mode is stored, and initData applies it to timeText.
        if (::_binding.isInitialized){
            headView.timeText.text=getString(if(mode==1) R.string.O else R.string.e)
        }

    }

    fun setMemberId(memberId:String){
        this.memberId=memberId;
        // Before the binding exists, the id is only stored for initData's fetch; afterwards it
        // reloads the detail at once.
        if (::_binding.isInitialized) fetchData(0);
    }

}
