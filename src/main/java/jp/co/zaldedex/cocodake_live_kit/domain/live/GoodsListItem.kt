package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.GoodsListItemEntity

/**
 * A goods entry offered in the chooser and the waiting room; money is its price in yen.
 */
class GoodsListItem(entity: GoodsListItemEntity) : ChooserItemInterface {
    override var id: Int = 0
    override var type: Int = 0
    override var name: String = ""
    override var url: String = ""
    val money: Int

    init {
        this.id = entity.id
        this.type = entity.type
        this.name = entity.name
        this.url = entity.url
        this.money = entity.money
    }
}
