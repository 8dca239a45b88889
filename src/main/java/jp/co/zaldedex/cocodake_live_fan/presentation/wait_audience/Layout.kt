/*
 * Shared margin constant that the adapter converts to pixels when it sizes goods cells.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.wait_audience

internal object Layout {
    object Cell {
        /** コンテンツとの左右のmargin */
        const val layoutMarginEnd = 8
    }
}
