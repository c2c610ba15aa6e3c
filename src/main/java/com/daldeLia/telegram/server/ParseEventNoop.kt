/*
 * A (number, text) callback that ignores both arguments.
 */
package com.daldeLia.telegram.server

internal object ParseEventNoop : (Int, String) -> Unit {
    fun onEvent(number: Int, text: String) {}

    override fun invoke(number: Int, text: String) = onEvent(number, text)
}
