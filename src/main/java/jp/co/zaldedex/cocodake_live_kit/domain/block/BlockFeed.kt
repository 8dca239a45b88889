/*
 * Maps each entity item in the feed to a Block, keeping their order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

import jp.co.zaldedex.cocodake_live_kit.data.block.BlockFeedEntity

class BlockFeed(entity: BlockFeedEntity) {
    var items = entity.items.map { Block(it) }
}
