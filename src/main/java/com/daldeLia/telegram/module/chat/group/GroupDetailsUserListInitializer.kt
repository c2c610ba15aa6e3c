/*
 * Returns a new, empty ExtUserBean list on each call, for use as a lazy initializer.
 */
package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.entity.user.ExtUserBean

internal object GroupDetailsUserListInitializer : Function0<ArrayList<ExtUserBean>> {
    override fun invoke(): ArrayList<ExtUserBean> {
        return ArrayList()
    }
}
