/*
 * Shows the user's own profile on a home tab. It first draws the ExtUserBean cached under
 * "userCache", then refreshes it with the "get_user" request in four cases: the tab at position 4
 * is chosen while resumed, the fragment resumes with that tab selected, a login event arrives, or
 * a user-info-changed event arrives. A 200 response rewrites the cache, the user field and the
 * views, and sets the user role. Click handlers open other screens, most of them only after
 * PermissionUtils.checkLogin passes. EventBus registration starts in initData and ends in
 * onDestroy.
 */
package app.profile

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.daldeLia.telegram.core.setUserRole
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.module.user.AttentionActivity
import com.daldeLia.telegram.module.user.CollectionActivity
import com.daldeLia.telegram.module.user.OtherSetActivity
import com.daldeLia.telegram.module.user.SetNotifyActivity
import com.daldeLia.telegram.module.user.UserInfoActivity
import com.daldeLia.telegram.module.user.UserQrCodeActivity
import com.daldeLia.telegram.module.user.UserReserveActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.R
import app.common.SharedPrefsUtil
import app.event.LoginSuccessEvent
import event.UserInfoChangedEvent
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.binding.FragmentUserProfileBinding
import com.colorful.mylibrary.impl.HomeTabChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.request.RequestOptions
import app.permission.PermissionUtils

class UserProfileFragment : BaseFragment(), HomeTabChangeListener {
    private lateinit var binding: FragmentUserProfileBinding
    /**
     * Last known profile, from the cache or the latest 200 response; while it is null, the avatar,
     * QR code and copy handlers do nothing.
     */
    private var user: ExtUserBean? = null

    /**
     * True only while the most recent tab change reported position 4, so onResume fetches only
     * when this tab is showing.
     */
    private var isSelected = false

    override fun onTabChange(position: Int) {
        // For example, position 4 sets it true and position 2 sets it false; tabs are counted from
        // zero.
        isSelected = position == 4

        // A switch to this tab while the fragment is not resumed does not fetch now, but
        // isSelected is already true, so onResume fetches later.
        if (isSelected && isResumed) {
            fetchUserInfo(0)
        }
    }

    override fun bindView(view: View): ViewBinding {
        binding = FragmentUserProfileBinding.bind(view)
        return binding
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_profile

    override fun initData() {
        EventBus.getDefault().register(this)
        // Same key that fetchUserInfo writes, so this shows the profile from the last successful
        // fetch.
        val userCache = SharedPrefsUtil.getObject(activity, "userCache", ExtUserBean::class.java)
        user = userCache

        if (userCache != null) {

            bindUser(userCache)

            val dbDao = DbDao.getOrCreate(requireActivity().applicationContext)

            // Copies the cached nickname and avatar into the local database for this uid; skipped
            // when getOrCreate returns null.
            dbDao?.updateAllUser(userCache.uid, name = userCache.nickname, avatar = userCache.avatar)
        }
    }

    override fun initListener() {
        binding.userInfoLayout.setOnClickListener {
            // A null context, as when the fragment is detached, makes the comparison false, so
            // nothing opens.
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                requireContext().startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            }
        }

        binding.otherSettingsButton.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), OtherSetActivity::class.java))
        }

        binding.notifySettingsButton.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), SetNotifyActivity::class.java))
        }

        binding.avatarImage.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                user?.let {
                    val intent = Intent(requireContext(), ShowPicActivity::class.java)
                    intent.putExtra("path", it.avatar)
                    requireContext().startActivity(intent)
                    // The zoom_enter animation plays for the picture screen, and 0 gives this
                    // screen no exit animation.
                    requireActivity().overridePendingTransition(R.anim.zoom_enter, 0)
                }
            }
        }

        binding.qrCodeButton.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                user?.let {
                    val intent = Intent(requireContext(), UserQrCodeActivity::class.java)
                    intent.putExtra("uid", it.uid)
                    requireContext().startActivity(intent)
                }
            }
        }

        binding.attentionButton.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                requireContext().startActivity(Intent(requireContext(), AttentionActivity::class.java))
            }
        }

        binding.collectionButton.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                requireContext().startActivity(Intent(requireContext(), CollectionActivity::class.java))
            }
        }

        binding.copyUsernameButton.setOnClickListener {
            // Copies the username to the system clipboard and shows a toast; does nothing before a
            // profile is loaded.
            user?.let {
                val cmb =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", it.username))

                showToast(getString(R.string.copy_success))
            }
        }

        binding.userInfoButton.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                requireContext().startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            }
        }

        binding.reserveButton.setOnClickListener {
            if (context?.let { PermissionUtils.checkLogin(it, true) } == true) {
                requireContext().startActivity(Intent(requireContext(), UserReserveActivity::class.java))
            }
        }
    }

    override fun onFirstVisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginSuccessEvent) {
        // Refetches only when the event reports a login, not on other login-state changes.
        if (event.isLogin()) {
            fetchUserInfo(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (isSelected) {
            fetchUserInfo(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: UserInfoChangedEvent) {
        fetchUserInfo(0)
    }

    fun fetchUserInfo(type: Int) {
        // The request is tied to the host activity, and the reply is parsed into UserInfoData
        // before the handler gets it.
        OkClientHelper.getWithActivity(
            activity,
            "get_user",
            UserInfoData::class.java,
            object : ResultHandler {
                override fun onFailure(result: Any?) {
                    // The parsed reply is handled in this callback; it is applied only when code
                    // is 200, and other codes leave the cache and views unchanged.
                    val userInfo = result as UserInfoData
                    if (userInfo.code == 200) {
                        // Saving before binding means a later initData starts from this newer
                        // profile.
                        SharedPrefsUtil.putObject(activity, "userCache", userInfo.data)

                        user = userInfo.data

                        bindUser(userInfo.data)

                        // Any exception from setUserRole is swallowed, so the cache and views
                        // already updated above stay as they are.
                        try {
                            // Assistants with role 2 are reported as role 5
                            setUserRole(
                                when {
                                    userInfo.data.role == 2 && userInfo.data.is_assistant != 0 -> 5
                                    else -> userInfo.data.role
                                }
                            )
                        } catch (_: Exception) {
                        }

                    }
                }

                override fun onSuccess(result: Any?) {
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun bindUser(user: ExtUserBean) {
        // The avatar value goes through MessageProcessor.echoFrom before loading, and the default
        // header icon shows until the bitmap arrives.
        val requestBuilder: RequestBuilder<Bitmap> = Glide.with(requireActivity())
            .asBitmap()
            .load(MessageProcessor.echoFrom(user.avatar))
            .apply(RequestOptions().placeholder(R.drawable.icon_user_header))

        requestBuilder.into(binding.avatarImage)

        binding.nicknameText.text = user.nickname

        // The label string is joined in front of the username in code, which is why the lint
        // warning is suppressed.
        binding.usernameText.text = getString(R.string.user_num) + user.username

        // TextUtils.isEmpty is true for both null and "", so either case shows the default sign
        // text.
        if (!TextUtils.isEmpty(user.sign)) {
            binding.signText.text = user.sign
        } else {
            binding.signText.text = getString(R.string.sign)
        }
    }
}
