package jp.co.zaldedex.cocodake_live_kit.data.schedule

import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFetchType

/**
 * Read-only schedule feeds. Optional filters default to null, and a null filter is left out of the
 * request entirely rather than sent empty. fetchScheduleLog takes lastTime and lastId, which are
 * sent only when given, while its userId is mandatory. Every method reports through completion
 * with a Result.
 */
interface ScheduleFeedRepositoryInterface {

    /**
     * 生配信/アーカイブスケジュールフィード取得
     *
     * @param token アクセストークン
     * @param page ページ
     * @param type 取得するスケジュールの種類
     * @param category ジャンルフィルタ
     * @param userId [type]によっては必須
     * @param manageId [type]によっては必須
     * @param completion 完了時コールバック
     */
    fun fetchScheduleFeed(
        token: String,
        page: Int? = null,
        type: ScheduleFetchType? = null,
        category: Int? = null,
        userId: Int? = null,
        manageId: Int? = null,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    )

    /**
     * スケジュールログ取得
     *
     * @param token アクセストークン
     * @param lastTime 最後の生配信開始時刻
     * @param lastId 最後のスケジュールID
     * @param userId ユーザーID（必須）
     * @param completion 完了時コールバック
     */
    fun fetchScheduleLog(
        token: String,
        lastTime: String? = null,
        lastId: Int? = null,
        userId: Int,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    )

    /**
     * 予約セミナー取得
     *
     * @param token アクセストークン
     * @param category ジャンルフィルタ
     * @param completion 完了時コールバック
     */
    fun fetchReservedFeed(
        token: String,
        category: Int? = null,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    )

    /**
     * 注力予定後取得
     *
     * @param token アクセストークン
     * @param category ジャンルフィルタ
     * @param completion 完了時コールバック
     */
    fun fetchInterestFeed(
        token: String,
        category: Int? = null,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    )

    /**
     * 当選予定後
     *
     * @param token アクセストークン
     * @param category ジャンルフィルタ
     * @param completion 完了時コールバック
     */
    fun fetchWinningFeed(
        token: String,
        category: Int? = null,
        completion: (Result<ScheduleFeedEntity>) -> Unit
    )

    /**
     * 注力射場依頼配信及び、プレミアムライブ配信依頼
     *
     * @param token アクセストークン
     * @param completion 完了時コールバック
     */
    fun fetchRequestFeed(
        token: String,
        completion: (Result<RequestFeedEntity>) -> Unit
    )
}
