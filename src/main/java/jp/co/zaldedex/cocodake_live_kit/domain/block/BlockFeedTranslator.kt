/*
 * Module-internal static converter from a block feed entity to a BlockFeed.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.block

import jp.co.zaldedex.cocodake_live_kit.data.block.BlockFeedEntity

class BlockFeedTranslator {
    companion object {
        internal fun translate(entity: BlockFeedEntity): BlockFeed {
            return BlockFeed(entity)
        }
    }
}
