/*
 * Two layout options for an empty state; EmptyData defaults to FILL.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.empty

enum class EmptyDataLayoutType {
    SINGLE_LINE,
    FILL
}
