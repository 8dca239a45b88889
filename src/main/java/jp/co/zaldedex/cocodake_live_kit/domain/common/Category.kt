/*
 * Takes id and title from a CategoryEntity at construction; both stay mutable afterwards.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.common

import jp.co.zaldedex.cocodake_live_kit.data.common.CategoryEntity

class Category(entity: CategoryEntity) {
    var id: kotlin.Int = entity.id
    var title: kotlin.String = entity.title
}
