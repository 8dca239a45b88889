/*
 * Immutable entry pairing a tag, kind, title and an optional color.
 */
package jp.co.jalvovo.jalvovo_core.model

data class ActionSheetItem(val tag: Int, val type: ActionType, val title: String, val color: Int?)
