package jp.co.zaldedex.cocodake_live_kit.ui.scene.schedule

import jp.co.zaldedex.cocodake_live_kit.core.RecyclerType
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem

/**
 * RecyclerView状態クラス
 * @param type タイプ
 * @param item スケジュールアイテム
 */
class RecyclerState(
		var type: RecyclerType = RecyclerType.BODY,
		var item: ScheduleItem? = null
)
