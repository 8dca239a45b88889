/*
 * Distinguishes manual from restored subscription results by integer codes 1 and 2.
 */
package jp.co.zaldedex.cocodake_live_kit.core

enum class SubscriptionResultStatus(val rawValue: Int) {
    MANUAL(1),
    RESTORE(2)
}
