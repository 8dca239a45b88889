/*
 * Declares the live-feature operations as asynchronous calls, each reporting a typed Result to a
 * completion callback instead of returning a value. Operations that yield no data use
 * Result<Unit>, so callers only learn success or failure. Most calls are keyed by a live or manage
 * id, and the refresh flags are passed through to the implementation.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.PhotoType
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType

internal interface LiveUseCaseInterface {
    fun fetchPresentList(completion: (Result<PresentList>) -> Unit)
    fun fetchToken(liveId: Int, completion: (Result<LiveToken>) -> Unit)
    fun fetchSocketData(liveId: Int, timeStamp: Long, isRefresh: Boolean, completion: (Result<RecordViewing>) -> Unit)
    fun auth(manageId: Int, code: String, completion: (Result<LimitedAuth>) -> Unit)
    fun registerPhoto(liveId: Int, type: PhotoType, image: File?, completion: (Result<Unit>) -> Unit)
    fun apply(manageId: Int, completion: (Result<Unit>) -> Unit)
    fun addInterest(manageId: Int, completion: (Result<Unit>) -> Unit)
    fun fetchGoodsList(liveManageId: Int, completion: (Result<GoodsList>) -> Unit)
    fun fetchLiveRanking(isRefresh: Boolean, category: Int?, completion: (Result<LiveRanking>) -> Unit)
    /**
     * The userId default of null lives on the interface, so callers can omit it and
     * implementations inherit that default.
     */
    fun fetchLiveFeed(isRefresh: Boolean, userId: Int? = null, completion: (Result<LiveFeed>) -> Unit)
    fun fetchBookingFeed(manageId: Int, completion: (Result<BookingFeed>) -> Unit)
    fun startBroadcast(manageId: Int, completion: (Result<Broadcast>) -> Unit)
    fun fetchAudienceStream(manageId: Int, completion: (Result<AudienceStream>) -> Unit)
    fun errorLog(message: String, completion: (Result<Unit>) -> Unit)
    fun buyTwoShotShooting(type: SubtractionType, id: Int, completion: (Result<Unit>) -> Unit)
}
