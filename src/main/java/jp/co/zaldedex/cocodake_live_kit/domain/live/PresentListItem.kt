/*
 * Copies one present entry from its entity into a domain object usable as a chooser item.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.live

import jp.co.zaldedex.cocodake_live_kit.data.live.PresentListItemEntity

class PresentListItem (entity: PresentListItemEntity) : ChooserItemInterface {
    /**
     * The overridden properties start with placeholder values; init replaces them all with the
     * entity's values.
     */
    override var id: Int = 0
    override var type: Int = 0
    override var name: String = ""
    override var url: String = ""
    val point: Int
    val duration: Double
    val isComment: Boolean?
    val animationUrl: String?

    init {
        this.id = entity.id
        this.type = entity.type
        this.name = entity.name
        this.url = entity.url
        this.point = entity.point
        this.duration = entity.duration
        this.isComment = entity.isComment
        this.animationUrl = entity.animationUrl
    }
}
