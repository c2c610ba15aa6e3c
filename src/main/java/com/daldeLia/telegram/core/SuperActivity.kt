package com.daldeLia.telegram.core

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Root of the app's activities: the content view from createContentView(), then initView(),
 * initData() and initListener(), in that order.
 */
abstract class SuperActivity : AppCompatActivity() {

    abstract fun createContentView(): View

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        initView()
        initData()
        initListener()
    }

    /** Shows [msg]; [b] selects the long duration. Empty text shows nothing. */
    fun showToast(msg: String?, b: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(this, msg, if (b) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    open fun isPermissionDenied(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
    }

    /** Before Android 10 saving to shared storage needs WRITE_EXTERNAL_STORAGE. */
    fun isLegacyAndroid(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}
