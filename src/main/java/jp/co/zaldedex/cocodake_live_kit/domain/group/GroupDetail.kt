/*
 * Pairs a group with its member profiles, converting the entity's group and each listed profile
 * entity in order.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.group

import jp.co.zaldedex.cocodake_live_kit.data.group.GroupDetailEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class GroupDetail(entity: GroupDetailEntity) {
    var items: List<Profile> = ArrayList()
    val group = Group(entity = entity.group)
    init {
        entity.items.forEach {
            items += Profile(entity = it)
        }
    }
}
