/*
 * Declares callback-style point calls: a paged fan history, an idol history, buying a video by
 * live ID and booking a live by manage ID, each reporting a Result.
 */
package jp.co.zaldedex.cocodake_live_kit.data.point

interface PointRepositoryInterface {
    fun fetchPointFeedForFan(
        token: String,
        page: Int,
        completion: (Result<PointHistoryFanEntity>) -> Unit
    )
    fun fetchPointFeedIdol(token: String, completion: (Result<PointHistoryIdolEntity>) -> Unit)
    fun buyVideo(token: String, liveId: Int, completion: (Result<BuyVideoEntity>) -> Unit)
    fun bookingLive(token: String, manageId: Int, completion: (Result<BookingLiveEntity>) -> Unit)
}
