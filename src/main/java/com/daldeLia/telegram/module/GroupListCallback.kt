/*
 * Handles the group-list response. Only for code 200, it posts a NamesWithIndex event with index 2
 * and one "group-" plus gid name per group. When the list is null or empty it posts one with null
 * names and index 1, so a non-null empty list posts both events.
 */
package com.daldeLia.telegram.module

import app.event.NamesWithIndex
import app.network.ResultHandler
import com.daldeLia.telegram.entity.group.GroupListData
import org.greenrobot.eventbus.EventBus

class GroupListCallback : ResultHandler {
    override fun onSuccess(result: Any?) {

    }

    override fun onFailure(result: Any?) {
        val groupList: GroupListData = result as GroupListData
        if (groupList.code == 200) {
            groupList.data?.let {
                EventBus.getDefault().post(
                    NamesWithIndex(it.mapNotNull {
                        "group-" + it.gid
                    }.toTypedArray(), 2))
            }

            if (groupList.data == null || groupList.data.isEmpty()) {
                EventBus.getDefault().post(
                    NamesWithIndex(
                        null,
                        1
                    )
                )
            }
        }
    }
}
