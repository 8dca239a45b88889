/*
 * Copies one log item's fields from its entity and builds Profile and Media objects from the
 * nested entities.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.goods_log

import jp.co.zaldedex.cocodake_live_kit.data.goods_log.GoodsLogItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class GoodsLogItem(entity: GoodsLogItemEntity) {
    val id = entity.id
    /**
     * GoodsLogUseCase sends this value as the cursor for the next fetch when this item is last.
     */
    val time = entity.time
    val title = entity.title
    val money = entity.money
    val cancelFlag = entity.cancelFlag
    val profile = Profile(entity = entity.profile)
    val media = Media(entity = entity.media)
}
