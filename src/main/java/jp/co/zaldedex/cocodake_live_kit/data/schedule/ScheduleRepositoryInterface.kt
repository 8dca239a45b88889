package jp.co.zaldedex.cocodake_live_kit.data.schedule

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.data.common.ResultEntity

/**
 * Schedule write operations, each reporting through completion with a Result. The nullable
 * arguments have no defaults here, so callers must pass null explicitly to leave a field out. In
 * editSchedule only token and manageId are always sent.
 */
interface ScheduleRepositoryInterface {

    /**
     * 配信予定追加/アーカイブ追加
     *
     * @param token アクセストークン
     * @param liveType 配信種類
     * @param title タイトル
     * @param startTime 開始時刻
     * @param endTime アーカイブ公開期間(日数)
     * @param numberSeats 座席数
     * @param videoFlag カメラ映像
     * @param audioFlag ライブコメント
     * @param image 画像
     */
    fun registerSchedule(
        token: String,
        liveType: LiveType,
        title: String,
        startTime: String,
        endTime: Int,
        numberSeats: Int,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        image: File?,
        completion: (Result<RegisterScheduleEntity>) -> Unit
    )

    /**
     * スケジュール編集
     *
     * @param token アクセストークン
     * @param manageId 配信ID
     * @param liveType 配信種類
     * @param title タイトル
     * @param startTime 開始時刻
     * @param endTime アーカイブ公開期間(日数)
     * @param numberSeats 座席数
     * @param videoFlag カメラ映像
     * @param audioFlag ライブコメント
     * @param image 画像
     * @param deleteFlag アーカイブ有無
     */
    fun editSchedule(
        token: String,
        manageId: Int,
        liveType: LiveType?,
        title: String?,
        startTime: String?,
        endTime: Int?,
        numberSeats: Int?,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        image: File?,
        deleteFlag: Boolean?,
        completion: (Result<EditScheduleEntity>) -> Unit
    )

    /**
     * 射場依頼
     *
     * @param token アクセストークン
     * @param liveType 配信種類
     * @param userId ユーザーID
     * @param startTime 開始時刻
     */
    fun request(
        token: String,
        liveType: LiveType,
        userId: Int,
        startTime: String,
        completion: (Result<ResultEntity>) -> Unit
    )
}
