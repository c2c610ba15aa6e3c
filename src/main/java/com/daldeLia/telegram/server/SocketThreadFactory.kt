/*
 * A factory function that creates a new SocketThread on each call.
 */
package com.daldeLia.telegram.server

internal object SocketThreadFactory : () -> SocketThread {
    override fun invoke() = SocketThread()
}
