package com.daldeLia.telegram.module

/**
 * The five home tabs MainActivity.switchFragment can show.
 */
enum class TypeFragment {
    Recent, Chat, Live, Me, Recommend
}
