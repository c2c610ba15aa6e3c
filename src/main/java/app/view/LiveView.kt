package app.view

import com.daldeLia.telegram.entity.FootBallLiveData
import com.daldeLia.telegram.entity.SocketOddsData
import org.json.JSONObject

/** What LivePresenter hands on from the match socket (BallInfoActivity). */
interface LiveView {
    fun onConnected()

    fun onOdds(data: SocketOddsData)

    fun onLiveData(data: FootBallLiveData.TLiveData)

    /** [type] 1 football technicals, 2 basketball technicals, 0 a matches update. */
    fun updateData(json: JSONObject, type: Int = 0)

    fun onStateChanged(state: Int)
}
