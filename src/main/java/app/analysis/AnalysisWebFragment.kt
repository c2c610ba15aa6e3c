/*
 * Shows a match analysis page in a web view that is created lazily and kept across initView calls.
 * setMatchInfo supplies the match id and analysis type, and initView uses the type to decide
 * whether to load anything. loadPage requests the analysis through OkClientHelper. Its failure
 * callback wraps the returned data in an HTML shell, saves it to a cache file and points the web
 * view at that file. releaseWebView tears the web view down.
 */
package app.analysis

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.webView.LoadWebView
import app.ui.binding.TransRootBinding
import app.network.ResultHandler
import com.daldeLia.telegram.R
import app.util.DisplayUtils
import java.io.File
import java.io.FileWriter

class AnalysisWebFragment : BaseFragment() {
    /**
     * Assigned in bindView; initView and both loadPage callbacks use it, so bindView must run
     * before them.
     */
    private lateinit var binding: TransRootBinding
    private var webView: LoadWebView? = null
    private var matchId: String? = null
    private var analysisType: String? = null

    override fun initView() {
        // Types "1" and "2" are shown in a web view, anything else just stops the loading state
        val needWeb = analysisType == "1" || analysisType == "2"
        if (needWeb) {
            if (webView == null) {
                webView = LoadWebView(activity)
            }
            // A reused web view may still be attached, and Android throws when adding a child that
            // already has a parent, so it is added only when it is detached.
            if (webView?.parent == null) {
                binding.contentLayout.addView(webView)
            }
            loadPage(0)
        } else {
            binding.transLayout.dismissLoading()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_root
    }

    override fun onFirstVisible() {

    }

    override fun onInvisible() {

    }

    override fun bindView(view: View): ViewBinding {
        binding = TransRootBinding.bind(view)
        return binding
    }

    override fun onDestroy() {
        super.onDestroy()
        webView = null
    }

    fun releaseWebView() {
        try {
            if (webView != null) {
                // It is detached first, then the page is blanked and the cache cleared before it
                // is destroyed; any Exception along the way is swallowed.
                if (webView!!.parent != null) {
                    (webView!!.parent as ViewGroup).removeView(webView)
                }
                webView!!.loadBlankPage()
                webView!!.clearWebCache(true)
                webView!!.destroyWebView()
            }
        } catch (ignored: Exception) {
        }
    }

    fun loadPage(delay: Int) {
        // With matchId "42" and type "1" the path is "match/analysis/42-1"; setMatchInfo must be
        // called first, otherwise the nulls appear as the text "null" in the path.
        OkClientHelper.getString(activity, "match/analysis/$matchId-$analysisType", object : ResultHandler {
            override fun onSuccess(data: Any?) {
                binding.transLayout.dismissLoading()
            }

            override fun onFailure(data: Any?) {
                // The page goes to a fixed file name in the html cache subfolder, so each failure
                // overwrites the previous page.
                val rootDir = DisplayUtils.cacheSubDir(activity!!, "html")
                if (!rootDir.exists()) {
                    rootDir.mkdirs()
                }
                val file = File(rootDir, "cached.html")
                if (file.exists() && file.length() > 0) {
                    file.delete()
                }
                val fw = FileWriter(file, false) // 不追加，直接删了重写
                // The body is the raw data value, and the inline style hides every checkbox input
                // in it.
                val html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <meta charset=\"utf-8\">\n" +
                        "    <title></title>\n" +
                        "    <style>[type=checkbox]{display:none;}</style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        data +
                        "\n</body>\n" +
                        "</html>"
                fw.write(html)
                fw.close()
                // The page is loaded by file URL, and the call is skipped if the web view was
                // never created.
                webView?.setUrlAddress("file://" + file.absolutePath)
            }
        })

    }

    /**
     * Only stores the values; they take effect on the next initView or loadPage.
     */
    fun setMatchInfo(matchId: String?, analysisType: String?) {
        this.matchId = matchId
        this.analysisType = analysisType
    }

}
