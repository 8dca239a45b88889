/*
 * Overlay kinds for broadcaster and audience pages, with two flags derived from the entry.
 */
package jp.co.zaldedex.cocodake_live_kit.core

/**
 *  オーバーレイ種別
 */
enum class LiveOverlayType(val rawValue: Int) {
    /** 配信者
     */
    BROADCASTER(1),
    /** 視聴者　ライブ
     */
    AUDIENCE_LIVE(2),

    /** 視聴者　エリア一般向けページ
     */
    AUDIENCE_VIDEO(3);

    /**
     * 配信者ページ以外ならtrue
     */
    val isAudience: Boolean
        get() = this != BROADCASTER

    /**
     * ライブ画面ならtrue
     */
    val isLive: Boolean
        get() = {
            when (this) {
                // The lambda runs at once. Only AUDIENCE_VIDEO gives false, so BROADCASTER and
                // AUDIENCE_LIVE both count as live.
                AUDIENCE_VIDEO -> false
                else -> true
            }
        }()
}
