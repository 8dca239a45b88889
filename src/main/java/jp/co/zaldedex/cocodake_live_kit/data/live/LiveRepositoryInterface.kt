/*
 * Declares the live feature's remote operations as callback calls: each method takes a token and
 * its own arguments, returns nothing, and hands its outcome to a completion function as a Kotlin
 * Result holding either an entity or a failure. Operations with no specific payload share
 * ResultEntity.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.PhotoType
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

interface LiveRepositoryInterface {

    fun auth(
        token: String,
        manageId: Int,
        code: String,
        deviceId: String,
        completion: (Result<LimitedAuthEntity>) -> Unit
    )

    fun apply(token: String, manageId: Int, completion: (Result<ResultEntity>) -> Unit)

    fun fetchToken(token: String, liveId: Int, completion: (Result<LiveTokenEntity>) -> Unit)

    fun fetchPresentList(token: String, completion: (Result<PresentListEntity>) -> Unit)

    fun fetchBookingFeed(
        token: String,
        manageId: Int,
        completion: (Result<BookingFeedEntity>) -> Unit
    )

    /**
     * Both lastTime and userId are nullable, so an implementation must accept calls that supply
     * neither.
     */
    fun fetchLiveFeed(
        token: String,
        lastTime: String?,
        userId: Int?,
        completion: (Result<LiveFeedEntity>) -> Unit
    )

    fun fetchLiveRanking(
        token: String,
        page: Int?,
        category: Int?,
        completion: (Result<LiveRankingEntity>) -> Unit
    )

    fun addInterest(token: String, manageId: Int, completion: (Result<ResultEntity>) -> Unit)

    fun fetchGoodsList(token: String, liveManageId: Int, completion: (Result<GoodsListEntity>) -> Unit)

    fun buyTwoShotShooting(
        token: String,
        type: SubtractionType,
        id: Int,
        completion: (Result<ResultEntity>) -> Unit
    )

    fun startBroadcast(token: String, manageId: Int, completion: (Result<BroadcastEntity>) -> Unit)

    fun fetchAudienceStream(
        token: String,
        manageId: Int,
        deviceId: String,
        completion: (Result<AudienceStreamEntity>) -> Unit
    )

    fun errorLog(token: String, message: String, completion: (Result<ResultEntity>) -> Unit)

    /**
     * The image is a nullable File, so an implementation must accept a call that comes with no
     * file attached.
     */
    fun registerPhoto(
        token: String,
        liveId: Int,
        type: PhotoType,
        image: File?,
        completion: (Result<ResultEntity>) -> Unit
    )

    /**
     * The timeStamp here is a Long, while each returned RecordViewingItemEntity carries a Double
     * timeStamp, so comparing the two needs a conversion.
     */
    fun fetchSocketData(
        token: String,
        liveId: Int,
        timeStamp: Long,
        isRefresh: Boolean,
        completion: (Result<RecordViewingEntity>) -> Unit
    )
}
