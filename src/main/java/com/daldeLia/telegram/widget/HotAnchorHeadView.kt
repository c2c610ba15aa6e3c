/*
 * Shows up to three ranked anchors from a TVUser list in a header panel, each slot with an avatar,
 * a nickname, a formatted count and a follow icon. setData copies the list into dataList and fills
 * the slots, and the click handlers set up in init later read dataList by index, so taps act on
 * whatever the last setData call stored. Follow taps go to an external OnItemAttentionListener
 * with the slot index, while a tap on a slot itself opens AnchorInfoActivity for that anchor. Slot
 * positions are set once, after the first layout pass, as fractions of the background image
 * height.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity
import app.format.CountFormatter
import app.ui.binding.InfoPanelBinding
import com.daldeLia.telegram.R

class HotAnchorHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in getLayoutId, and init reads it, so getLayoutId must run before init or the
     * lateinit access throws.
     */
    lateinit var binding: InfoPanelBinding
    /**
     * While this is null, follow taps are dropped without any effect.
     */
    private var attentionListener: OnItemAttentionListener? = null

    /**
     * Holds the entries from the latest setData call, where index 0, 1 and 2 match slots one, two
     * and three.
     */
    private val dataList: ArrayList<TVUser> by lazy {
        arrayListOf<TVUser>()
    }

    init {
        // Place the three anchor slots relative to the background image height once it is laid out.
        binding.imageSeven.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Margins scale with the image: for a 1000 px tall imageSeven, slot three gets a
            // bottom margin of 287 px, slot two 300 px and slot one 387 px.
            override fun onGlobalLayout() {
                // Removed on the first call so the margins are set only once, because changing
                // layoutParams starts another layout pass that would call this again.
                binding.imageSeven.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (binding.linearThree.layoutParams as ConstraintLayout.LayoutParams)?.let {params ->
                    params.bottomMargin = (binding.imageSeven.height * 0.2872F).toInt()
                    // Reassigning the params is what applies the new margin.
                    binding.linearThree.layoutParams = params
                }

                (binding.linearTwo.layoutParams as ConstraintLayout.LayoutParams)?.let{ params ->
                    params.bottomMargin = (binding.imageSeven.height * 0.3008F).toInt()
                    binding.linearTwo.layoutParams = params
                }

                (binding.linearOne.layoutParams as ConstraintLayout.LayoutParams)?.let {params ->
                    params.bottomMargin = (binding.imageSeven.height * 0.3875F).toInt()
                    binding.linearOne.layoutParams = params
                }
            }
        })
        // Follow icons eight, nine and ten map to list positions 0, 1 and 2.
        binding.imageEight.setOnClickListener {
            onFirstFollowClick(it)
        }
        binding.imageNine.setOnClickListener {
            onSecondFollowClick(it)
        }
        binding.imageTen.setOnClickListener {
            onThirdFollowClick(it)
        }
        // A tap on a whole slot opens the anchor's detail screen rather than following.
        binding.linearOne.setOnClickListener(OnClickListener {
            openFirstAnchorInfo(context, it)
        })
        binding.linearTwo.setOnClickListener(OnClickListener {
            openSecondAnchorInfo(context, it)
        })
        binding.linearThree.setOnClickListener(OnClickListener {
            openThirdAnchorInfo(context, it)
        })
    }

    private fun onFirstFollowClick(view: View) {
        // The visibility check ignores the tap when the icon is hidden because the entry is the
        // current user.
        if (view.visibility == VISIBLE && !dataList.isEmpty()) {
            attentionListener?.onItemClick(0, dataList.get(0))
        }
    }

    private fun onSecondFollowClick(view: View) {
        // The size check guards get(1) when setData received only one entry.
        if (view.visibility == VISIBLE && !dataList.isEmpty() && dataList.size>1) {
            attentionListener?.onItemClick(1, dataList.get(1))
        }
    }

    private fun onThirdFollowClick(view: View) {
        if (view.visibility == VISIBLE && !dataList.isEmpty() && dataList.size>2) {
            attentionListener?.onItemClick(2, dataList.get(2))
        }
    }

    private fun openFirstAnchorInfo(context: Context, view: View) {
        if (!dataList.isEmpty()) {
            val intent = Intent(context, AnchorInfoActivity::class.java)
            // AnchorInfoActivity gets the anchor by member_id under the "id" extra, not by uid.
            intent.putExtra("id", dataList.get(0).member_id)
            context.startActivity(intent)
        }
    }

    private fun openSecondAnchorInfo(context: Context, view: View) {
        if (!dataList.isEmpty() && dataList.size > 1) {
            val intent = Intent(context, AnchorInfoActivity::class.java)
            intent.putExtra("id", dataList.get(1).member_id)
            context.startActivity(intent)
        }
    }

    private fun openThirdAnchorInfo(context: Context, view: View) {
        if (!dataList.isEmpty() && dataList.size > 2) {
            val intent = Intent(context, AnchorInfoActivity::class.java)
            intent.putExtra("id", dataList.get(2).member_id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): View {
        binding = InfoPanelBinding.inflate(LayoutInflater.from(context),this,false)
        return binding.root
    }

    fun setData(list: List<TVUser>?) {
        // Cleared first so that a shorter list leaves no stale entries for the click handlers.
        dataList.clear();
        if(list == null || list.isEmpty()){
            // A null or empty list hides the whole panel, and the slot views keep their earlier
            // content.
            visibility = GONE
        }else {
            dataList.addAll(list);
            visibility = VISIBLE
            binding.imageSeven.visibility = VISIBLE
            binding.linearOne.visibility = VISIBLE
            // INVISIBLE keeps the empty slot's space so the other slots stay in place; with two
            // entries, slot three is hidden while slots one and two show.
            binding.linearThree.visibility= if(list.size>2) VISIBLE else INVISIBLE
            binding.linearTwo.visibility = if(list.size>1) VISIBLE else INVISIBLE
            Glide.with(this)
                .load(list.get(0).face).apply(RequestOptions().placeholder(R.drawable.placeholder))
                .into(binding.imageOne)
            binding.textFour.text = list.get(0).nickname
            binding.textOne.text = CountFormatter.formatCount(list.get(0).num)
            // The icon is hidden when the anchor is the logged-in user, so the tap handler then
            // ignores it, and the selected state shows an existing follow (is_follow equal to 1).
            binding.imageEight.visibility = if(list.get(0).uid == App.uid) INVISIBLE else VISIBLE
            binding.imageEight.isSelected = list.get(0).is_follow==1
            // Slots two and three are filled only when their entry exists: slot two uses
            // imageThree, textFive, textTwo and imageNine, and slot three uses imageFive, textSix,
            // textThree and imageTen.
            if(list.size > 1){
                Glide.with(this)
                    .load(list.get(1).face).apply(RequestOptions().placeholder(R.drawable.placeholder))
                    .into(binding.imageThree)
                binding.textFive.text = list.get(1).nickname
                binding.textTwo.text = CountFormatter.formatCount(list.get(1).num)
                binding.imageNine.isSelected = list.get(1).is_follow==1
                binding.imageNine.visibility = if(list.get(1).uid == App.uid) INVISIBLE else VISIBLE
            }
            if(list.size > 2){
                Glide.with(this)
                    .load(list.get(2).face).apply(RequestOptions().placeholder(R.drawable.placeholder))
                    .into(binding.imageFive)
                binding.textSix.text = list.get(2).nickname
                binding.textThree.text = CountFormatter.formatCount(list.get(2).num)
                binding.imageTen.isSelected = list.get(2).is_follow==1
                binding.imageTen.visibility = if(list.get(2).uid == App.uid) INVISIBLE else VISIBLE
            }

        }
    }

    fun setOnItemAttentionListener(listener: OnItemAttentionListener) {
        this.attentionListener = listener
    }

    /**
     * Receives follow taps with the slot position (0 to 2) and the tapped TVUser. The view never
     * changes isSelected itself, so the caller must call setData again to show a new follow state.
     */
    interface OnItemAttentionListener {
        fun onItemClick(position: Int, item: TVUser)
    }
}
