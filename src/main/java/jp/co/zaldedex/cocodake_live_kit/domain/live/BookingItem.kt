/*
 * Serializable booking entry holding its id and a Profile built from the entity's nested profile
 * data.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.live.BookingItemEntity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

class BookingItem(entity: BookingItemEntity) : Serializable {
    val id: Int = entity.id
    val profile: Profile = Profile(entity.profile)
}
