/*
 * Converts a fetched group detail entity into the domain GroupDetail; callable only within this
 * module.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

import jp.co.zaldedex.cocodake_live_kit.data.group.GroupDetailEntity

class GroupDetailTranslator() {
    companion object {
        internal fun translate(entity: GroupDetailEntity) : GroupDetail {
            return GroupDetail(entity = entity)
        }
    }
}
