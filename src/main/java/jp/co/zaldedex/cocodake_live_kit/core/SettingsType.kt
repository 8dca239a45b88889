/*
 * Classifies settings rows, each kind with a fixed integer raw value.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class SettingsType(val rawValue: Int) {
    TITLE(0),
    SECTION(1),
    APP_VERSION(2)
}
