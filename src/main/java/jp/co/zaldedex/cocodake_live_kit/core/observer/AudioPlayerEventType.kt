/*
 * Maps audio event types to and from their Intent action strings.
 */
package jp.co.zaldedex.cocodake_live_kit.core.observer

enum class AudioPlayerEventType {
    PLAY, PAUSE;

    companion object {
        fun allEventNames(): List<String> = listOf(PLAY.actionName, PAUSE.actionName)
        /**
         * Reverse of actionName: unknown or empty strings give null, which callers use to drop
         * unrelated intents.
         */
        fun initializer(actionName: String): AudioPlayerEventType? {
            return when (actionName) {
                AudioPlayerActionName.PAUSE -> PAUSE
                AudioPlayerActionName.PLAY -> PLAY
                else -> null
            }
        }
    }

    val actionName: String
        get() = when (this) {
            PAUSE -> AudioPlayerActionName.PAUSE
            PLAY -> AudioPlayerActionName.PLAY
        }
}
