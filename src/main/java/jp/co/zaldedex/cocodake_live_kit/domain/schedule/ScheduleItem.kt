/*
 * Copies a ScheduleItemEntity's fields into a Serializable domain object at construction. The
 * nested profile and media entities are wrapped in their own domain types. Most fields are
 * read-only, but liveStatus, roomId, liveId and commentCount are var, so holders can update them
 * after construction.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * Serializing an item also serializes the Profile and Media objects it holds.
 */
class ScheduleItem(entity: ScheduleItemEntity) : Serializable {
    val id: Int = entity.id
    val title: String = entity.title
    /**
     * A new Profile is built from the nested entity each time an item is constructed.
     */
    val profile: Profile = Profile(entity.profile)
    var liveStatus: Int = entity.liveStatus
    val startTime: String = entity.startTime
    val endTime: String = entity.endTime
    val liveType: Int = entity.liveType
    val liveCategory: Int = entity.liveCategory
    val interestCount: Int = entity.interestCount
    val reserveCount: Int = entity.reserveCount
    val basisTime: Int = entity.basisTime
    val point: Int = entity.point
    val campaignPoint: Int? = entity.campaignPoint
    val reserveStartTime: String = entity.reserveStartTime
    val lotteryStartTime: String? = entity.lotteryStartTime
    val lotteryStatus: Int? = entity.lotteryStatus
    val photoFlag: Boolean = entity.photoFlag
    val paymentType: Int? = entity.paymentType
    val trialFlag: Boolean? = entity.trialFlag
    val premiumFlag: Boolean? = entity.premiumFlag
    val winFlag: Boolean? = entity.winFlag
    val appliedFlag: Boolean? = entity.appliedFlag
    val authFlag: Boolean? = entity.authFlag
    val interestFlag: Boolean? = entity.interestFlag
    val reserveFlag: Boolean? = entity.reserveFlag
    val reservedCount: Int? = entity.reservedCount
    val waitCount: Int? = entity.waitCount
    /**
     * roomId and liveId are both var and nullable, so they can be set or cleared after
     * construction.
     */
    var roomId: String? = entity.roomId
    var liveId: Int? = entity.liveId
    val isSoldOut: Boolean = entity.isSoldOut
    val numberSeats: Int? = entity.numberSeats
    val remainingSeats: Int? = entity.remainingSeats
    var commentCount: Int? = entity.commentCount
    val videoFlag: Boolean? = entity.videoFlag
    val audioFlag: Boolean? = entity.audioFlag
    val twoShotFlag: Boolean? = entity.twoShotFlag
    val twoShotPoint: Int? = entity.twoShotPoint
    /**
     * media is always built. backgroundMedia is built only when the entity's background media is
     * non-null, and otherwise it stays null.
     */
    val media=Media(entity.media)
    val backgroundMedia=entity.backgroundMedia?.let { Media(it) }
}
