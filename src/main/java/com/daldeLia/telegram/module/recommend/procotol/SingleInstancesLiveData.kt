/*
 * Holds one shared, lazily created set of live entries, splitting them by their type string into
 * three lists on each updateList call, which getListByType then serves.
 */
package com.daldeLia.telegram.module.recommend.procotol

import com.daldeLia.telegram.entity.LiveDetailsBean

class SingleInstancesLiveData private constructor() {
    private var currentType = 0
    private lateinit var liveList:List<LiveDetailsBean>
    val footData:ArrayList<LiveDetailsBean> by lazy { ArrayList() }
    val basketData:ArrayList<LiveDetailsBean> by lazy { ArrayList() }
    val otherData:ArrayList<LiveDetailsBean> by lazy { ArrayList() }

    /**
     * The three lists are cleared before refilling, so each call replaces rather than appends; for
     * example, types "1", "2" and "9" put one entry in each list.
     */
    fun updateList(list:List<LiveDetailsBean>,type:Int){
        currentType =type
        liveList = list
        footData.clear()
        basketData.clear()
        otherData.clear()
        if (list.isNotEmpty()){
            // "1" = football, "2" = basketball, anything else goes to the other list
            for (item in list) {
                when (item.type) {
                    "1" -> footData.add(item)
                    "2" -> basketData.add(item)
                    else -> otherData.add(item)
                }
            }
        }

    }
    /**
     * Any type other than 1 to 3 returns the whole last list, which throws if updateList has never
     * run.
     */
    fun getListByType(type:Int):List<LiveDetailsBean> = when(type){
        1 -> footData
        2 -> basketData
        3 -> otherData
        else -> liveList
    }
    /**
     * Returns the type passed to the last updateList call, or 0 before any call.
     */
    fun getType():Int = currentType

    companion object{
        val instance by lazy { SingleInstancesLiveData() }
    }
}
