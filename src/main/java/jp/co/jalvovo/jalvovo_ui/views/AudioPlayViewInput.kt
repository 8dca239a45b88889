/*
 * Declares the state and listener a caller can set on AudioPlayView.
 */
package jp.co.jalvovo.jalvovo_ui.views

interface AudioPlayViewInput {
    var totalTime: Long
    var currentTime:Long
    var isPlay : Boolean

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    var listener: AudioPlayView.Listener?
}
