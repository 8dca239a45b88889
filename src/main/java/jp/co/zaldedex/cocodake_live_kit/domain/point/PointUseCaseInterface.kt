/*
 * Point operations, each reporting its outcome as a Result passed to a completion callback.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

interface PointUseCaseInterface {
    fun bookingLive(manageId: Int, completion: (Result<BookingLive>) -> Unit)
    fun buyVideo(liveId: Int, completion: (Result<BuyVideo>) -> Unit)
    fun fetchPointFeedIdol(completion: (Result<PointHistoryIdol>) -> Unit)
    fun fetchPointFeedForFan(isRefresh: Boolean, completion: (Result<PointHistoryFan>) -> Unit)
}
