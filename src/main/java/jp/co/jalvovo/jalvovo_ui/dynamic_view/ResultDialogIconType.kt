/*
 * Icon choices for ResultDialogFragment, each with an integer rawValue.
 */
package jp.co.jalvovo.jalvovo_ui.dynamic_view

enum class ResultDialogIconType (val rawValue: Int) {
    CHECK (1),

    ;
}
