/*
 * Four action strings for start, resume, pause and stop, with no create or destroy counterparts.
 */
package jp.co.jalvovo.jalvovo_core.observer

object ApplicationRelayActionName {
    const val START = "ApplicationRelayStartAction"
    const val RESUME = "ApplicationRelayResumeAction"
    const val PAUSE = "ApplicationRelayPauseAction"
    const val STOP = "ApplicationRelayStopAction"
}
