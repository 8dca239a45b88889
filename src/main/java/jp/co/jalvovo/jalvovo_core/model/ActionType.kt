/*
 * Two kinds of action sheet entry: ordinary or cancel.
 */
package jp.co.jalvovo.jalvovo_core.model

enum class ActionType {
    DEFAULT,
    CANCEL
}
