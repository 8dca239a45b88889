package jp.co.zaldedex.cocodake_live_kit.data.live

import jp.co.zaldedex.cocodake_live_kit.core.network.APIEntityInterface
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleItemEntity

/** 配信：限定配信の認証結果を示すエンティティ */
data class LimitedAuthEntity(
    override var status: Int,
    override var error: APIError?,
    /** 決済タイプ */
    val paymentType: Int,
    /** メッセージ */
    val message: String?,
    /** 配信に紐づくアイテム詳細情報 */
    val item: ScheduleItemEntity?,
) : APIEntityInterface
