/*
 * Wraps the view_audio_play layout as a compact audio player with a play toggle, a seek bar and
 * labels for the current and total time. Callers push state through the AudioPlayViewInput
 * properties, whose setters update the labels and the button's selection directly. User input on
 * the button and seek bar is forwarded to the optional Listener, which also gets didLoadSeekBar on
 * each attach. Each of the three constructors inflates the layout, looks up both controls and
 * wires the same handlers, so any change to that setup must be repeated in all three.
 */
package jp.co.jalvovo.jalvovo_ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.R

class AudioPlayView : LinearLayout, AudioPlayViewInput {

    /**
     * Receives play button and seek bar events of [AudioPlayView]
     */
    interface Listener {

        /**
         * Called from onAttachedToWindow, so a listener assigned after attaching misses it until
         * the next attach.
         */
        fun didLoadSeekBar(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)

        /**
         * Called after the button's selection has already been flipped, so
         * selectedButton.isSelected holds the new state.
         */
        fun didTappedPlayButton(audioPlayView: AudioPlayView, selectedButton: ImageButton)

        fun didSeekBarTouchDown(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)

        /**
         * Fires for every progress change, programmatic ones included, because fromUser is not
         * checked.
         */
        fun didSeekBarValueChange(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)

        fun didSeekBarTouchUp(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)
    }

    /**
     * Each assignment rewrites the label, even when the value is unchanged.
     */
    override var totalTime: Long = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.totalTimeTextView)
                    .text = CoreUtility.formattedTime(totalTime)
        }
    override var currentTime: Long = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.currentTimeTextView)
                    .text = CoreUtility.formattedTime(currentTime)
        }
    /**
     * Drives the button's selected state; a tap flips the button directly without passing through
     * this setter, so this value keeps its last assignment until a caller sets it again.
     */
    override var isPlay: Boolean = false
        set(value) {
            field = value
            playButton.isSelected = isPlay
        }
    override var listener: Listener? = null

    val seekBar: SeekBar
    val playButton: ImageButton

    /**
     * Padding goes to the inner audioPlayViewLayout, so callers of this method pad the inner
     * layout rather than the outer container.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        findViewById<LinearLayout>(R.id.audioPlayViewLayout).setPadding(left, top, right, bottom)
    }

    constructor(context: Context?) : super(context) {
        // Inflation must come first, because seekBar and playButton are found in the inflated
        // layout and are non-null vals assigned only here.
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        seekBar = findViewById(R.id.audioSeekBar)
        playButton = findViewById(R.id.audioPlayButton)

        // Tints the thumb white with SRC_IN, keeping its shape but replacing its colors.
        seekBar.thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);

        playButton.setOnClickListener {
            playButton.isSelected = !playButton.isSelected
            listener?.didTappedPlayButton(this, playButton)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.didSeekBarValueChange(this@AudioPlayView, seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchDown(this@AudioPlayView, seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchUp(this@AudioPlayView, seekBar)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        seekBar = findViewById(R.id.audioSeekBar)
        playButton = findViewById(R.id.audioPlayButton)

        seekBar.thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);

        playButton.setOnClickListener {
            playButton.isSelected = !playButton.isSelected
            listener?.didTappedPlayButton(this, playButton)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.didSeekBarValueChange(this@AudioPlayView, seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchDown(this@AudioPlayView, seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchUp(this@AudioPlayView, seekBar)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        seekBar = findViewById(R.id.audioSeekBar)
        playButton = findViewById(R.id.audioPlayButton)

        seekBar.thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);

        playButton.setOnClickListener {
            playButton.isSelected = !playButton.isSelected
            listener?.didTappedPlayButton(this, playButton)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.didSeekBarValueChange(this@AudioPlayView, seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchDown(this@AudioPlayView, seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.didSeekBarTouchUp(this@AudioPlayView, seekBar)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.didLoadSeekBar(this, seekBar)
    }
}
