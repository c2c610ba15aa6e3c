package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment template: inflates getLayoutId(), hands the view to bindView(), then runs initView(),
 * initData() and initListener(). onFirstVisible() runs on the first resume, onInvisible() on each pause.
 */
abstract class BaseFragment : Fragment() {
    private var visibleOnce = false

    abstract fun getLayoutId(): Int

    abstract fun bindView(view: View): ViewBinding

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun onFirstVisible() {}

    open fun onInvisible() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return bindView(inflater.inflate(getLayoutId(), container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (!visibleOnce) {
            visibleOnce = true
            onFirstVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
