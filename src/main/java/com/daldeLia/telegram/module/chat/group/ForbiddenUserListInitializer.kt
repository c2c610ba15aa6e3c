package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.entity.user.ExtUserBean

/** Lazily creates the array list backing [GroupForbiddenUserActivity.userList]. */
internal object ForbiddenUserListInitializer : Function0<ArrayList<ExtUserBean>> {
    /**
     * Each call yields a fresh empty list; lazy calls it once.
     */
    override fun invoke(): ArrayList<ExtUserBean> {
        return ArrayList()
    }
}
