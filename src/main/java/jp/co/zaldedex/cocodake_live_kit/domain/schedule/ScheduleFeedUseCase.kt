/*
 * Fetches the schedule feeds and the request feed for the signed-in user through
 * ScheduleFeedRepository, and turns the raw results into domain feeds with ScheduleFeedTranslator
 * or RequestFeedTranslator. Each fetch first checks its own loading flag and the current access
 * token. If either check fails, it returns without ever calling completion. Otherwise it sets the
 * flag and calls the repository, and the callback clears the flag before the translated result or
 * the error reaches completion. Page counters and the log cursor live in this instance across
 * calls; refresh calls reset them, and success callbacks advance them.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Application
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleFeedRepository

class ScheduleFeedUseCase : ScheduleFeedUseCaseInterface {

    /**
     * The repository is built by this instance and not passed in, so each use case object owns its
     * own repository.
     */
    private val repository = ScheduleFeedRepository()

    /**
     * While this is true, any new fetchTodayFeed call is dropped, and the caller's completion for
     * that call is never invoked.
     */
    private var isLoadingToday = false

    private var isLoadingOthers = false

    /**
     * This one flag guards doFetchScheduleFeed, so the three public methods built on it block one
     * another while any of them is in flight.
     */
    private var isLoadingSchedule = false

    private var isLoadingLog = false

    private var isLoadingReserved = false

    private var isLoadingInterest = false

    private var isLoadingWinning = false

    private var isLoadingRequest = false

    /**
     * This is the next page the paging fetchScheduleFeed asks for. A refresh asks for page 1 and a
     * success raises it to 2, so the next non-refresh call asks for page 2. The userId and
     * manageId variants reset it to 1 but never raise it.
     */
    private var schedulePage = 1

    /**
     * This is the next page for fetchOthersFeed. A refresh sets it to 1, and only a successful
     * response moves it forward.
     */
    private var othersPage = 1

    /**
     * Together with logLastId, this forms the paging cursor for fetchScheduleLog, taken from the
     * last item of the latest page. Both are null on the first call and after a refresh.
     */
    private var logLastTime: String? = null

    private var logLastId: Int? = null

    override fun fetchTodayFeed(category: Int, completion: (Result<ScheduleFeed>) -> Unit) {
        // A dropped call returns before touching the token or the flag, so the request already in
        // flight keeps running.
        if (isLoadingToday) return
        // With no signed-in token, the method returns before the flag is set, so a later call can
        // still try again.
        val token = AccessToken.current?.authenticationToken ?: return
        // The flag is set before the request and cleared first thing in the callback. This lets a
        // completion handler start the next fetch straight away.
        isLoadingToday = true
        repository.fetchScheduleFeed(
            token = token,
            type = ScheduleFetchType.TODAY,
            category = category
        ) { result ->
            isLoadingToday = false
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    override fun fetchOthersFeed(isRefresh: Boolean, category: Int, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingOthers) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingOthers = true
        // The reset happens before othersPage is read into the request, so a refresh always asks
        // for page 1.
        if (isRefresh) {
            othersPage = 1
        }
        repository.fetchScheduleFeed(
            token = token,
            page = othersPage,
            type = ScheduleFetchType.OTHERS,
            category = category
        ) { result ->
            isLoadingOthers = false
            // Only success moves the page forward, so a retry after a failure asks for the same
            // page again. An empty but successful page still moves it forward.
            result.fold(
                onSuccess = {
                    othersPage++
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    /**
     * This paging entry point moves schedulePage forward itself, because the shared helper leaves
     * the counter alone.
     */
    override fun fetchScheduleFeed(isRefresh: Boolean, completion: (Result<ScheduleFeed>) -> Unit) {
        doFetchScheduleFeed(
            isRefresh = isRefresh,
            userId = null,
            manageId = null
        ) { result ->
            result.fold(
                onSuccess = {
                    schedulePage++
                    completion(Result.success(it))
                },
                onFailure = {
                    completion(Result.failure(it as APIError))
                }
            )
        }
    }

    /**
     * This always asks for page 1 of the feed filtered by userId, and it passes the helper's
     * result straight through.
     */
    override fun fetchScheduleFeed(userId: Int, completion: (Result<ScheduleFeed>) -> Unit) {
        doFetchScheduleFeed(
            isRefresh = true,
            userId = userId,
            manageId = null,
            completion = completion
        )
    }

    /**
     * This fetches with manageId as a filter and keeps only the first item of the returned feed.
     */
    override fun fetchSchedule(manageId: Int, completion: (Result<ScheduleItem>) -> Unit) {
        doFetchScheduleFeed(
            isRefresh = true,
            userId = null,
            manageId = manageId
        ) { result ->
            result.fold(
                onSuccess = {
                    // An empty feed (the live is gone) is passed on as NO_DATA
                    completion(it.items.firstOrNull()?.let { item -> Result.success(item) }
                        ?: Result.failure(APIError(APIErrorCode.NO_DATA.rawValue, Application.appContext.getString(R.string.empty_data_title_schedule))))
                },
                onFailure = {
                    completion(Result.failure(it as APIError))
                }
            )
        }

    }

    /**
     * All schedule variants share this helper, so it holds the isLoadingSchedule guard and the
     * page reset. Moving the counter forward is left to each caller.
     */
    private fun doFetchScheduleFeed(isRefresh: Boolean, userId: Int? = null, manageId: Int? = null, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingSchedule) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingSchedule = true
        if (isRefresh) {
            schedulePage = 1
        }
        repository.fetchScheduleFeed(
            token = token,
            page = schedulePage,
            userId = userId,
            manageId = manageId
        ) { result ->
            isLoadingSchedule = false
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }
    
    /**
     * The log pages by a (startTime, id) cursor instead of a page number. A refresh clears both
     * fields, so the request goes out with no cursor.
     */
    override fun fetchScheduleLog(isRefresh: Boolean, userId: Int, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingLog) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingLog = true
        if (isRefresh) {
            logLastTime = null
            logLastId = null
        }
        repository.fetchScheduleLog(
            token = token,
            lastTime = logLastTime,
            lastId = logLastId,
            userId = userId
        ) { result ->
            isLoadingLog = false
            // An empty page leaves both cursor fields as they were, so the next non-refresh call
            // asks with the same cursor.
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    feed.items.lastOrNull()?.let { last ->
                        logLastTime = last.startTime
                        // The id is stored together with startTime, so items that share a start
                        // time can still be told apart when the next page is requested.
                        logLastId = last.id
                    }
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    /**
     * This is a single, non-paged fetch. A null category is passed to the repository as it is.
     */
    override fun fetchReservedFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingReserved) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingReserved = true
        repository.fetchReservedFeed(
            token = token,
            category = category
        ) { result ->
            isLoadingReserved = false
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    /**
     * This works like fetchReservedFeed, but it has its own flag, so a reserved fetch and an
     * interest fetch can run at the same time.
     */
    override fun fetchInterestFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingInterest) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingInterest = true
        repository.fetchInterestFeed(
            token = token,
            category = category
        ) { result ->
            isLoadingInterest = false
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    /**
     * This works the same way for the winning feed, with its own isLoadingWinning guard.
     */
    override fun fetchWinningFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit) {
        if (isLoadingWinning) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingWinning = true
        repository.fetchWinningFeed(
            token = token,
            category = category
        ) { result ->
            isLoadingWinning = false
            result.fold(
                onSuccess = {
                    val feed = ScheduleFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

    /**
     * This is the only fetch that yields a RequestFeed, using RequestFeedTranslator. It takes no
     * category or paging input.
     */
    override fun fetchRequestFeed(completion: (Result<RequestFeed>) -> Unit) {
        if (isLoadingRequest) return
        val token = AccessToken.current?.authenticationToken ?: return
        isLoadingRequest = true
        repository.fetchRequestFeed(
            token = token
        ) { result ->
            isLoadingRequest = false
            result.fold(
                onSuccess = {
                    val feed = RequestFeedTranslator.translate(it)
                    completion(Result.success(feed))
                },
                onFailure = {
                    completion(Result.failure(it))
                }
            )
        }
    }

}
