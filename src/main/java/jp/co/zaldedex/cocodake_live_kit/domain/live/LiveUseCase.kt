/*
 * Turns each live-streaming call from the screens into one repository request made with the
 * current authentication token. On success it maps the response through the matching translator
 * into a domain model and hands it to the completion as a Result. Every method returns without
 * calling its completion when no token is available. Feed and ranking loads keep paging state in
 * this instance, a time cursor and a page number, and share one in-progress flag, so a second load
 * is dropped while either is pending. Present and goods lists are also stored in
 * SettingsRepository on success, and failures pass on the repository's exception as it is.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.PhotoType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.SubtractionType
import jp.co.zaldedex.cocodake_live_kit.data.live.LiveRepository
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class LiveUseCase : LiveUseCaseInterface {
    /**
     * Each use case instance owns its own repository, so paging state is never shared between
     * instances.
     */
    private val repository = LiveRepository()
    // Paging cursor for the feed: posted time of the last item loaded
    private var currentTime: String? = null
    /**
     * Next ranking page to request, starting at 1. It moves forward only after a successful
     * ranking load.
     */
    private var currentPage: Int = 1
    /**
     * Shared by fetchLiveFeed and fetchLiveRanking, so a pending feed load also blocks a ranking
     * load, and the other way round.
     */
    private var fetchInProgress: Boolean = false

    override fun fetchLiveFeed(isRefresh: Boolean, userId: Int?, completion: (Result<LiveFeed>) -> Unit) {

        // A call made while a load is pending is dropped without calling its completion, so
        // callers get no result for it.
        if (fetchInProgress) return
        val token = AccessToken.current?.authenticationToken ?: return
        fetchInProgress = true
        // Clearing the cursor makes the repository return the first page instead of the page after
        // the last loaded item.
        if (isRefresh) { currentTime = null }

        // The flag is cleared before completion runs, so the completion can start the next page at
        // once.
        repository.fetchLiveFeed(token, currentTime, userId) { result ->
            fetchInProgress = false
            if (result.isSuccess) {
                val liveFeed = result.getOrThrow().let { LiveFeedTranslator.translate(it) }
                // The cursor moves only on success. A failed load keeps it, so the same page is
                // retried. An empty page leaves it as it was.
                liveFeed.items.lastOrNull()?.let { currentTime = it.postedTime }
                completion(Result.success(liveFeed))
            } else {
                // In the failure branch exceptionOrNull always holds the exception, so the
                // non-null assertion keeps the repository's original error.
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Pages by number rather than by time cursor. isRefresh restarts from page 1, and ranking and
     * feed paging do not affect each other.
     */
    override fun fetchLiveRanking(isRefresh: Boolean, category: Int?, completion: (Result<LiveRanking>) -> Unit) {
        if (fetchInProgress) return
        val token = AccessToken.current?.authenticationToken ?: return
        fetchInProgress = true
        if (isRefresh) {
            currentPage = 1
        }
        repository.fetchLiveRanking(token, currentPage, category) { result ->
            fetchInProgress = false
            if (result.isSuccess) {
                // Example: a refresh sets page 1, and success moves it to 2, so the next call
                // without refresh asks for page 2. After a failure the page stays, so the same
                // page is requested again.
                currentPage += 1
                val response = result.getOrThrow()
                val liveRanking = LiveRankingTranslator.translate(response)
                completion(Result.success(liveRanking))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Holds no paging state, so repeated calls each send a new start request for the given
     * manageId.
     */
    override fun startBroadcast(manageId: Int, completion: (Result<Broadcast>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.startBroadcast(token, manageId) { result ->
            if(result.isSuccess) {
                val broadcast = result.getOrThrow().let { BroadcastTranslator.translate(it) }
                completion(Result.success(broadcast))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }
    override fun fetchAudienceStream(manageId: Int, completion: (Result<AudienceStream>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        // A fresh id is made on every call and passed to the repository with the request.
        val requestId = CoreUtility.uniqueId()
        repository.fetchAudienceStream(token, manageId, requestId) { result ->
            if (result.isSuccess) {
                val stream = result.getOrThrow().let { AudienceStreamTranslator.translate(it) }
                completion(Result.success(stream))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * timeStamp and isRefresh go straight to the repository. This class keeps no cursor for socket
     * data.
     */
    override fun fetchSocketData(liveId: Int, timeStamp: Long, isRefresh: Boolean, completion: (Result<RecordViewing>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.fetchSocketData(token, liveId, timeStamp, isRefresh) { result ->
            if (result.isSuccess) {
                val recordViewing = result.getOrThrow().let { RecordViewingTranslator.translate(it) }
                completion(Result.success(recordViewing))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun fetchPresentList(completion: (Result<PresentList>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.fetchPresentList(token) { result ->
            if (result.isSuccess) {
                val presentList = result.getOrThrow().let { PresentListTranslator.translate(it) }
                // The translated list is cached in SettingsRepository before the caller is told,
                // so code run from the completion can already read it there.
                SettingsRepository.presentList = presentList
                completion(Result.success(presentList))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun fetchGoodsList(liveManageId: Int, completion: (Result<GoodsList>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.fetchGoodsList(token, liveManageId) { result ->
            if (result.isSuccess) {
                val goodsList = result.getOrThrow().let { GoodsListTranslator.translate(it) }
                // Each success replaces the cached goods list, even when the call was for a
                // different liveManageId.
                SettingsRepository.goodsList = goodsList
                completion(Result.success(goodsList))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * The image may be null and is passed through as is. The repository's success value is
     * discarded, and callers get only Unit.
     */
    override fun registerPhoto(liveId: Int, type: PhotoType, image: File?, completion: (Result<Unit>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.registerPhoto(token, liveId, type, image) { result ->
            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun fetchBookingFeed(manageId: Int, completion: (Result<BookingFeed>) ->Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.fetchBookingFeed(token, manageId) { result ->
            if (result.isSuccess) {
                val bookingFeed = result.getOrThrow().let { BookingFeedTranslator.translate(it) }
                completion(Result.success(bookingFeed))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun addInterest(manageId: Int, completion: (Result<Unit>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.addInterest(token, manageId) { result ->
            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun auth(manageId: Int, code: String, completion: (Result<LimitedAuth>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        // As with fetchAudienceStream, every auth attempt carries its own newly made request id
        // along with the code.
        val requestId = CoreUtility.uniqueId()
        repository.auth(token, manageId, code, requestId) { result ->
            if (result.isSuccess) {
                val limitedAuth = result.getOrThrow().let { LimitedAuthTranslator.translate(it) }
                completion(Result.success(limitedAuth))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun apply(manageId: Int, completion: (Result<Unit>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.apply(token, manageId) { result ->
            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    override fun fetchToken(liveId: Int, completion: (Result<LiveToken>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.fetchToken(token, liveId) { result ->
            if (result.isSuccess) {
                val model = result.getOrThrow().let { LiveTokenTranslator.translate(it) }
                completion(Result.success(model))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Sending the log needs a token as well, so with no token the message is not sent and
     * completion is not called.
     */
    override fun errorLog(message: String, completion: (Result<Unit>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.errorLog(token, message) { result ->
            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * The purchase type and id go to the repository unchanged. Only success or the repository's
     * exception is reported back.
     */
    override fun buyTwoShotShooting(type: SubtractionType, id: Int, completion: (Result<Unit>) -> Unit) {
        val token = AccessToken.current?.authenticationToken ?: return
        repository.buyTwoShotShooting(token, type, id) { result ->
            if (result.isSuccess) {
                completion(Result.success(Unit))
            } else {
                completion(Result.failure(result.exceptionOrNull()!!))
            }
        }
    }
}
