/*
 * Callback from ReportAdapter to its host, called with the typeId of the tapped reason.
 */
package jp.co.zaldedex.cocodake_live_kit.core.report

interface ReportViewInput {
    fun onClick(typeId: Int)
}
