package com.daldeLia.telegram.core.adapter

/**
 * Footer state of a load-more list (LoadMoreAdapter.setLoadState).
 */
enum class ELoadState {
    EMPTY, GONE, LOADING, NULLDATA, READY
}
