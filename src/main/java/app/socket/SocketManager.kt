package app.socket

import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One websocket to [url], opened on creation: frames go to [listener] (onStart on open, onMessage
 * per text frame, onStop when closed or failed).
 */
abstract class SocketManager(private val url: String, private var listener: LiveSocketListener?) {
    private var socket: WebSocket? = null

    init {
        open()
    }

    private fun open() {
        val request = Request.Builder().url(url).build()
        socket = OkClientHelper.socketClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (webSocket == socket) listener?.onStart()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (webSocket == socket) listener?.onMessage(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket == socket) listener?.onStop()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket == socket) listener?.onStop()
            }
        })
    }

    /** Closes the connection; the listener hears onStop. */
    fun stop() {
        socket?.close(1000, null)
    }

    /**
     * Closes the connection for good and detaches the listener, which hears onStop first when
     * [notify] is true; [cancel] drops the connection at once instead of closing it politely.
     */
    fun close(notify: Boolean, cancel: Boolean = false) {
        if (notify) listener?.onStop()
        listener = null
        if (cancel) socket?.cancel() else socket?.close(1000, null)
        socket = null
    }
}
