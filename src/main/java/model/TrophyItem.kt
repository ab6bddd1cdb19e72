package model

/** One row of the trophy table: trophy id, progress achieved, amount requested, last update. */
class TrophyItem(
    @JvmField val id: Int,
    @JvmField val achieved: Int,
    @JvmField val request: Int,
    @JvmField val updateTime: Long
)
