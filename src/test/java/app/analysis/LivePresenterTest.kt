package app.analysis

import app.view.LiveView
import com.daldeLia.telegram.entity.FootBallLiveData
import com.daldeLia.telegram.entity.SocketOddsData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The per-match socket job: each socket message reaches the match screen's callback for its type. */
@RunWith(RobolectricTestRunner::class)
class LivePresenterTest {
    @Test
    fun socketMessagesReachTheView() {
        val calls = ArrayList<String>()
        val view = object : LiveView {
            override fun onConnected() { calls.add("connected") }
            override fun onOdds(data: SocketOddsData) { calls.add("odds") }
            override fun onLiveData(data: FootBallLiveData.TLiveData) { calls.add("live") }
            override fun updateData(json: JSONObject, type: Int) { calls.add("data$type:" + json.optInt("home_score")) }
            override fun onStateChanged(state: Int) { calls.add("state$state") }
        }
        val presenter = LivePresenter(RuntimeEnvironment.getApplication(), view)
        presenter.onStart()
        presenter.onMessage("""{"type":"ftechnicals","result":{"home_score":2}}""")
        presenter.onMessage("""{"type":"matches","result":{"home_score":3,"state":-1}}""")
        presenter.onMessage("""{"result":{}}""")
        assertEquals(listOf("connected", "data1:2", "data0:3", "state-1"), calls)
    }
}
