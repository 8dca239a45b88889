/*
 * When constructed, copies id, title, value and url from a banner entity unchanged and wraps its
 * media in a Media.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.banner

import jp.co.zaldedex.cocodake_live_kit.data.banner.BannerItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media

class BannerItem(entity: BannerItemEntity) {
    val id = entity.id
    val title = entity.title
    val value = entity.value
    val media = Media(entity.media)
    val url = entity.url
}
