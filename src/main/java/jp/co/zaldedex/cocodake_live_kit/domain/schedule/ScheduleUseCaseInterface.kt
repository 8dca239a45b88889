package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.LiveType

/**
 * スケジュール周りのUseCase.
 */
interface ScheduleUseCaseInterface {
    /**
     * スケジュールを登録します.
     *
     * @param liveType \~japanese ライブタイプ \~english live type
     * @param title \~japanese タイトル \~english title
     * @param startTime \~japanese 開始日時 \~english startTime
     * @param endTime \~japanese 終了時間 \~english endTime
     * @param numberSeats \~japanese 選択できる座席の数 \~english numberSeats Number of seats that can be selected
     * @param videoFlag \~japanese 映像許可フラグ（nullableだが、リクエスト時にはnullを渡さないようにしてください） \~english videoFlag (It can be null, but do not pass null at request time)
     * @param audioFlag \~japanese 音声許可フラグ（nullableだが、リクエスト時にはnullを渡さないようにしてください） \~english audioFlag (It can be null, but do not pass null at request time)
     * @param file \~japanese アップロードするファイルオブジェクト \~english File object to upload
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun registerSchedule(
        liveType: LiveType,
        title: String,
        startTime: String,
        endTime: Int,
        numberSeats: Int,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        file: File?,
        completion: (Result<RegisterSchedule>) -> Unit
    )

    /**
     * スケジュールを編集します.
     *
     * @param manageId \~japanese 管理ID \~english manage Id
     * @param liveType \~japanese ライブタイプ \~english live type
     * @param title \~japanese タイトル \~english title
     * @param startTime \~japanese 開始日時 \~english startTime
     * @param endTime \~japanese 終了時間 \~english endTime
     * @param numberSeats \~japanese 選択できる座席の数 \~english numberSeats Number of seats that can be selected
     * @param videoFlag \~japanese 映像許可フラグ \~english videoFlag
     * @param audioFlag \~japanese 音声許可フラグ \~english audioFlag
     * @param file \~japanese アップロードするファイルオブジェクト \~english File object to upload
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun editSchedule(
        manageId: Int,
        liveType: LiveType?,
        title: String?,
        startTime: String?,
        endTime: Int?,
        numberSeats: Int?,
        videoFlag: Boolean?,
        audioFlag: Boolean?,
        file: File?,
        completion: (Result<EditSchedule>) -> Unit
    )

    /**
     * スケジュールを削除します.
     *
     * @param manageId \~japanese 削除対象の管理ID \~english deleteTarget manage Id
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun deleteSchedule(manageId: Int, deleteFlag: Boolean?, completion: (Result<EditSchedule>) -> Unit)

    /**
     * リクエストを送信します.
     *
     * @param liveType \~japanese LiveType \~english liveType
     * @param userId \~japanese 送信先ユーザのID \~english user Id
     * @param startTime \~japanese 開始時刻 \~english startTime
     * @param completion \~japanese 完了時のハンドラ \~english completion  handler
     */
    fun request(liveType: LiveType, userId: Int, startTime: String, completion: (Result<Unit>) -> Unit)
}
