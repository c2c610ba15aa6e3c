package app.socket

import android.content.Context
import app.network.ServerUrls

/**
 * The match socket of one match: [type] "1" football or "2" basketball, [token] the match id.
 * The address (match socket base URL + type/id) is not stated in the code; it is a guess.
 */
class LiveSocket(context: Context, type: String, token: String?, listener: LiveSocketListener) :
    SocketManager("${ServerUrls.wsBackupUrl}$type/$token", listener)
