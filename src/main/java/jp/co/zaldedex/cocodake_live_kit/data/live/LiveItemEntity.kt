/*
 * Models one live broadcast as a data class: its poster's profile, stream URL with optional
 * CloudFront policy, signature and key pair ID, archives, display times, counts, point count and
 * purchase state.
 */
package jp.co.zaldedex.cocodake_live_kit.data.live

import java.util.ArrayList

import jp.co.zaldedex.cocodake_live_kit.data.common.ArchiveMediaEntity
import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity
import jp.co.zaldedex.cocodake_live_kit.data.user.ProfileEntity

/**
 * Only the CloudFront fields, recTime and photo are nullable; liveStatus and liveType stay raw Int
 * codes for callers to interpret.
 */
data class LiveItemEntity(
    /** id */
    val id: Int,
    /** タイトル */
    val title: String,
    /** ユーザ情報 */
    val profile: ProfileEntity,
    /** ライブの状態 */
    val liveStatus: Int, // TODO:Enumでよさそう
    /** 配信URL */
    val url: String,
    /** 配信のキーの指定 */
    val cloudFrontPolicy: String?,
    /** 配信のキーの指定 */
    val cloudFrontSignature: String?,
    /** 配信のキーの指定 */
    val cloudFrontKeyPairId: String?,
    /** 動画の情報 */
    val archives: ArrayList<ArchiveMediaEntity>,
    /** ライブの種類 */
    val liveType: Int, // TODO:Enumでよさそう
    /** 投稿時間表示 */
    val postedTime: String,
    /** 録画時間表示 */
    val recTime: String?,
    /** 視聴者数 */
    val audienceCount: Int,
    /** コメント数 */
    val commentCount: Int,
    /** 購入済みか */
    val purchaseFlag: Boolean,
    /** ポイント数 */
    val point: Int,
    /** メディア */
    val media: MediaEntity,
    /** 写真 */
    val photo: MediaEntity?,
)
