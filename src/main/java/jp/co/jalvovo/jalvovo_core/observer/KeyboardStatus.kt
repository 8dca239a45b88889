/*
 * The two soft keyboard states that KeyboardObserver emits.
 */
package jp.co.jalvovo.jalvovo_core.observer

enum class KeyboardStatus {
  OPENED,
  CLOSED,
}
