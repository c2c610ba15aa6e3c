package app.socket

/** Events of a LiveSocket, delivered on the socket's thread. */
interface LiveSocketListener {
    fun onStart()

    fun onStop()

    fun onMessage(msg: String)
}
