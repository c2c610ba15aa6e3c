package com.daldeLia.telegram.module.ballInfo

/** The tab pages of BallInfoActivity. */
enum class BallType {
    Room, Match, Odds, Anchor, Live, Analyst
}
