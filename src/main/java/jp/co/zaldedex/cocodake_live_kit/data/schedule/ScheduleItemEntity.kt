/*
 * Holds one schedule entry for a live slot as an immutable Kotlin data class. It combines the host
 * ProfileEntity, timing, counts, pricing, per-user flags and MediaEntity images, and equality and
 * copy() cover every constructor field.
 */
package jp.co.zaldedex.cocodake_live_kit.data.schedule

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

/**
 * Times stay as raw Strings and statuses as Int codes, with no parsing or checks here. Nullable
 * fields such as lotteryStartTime, liveId or remainingSeats may be absent, so callers must handle
 * null, while isSoldOut and media are non-null.
 */
data class ScheduleItemEntity(
    val id: Int,
    val title: String,
    val profile: ProfileEntity,
    // ライブステータス
    val liveStatus: Int,
    val startTime: String,
    val endTime: String,
    val liveType: Int,
    val liveCategory: Int,
    val interestCount: Int,
    val reserveCount: Int,
    val basisTime: Int,
    val point: Int,
    val campaignPoint: Int?,
    // ライブ予約受付開始日時
    val reserveStartTime: String,
    // 抽選開始日時
    val lotteryStartTime: String?,
    val lotteryStatus: Int?,
    val photoFlag: Boolean,
    val paymentType: Int?,
    val trialFlag: Boolean?,
    val premiumFlag: Boolean?,
    val winFlag: Boolean?,
    val appliedFlag: Boolean?,
    val authFlag: Boolean?,
    val interestFlag: Boolean?,
    val reserveFlag: Boolean?,
    val reservedCount: Int?,
    // Waitingしている人数
    val waitCount: Int?,
    val roomId: String?,
    // ライブID
    val liveId: Int?,
    // ライブ枠が満員かを表すBoolean
    // true:満員, false:空きあり
    val isSoldOut: Boolean,
    val numberSeats: Int?,
    // 残り席数
    val remainingSeats: Int?,
    // コメント数
    val commentCount: Int?,
    val videoFlag: Boolean?,
    val audioFlag: Boolean?,
    val twoShotFlag: Boolean?,
    val twoShotPoint: Int?,
    val media: MediaEntity,
    // 背景画像
    val backgroundMedia: MediaEntity?
)
