/*
 * Six broadcast action strings, one per lifecycle event. `ApplicationEventType` maps to and from
 * these, and `ApplicationObserver` both sends and filters on them.
 */
package jp.co.jalvovo.jalvovo_core.observer

class ApplicationActionName {
    companion object {
        const val CREATE = "ApplicationCreateAction"
        const val START = "ApplicationStartAction"
        const val RESUME = "ApplicationResumeAction"
        const val PAUSE = "ApplicationPauseAction"
        const val STOP = "ApplicationStopAction"
        const val DESTROY = "ApplicationDestroyAction"
    }
}
