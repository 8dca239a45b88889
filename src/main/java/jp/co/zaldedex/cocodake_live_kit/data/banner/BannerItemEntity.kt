/*
 * One banner in a feed response, giving an id, title, value and media together with a url.
 */
package jp.co.zaldedex.cocodake_live_kit.data.banner

import jp.co.zaldedex.cocodake_live_kit.data.common.MediaEntity

data class BannerItemEntity(
        val id: Int,
        val title: String,
        val value: String,
        val media: MediaEntity,
        val url: String
)
