/*
 * Maps a data-layer notice to a domain Notice through a companion function only.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.notice

import jp.co.zaldedex.cocodake_live_kit.data.notice.NoticeEntity

internal class NoticeTranslator private constructor() {

    companion object {
        internal fun translate(entity: NoticeEntity): Notice {
            return Notice(entity)
        }
    }
}
