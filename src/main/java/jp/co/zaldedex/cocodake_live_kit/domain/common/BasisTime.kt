/*
 * Copies basisTime and possibleCount from a BasisTimeEntity into mutable properties at
 * construction.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.common

import jp.co.zaldedex.cocodake_live_kit.data.common.BasisTimeEntity

class BasisTime(entity: BasisTimeEntity) {
    var basisTime = entity.basisTime
    var possibleCount = entity.possibleCount
}
