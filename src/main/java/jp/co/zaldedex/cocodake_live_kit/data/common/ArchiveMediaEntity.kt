package jp.co.zaldedex.cocodake_live_kit.data.common

/**
 * アーカイブ情報
 */
data class ArchiveMediaEntity(
    /** ユーザータイプ(
     1: ライブ作成ユーザー・保存済み編集済み映像
     2: ライブ作成ユーザー・保存済み未編集映像
     3: 閲覧ユーザー・保存済み編集済み映像
     4: 閲覧ユーザー・保存済み未編集映像
     5: 閲覧ユーザー・キャッシュ済み)
     */
    val userType: Int,

    /** [String] アーカイブ映像URL */
    val url: String,

    /** [String] CloudFront Key ID */
    val cloudFrontKey: String
)
