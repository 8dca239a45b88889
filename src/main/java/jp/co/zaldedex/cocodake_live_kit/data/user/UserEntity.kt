package jp.co.zaldedex.cocodake_live_kit.data.user

/**
 * ユーザー詳細
 */
data class UserEntity (
    /**
     * プロファイル
     */
    val profile: ProfileEntity,
    /**
     * ブロック中
     */
    val blockFlag: Boolean?,
    /**
     * 通報種類およびメモ
     */
    val notes: String?,
    /**
     * ポイント
     */
    val point: Int?,
    /**
     * フォロワー数
     */
    val followerCount: Int?,
    /**
     * プッシュ通知許可
     */
    val noticeFlag: Boolean?,
    /**
     * お知らせ通知の集計期間種類
     */
    val basisTime: Int?,
    /**
     * 住所未入力
     */
    val addressFlag: Boolean?,
    /**
     * 個別通知の登録有無
     */
    val subscriptionFlag: Boolean?,
    /**
     * プラットフォームコード
     */
    val platformCode: Int?,
    /**
     * 新着通知許可
     */
    val newArrivalsFlag: Boolean?,
    /**
     * 登録済みメールアドレス
     */
    val email: String?,
    /**
     * インタラクティブ許可
     */
    val interactiveFlag: Boolean?,
    /**
     * 動画配信の制限有無
     */
    val limitFlag: Boolean?,
    /**
     * サービススタッフ
     */
    val staffFlag: Boolean?,
)
