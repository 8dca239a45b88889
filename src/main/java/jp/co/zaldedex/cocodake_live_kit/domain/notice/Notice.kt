/*
 * Domain copy of a data-layer notice, holding each of its five fields as a mutable property.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notice

import jp.co.zaldedex.cocodake_live_kit.data.notice.NoticeEntity

class Notice(entity: NoticeEntity) {
    var id: Int = entity.id
    var title: String = entity.title
    var value: String = entity.value
    var time: String = entity.time
    var url: String = entity.url
}
