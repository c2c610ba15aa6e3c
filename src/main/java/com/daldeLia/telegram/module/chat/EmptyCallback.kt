/*
 * ResultHandler that ignores both callbacks, for requests whose reply needs no handling.
 */
package com.daldeLia.telegram.module.chat

import app.network.ResultHandler

class EmptyCallback : ResultHandler {
    override fun onSuccess(result: Any) {}

    override fun onFailure(result: Any) {}
}
