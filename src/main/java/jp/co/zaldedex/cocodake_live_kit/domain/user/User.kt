/*
 * Serializable domain user copied from a UserEntity. Its profile is converted to Profile, and the
 * remaining flags, counts and settings are copied as they are.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.user

import java.io.Serializable

import jp.co.zaldedex.cocodake_live_kit.data.user.UserEntity

class User(entity: UserEntity) : Serializable {
    var profile = Profile(entity.profile)
    var blockFlag =  entity.blockFlag
    var notes =  entity.notes
    var point =  entity.point
    var followerCount =  entity.followerCount
    var noticeFlag =  entity.noticeFlag
    var basisTime =  entity.basisTime
    var addressFlag =  entity.addressFlag
    var subscriptionFlag = entity.subscriptionFlag
    /**
     * This is the only read-only property here; every other one can be reassigned after
     * construction.
     */
    val platformCode =  entity.platformCode
    var newArrivalsFlag = entity.newArrivalsFlag
    var email = entity.email
    var interactiveFlag = entity.interactiveFlag
    var limitFlag = entity.limitFlag
    var staffFlag = entity.staffFlag
}
