/*
 * Keeps one shared set of live match data and splits it by tournament type into football,
 * basketball and other lists. updateMatches clears the three lists, stores the incoming list as
 * matches, then fills each list with one entity per date holding only that type's beans. Every
 * caller shares one lazily built instance, and the getters return the backing lists themselves, so
 * changes made through them are seen by all readers.
 */
package com.daldeLia.telegram.module.live.procotol

import com.daldeLia.telegram.entity.live.LiveListData

class SingletonLiveData private constructor() {
    var matches: List<LiveListData.LiveMatchEntity>? = null

    private val football = ArrayList<LiveListData.LiveMatchEntity>()



    private val basket = ArrayList<LiveListData.LiveMatchEntity>()


    private val other = ArrayList<LiveListData.LiveMatchEntity>()


    fun getBasket(): ArrayList<LiveListData.LiveMatchEntity> {
        return basket
    }

    fun getListByType(position: Int): List<LiveListData.LiveMatchEntity>? {


        // Position 0 gives the unsplit matches, which stay null until the first update; 1 gives
        // football, 2 basketball, and any other value, negative ones included, the other list.
        return when (position) {
            0 -> {
               matches
            }
            1 -> {
               getFootball()
            }
            2 -> {
                getBasket()
            }
            else -> {
                getOther()
            }
        }

    }


    fun getFootball(): ArrayList<LiveListData.LiveMatchEntity> {


        return football

    }

    fun getOther(): ArrayList<LiveListData.LiveMatchEntity> {
        return other
    }

    fun getOtherCount(): Int {
        if (getOther().isEmpty()) {
            return 0
        }

        // Counts beans, not dates: two date entities holding 3 and 0 other beans give 3, and a
        // null inner list counts as 0.
        return getOther().map {
            it.list?.size ?: 0
        }.sum()

    }

    companion object {
        /**
         * The instance is built once, on the first getInstance call.
         */
        private val instances by lazy {
            SingletonLiveData()
        }

        fun getInstance(): SingletonLiveData {

            return instances

        }
    }

    fun updateMatches(list: List<LiveListData.LiveMatchEntity>) {

        getFootball().clear()
        getBasket().clear()
        getOther().clone()
        getOther().clear()




        //更新matches
        matches = list
        // Each date adds an entry to all three lists even when its filter keeps nothing, so every
        // list stays index-aligned with matches.
        list?.forEach {
            //按tournament_type过滤("1"是足球，"2"是篮球，其余是其他)

            getFootball().add(LiveListData.LiveMatchEntity(
                    it.date,
                    it.list?.filter {
                        it.tournament_type == "1"
                    } as ArrayList<LiveListData.LiveBean>?
            ))

            getBasket().add(LiveListData.LiveMatchEntity(
                    it.date,
                    it.list?.filter {
                        it.tournament_type == "2"
                    } as ArrayList<LiveListData.LiveBean>?
            ))


            getOther().add(LiveListData.LiveMatchEntity(
                    it.date,
                    it.list?.filter {
                        it.tournament_type != "2" && it.tournament_type != "1"
                    } as ArrayList<LiveListData.LiveBean>?
            ))

        }



    }






}
