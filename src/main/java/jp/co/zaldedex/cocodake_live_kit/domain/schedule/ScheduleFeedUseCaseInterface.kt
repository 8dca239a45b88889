/*
 * Declares asynchronous fetches for schedule feeds and single schedules. Each fetch reports
 * through a completion lambda that takes a Kotlin Result. That Result holds a ScheduleFeed, a
 * RequestFeed, or a single ScheduleItem. Several fetches take an isRefresh flag, a user id or a
 * category as extra input.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

/**
 * category is nullable in fetchReservedFeed, fetchWinningFeed and fetchInterestFeed, but it is
 * required in fetchTodayFeed and fetchOthersFeed. fetchRequestFeed is the only fetch that yields a
 * RequestFeed. fetchSchedule is the only fetch that yields a single item.
 */
interface ScheduleFeedUseCaseInterface {
    /**
     * スケジュールフィードの取得
     *
     */
    fun fetchScheduleFeed(isRefresh: Boolean, completion: (Result<ScheduleFeed>) -> Unit)
    /**
     * Overload that takes a user id in place of the refresh flag and delivers the same
     * ScheduleFeed result type.
     */
    fun fetchScheduleFeed(userId: Int, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * 本日のスケジュール
     *
     */
    fun fetchTodayFeed(category: Int, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * すでに予約済のスケジュールのフィード
     *
     */
    fun fetchReservedFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * 自分がリクエストを送ったスケジュールのフィード
     *
     */
    fun fetchRequestFeed(completion: (Result<RequestFeed>) -> Unit)

    /**
     * 自分が当選・抽選中のスケジュールのフィード
     *
     */
    fun fetchWinningFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * 自分が気になるを入れたスケジュールのフィード
     *
     */
    fun fetchInterestFeed(category: Int?, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * ライブスケジュールログを取得
     */
    fun fetchScheduleLog(isRefresh: Boolean, userId: Int, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * 他の人のスケジュールを取得
     */
    fun fetchOthersFeed(isRefresh: Boolean, category: Int, completion: (Result<ScheduleFeed>) -> Unit)

    /**
     * スケジュールの取得
     *
     */
    fun fetchSchedule(manageId: Int, completion: (Result<ScheduleItem>) -> Unit)
}
