/*
 * A factory function that returns a new, empty HashSet<String> on each call.
 */
package com.daldeLia.telegram.server

internal object BindListFactory : () -> HashSet<String> {
    override fun invoke() = hashSetOf<String>()
}
