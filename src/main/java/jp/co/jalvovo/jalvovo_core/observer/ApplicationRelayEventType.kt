/*
 * Maps four relay lifecycle events to broadcast action strings and back; initializer is the
 * inverse of actionName and returns null for any other action.
 */
package jp.co.jalvovo.jalvovo_core.observer

enum class ApplicationRelayEventType {
  START,
  RESUME,
  PAUSE,
  STOP,
  ;

  val actionName: String
    get() {
      return when (this) {
        START -> "ApplicationRelayStartAction"
        PAUSE -> "ApplicationRelayPauseAction"
        STOP -> "ApplicationRelayStopAction"
        RESUME -> "ApplicationRelayResumeAction"
      }
    }

  companion object {
    fun allEventNames(): List<String> {
      // ApplicationRelayObserver adds every name listed here to its IntentFilter, so a type left
      // out would never be received.
      return listOf(START, RESUME, PAUSE, STOP).map { it.actionName }
    }

    fun initializer(actionName: String): ApplicationRelayEventType? {
      return when (actionName) {
        "ApplicationRelayStartAction" -> START
        "ApplicationRelayResumeAction" -> RESUME
        "ApplicationRelayPauseAction" -> PAUSE
        "ApplicationRelayStopAction" -> STOP
        else -> null
      }
    }
  }
}
