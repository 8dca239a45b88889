/*
 * Turns a feed entity into a YellFeed; internal, so only callable inside this module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.yell

import jp.co.zaldedex.cocodake_live_kit.data.yell.YellFeedEntity

class YellFeedTranslator {
    companion object {
        internal fun translate(entity: YellFeedEntity): YellFeed =
            YellFeed(entity)
    }
}
