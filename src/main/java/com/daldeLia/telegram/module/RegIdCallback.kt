/*
 * Result handler for the registration-id upload; both callbacks ignore the result.
 */
package com.daldeLia.telegram.module

import app.network.ResultHandler

class RegIdCallback : ResultHandler {
    override fun onSuccess(result: Any?) {
    }

    override fun onFailure(result: Any?) {
    }
}
