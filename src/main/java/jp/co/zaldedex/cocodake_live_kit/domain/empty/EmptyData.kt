/*
 * Mutable, serializable holder pairing an empty-state kind with a layout, defaulting to DEFAULT
 * and FILL.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.empty

import java.io.Serializable

data class EmptyData(
    var dataType : EmptyDataType = EmptyDataType.DEFAULT,
    var layoutType: EmptyDataLayoutType = EmptyDataLayoutType.FILL
) : Serializable
