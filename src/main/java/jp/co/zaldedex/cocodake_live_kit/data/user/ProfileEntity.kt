package jp.co.zaldedex.cocodake_live_kit.data.user

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity

/**
 * プロファイル
 */
data class ProfileEntity(
    /**
     * ユーザーID
     */
    val userId: Int,
    /**
     * ユーザー名
     */
    val name: String,
    /**
     * ユーザーグループ名
     */
    val groupName: String?,
    /**
     * 自己紹介文
     */
    val aboutMe: String?,
    /**
     * フォロー中
     */
    val followFlag: Boolean?,
    /**
     * 共有URL
     */
    val shareUrl: String?,
    /**
     * ユーザーランク順位
     */
    val rank: Int?,
    /**
     * メディア
     */
    val media: MediaEntity,
    /**
     * 背景メディア
     */
    val coverMedia: MediaEntity?
)
