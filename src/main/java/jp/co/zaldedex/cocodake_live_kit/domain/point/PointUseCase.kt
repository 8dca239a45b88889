/*
 * Sends the point repository requests for booking a live, buying a video and reading idol and fan
 * point histories, passing each result through its translator to the caller's completion. Two busy
 * flags gate the calls: booking and buying share one, and the two history fetches share the other.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.point

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.data.point.PointRepository

class PointUseCase : PointUseCaseInterface {
    private val repository : PointRepository = PointRepository()

    /**
     * Shared by both history fetches, so while one is pending a call to either returns at once and
     * its completion is never invoked.
     */
    private var fetchInProgress: Boolean = false
    /**
     * Shared by bookingLive and buyVideo, so a pending booking also blocks a purchase, and the
     * reverse.
     */
    private var loadInProgress: Boolean = false
    /**
     * Next fan-history page to request; it starts at 1 and advances only after a successful fan
     * fetch.
     */
    private var currentPage: Int = 1

    override fun bookingLive(manageId: Int, completion: (Result<BookingLive>) -> Unit) {
        if (loadInProgress) return

        // Without a current authentication token nothing is sent, the flag stays false and the
        // completion is not called.
        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true

            // The flag is cleared before the completion runs, so the completion may start another
            // request.
            repository.bookingLive(token, manageId) { it ->
                loadInProgress = false

                when (it.isSuccess) {
                    true -> {
                        val bookingLive : BookingLive = it.getOrThrow().let {
                            BookingLiveTranslator.translate(it)
                        }

                        completion(Result.success(bookingLive))
                    }
                    false -> {
                        // A failed Result carries an exception, which is forwarded unchanged.
                        completion(Result.failure(it.exceptionOrNull()!!))
                    }
                }
            }
        }
    }

    override fun buyVideo(liveId: Int, completion: (Result<BuyVideo>) -> Unit) {
        if (loadInProgress) return

        AccessToken.current?.authenticationToken?.let { token ->
            loadInProgress = true

            repository.buyVideo(token, liveId) {
                loadInProgress = false

                when (it.isSuccess) {
                    true -> {
                        val buyVideo : BuyVideo = it.getOrThrow().let {
                            BuyVideoTranslator.translate(it)
                        }

                        completion(Result.success(buyVideo))
                    }
                    false -> {
                        completion(Result.failure(it.exceptionOrNull()!!))
                    }
                }
            }
        }
    }

    override fun fetchPointFeedIdol(completion: (Result<PointHistoryIdol>) -> Unit) {
        if (fetchInProgress) return

        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true

            repository.fetchPointFeedIdol(token) { it ->
                fetchInProgress = false

                when (it.isSuccess) {
                    true -> {
                        val history : PointHistoryIdol = it.getOrThrow().let {
                            PointHistoryIdolTranslator.translate(it)
                        }

                        completion(Result.success(history))
                    }
                    false -> {
                        completion(Result.failure(it.exceptionOrNull()!!))
                    }
                }
            }
        }
    }

    override fun fetchPointFeedForFan(isRefresh: Boolean, completion: (Result<PointHistoryFan>) -> Unit) {
        if (fetchInProgress) return

        AccessToken.current?.authenticationToken?.let { token ->
            fetchInProgress = true

            // A refresh restarts paging at 1 before the request, whatever page was reached.
            if (isRefresh) {
                currentPage = 1
            }

            repository.fetchPointFeedForFan(token, currentPage) { it ->
                fetchInProgress = false

                when (it.isSuccess) {
                    true -> {
                        // Because the page advances only on success, a retry after a failure asks
                        // for the same page. For example, after pages 1 and 2 load, currentPage is
                        // 3; a refresh sends page 1 and then leaves 2.
                        currentPage++

                        val history : PointHistoryFan = it.getOrThrow().let {
                            PointHistoryFanTranslator.translate(it)
                        }

                        completion(Result.success(history))
                    }
                    false -> {
                        completion(Result.failure(it.exceptionOrNull()!!))
                    }
                }
            }
        }
    }
}
