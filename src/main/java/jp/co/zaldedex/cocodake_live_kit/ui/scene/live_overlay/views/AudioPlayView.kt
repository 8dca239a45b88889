/*
 * Builds a small audio player bar with a play toggle, a seek bar and current and total time
 * labels, inflated from view_audio_play inside a LinearLayout. Callers push state in through
 * currentTime, totalTime and isPlay, whose setters write straight to the child views. User input
 * travels the other way: taps and seek bar events go to the hosting Activity, but only if that
 * Activity implements Listener; otherwise they are dropped. didLoadSeekBar comes later, once the
 * view is attached to a window.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class AudioPlayView: LinearLayout { 

    /**
     * Stored as given and shown through CoreUtility.formattedTime. Nothing here checks it against
     * totalTime or the seek bar progress.
     */
    var currentTime: Long = 0 
        set(value) { 
            field = value 
            findViewById<TextView>(R.id.currentTimeTextView).text = CoreUtility.formattedTime(currentTime)
        }

    /**
     * Only sets the button's selected state. A tap flips that state directly without touching this
     * field, so after a tap isPlay can still hold the caller's last value.
     */
    var isPlay: Boolean = false
        set(value) { 
            field = value 
            findViewById<ImageButton>(R.id.playButton).isSelected = isPlay
        }

    /**
     * Only updates the total label. Nothing in this class sets the seek bar's range from this
     * value.
     */
    var totalTime: Long = 0 
        set(value) { 
            field = value 
            findViewById<TextView>(R.id.totalTimeTextView).text = CoreUtility.formattedTime(totalTime)
        }


    /**
     * Every callback is sent by checking whether this Activity implements Listener, so the view
     * has no separate listener registration.
     */
    internal var parentActivity: Activity? = null
        private set
    /**
     * Implemented by the hosting Activity. Each method receives this view and the widget that
     * fired, which lets one Activity tell several instances apart.
     */
    interface Listener {
        fun didLoadSeekBar(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)
        fun didTappedPlayButton(audioPlayView: AudioPlayView, selectedButton: ImageButton)
        fun didSeekBarTouchDown(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)
        fun didSeekBarTouchUp(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)
        fun didSeekBarValueChange(audioPlayView: AudioPlayView, selectedSeekBar: SeekBar)
    }

    /**
     * All three constructors repeat the same setup, so a change here must be copied to the other
     * two. The context must be an Activity, or the cast to parentActivity throws
     * ClassCastException.
     */
    constructor(context: Context?) : super(context) {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below depend on that.
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        // SRC_IN keeps the thumb's shape but replaces its colour with the pink resource.
        findViewById<SeekBar>(R.id.seekBar).thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.pink), PorterDuff.Mode.SRC_IN)
        parentActivity = this.context as Activity

        findViewById<ImageButton>(R.id.playButton).setOnClickListener(object: OnClickListener {
            override fun onClick(view: View?) {
                // The selected state flips before the Listener runs, so the Activity already sees
                // the new state on the button it receives.
                findViewById<ImageButton>(R.id.playButton).isSelected = !findViewById<ImageButton>(R.id.playButton).isSelected
                (parentActivity as? Listener)?.let {
                    it.didTappedPlayButton(this@AudioPlayView, findViewById<ImageButton>(R.id.playButton))
                }
            }  
        })

        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for changes made in code as well as by the user, because fromUser is not
            // passed on. The Listener gets no progress argument and must read it from the SeekBar.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarValueChange(this@AudioPlayView, seekBar)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchDown(this@AudioPlayView, seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchUp(this@AudioPlayView, seekBar)
                }
            }
        })
    }

    /**
     * Used when the view is inflated from XML. It does the same setup as the one-argument
     * constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        findViewById<SeekBar>(R.id.seekBar).thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.pink), PorterDuff.Mode.SRC_IN)
        parentActivity = this.context as Activity

        findViewById<ImageButton>(R.id.playButton).setOnClickListener(object: OnClickListener {
            override fun onClick(view: View?) {
                findViewById<ImageButton>(R.id.playButton).isSelected = !findViewById<ImageButton>(R.id.playButton).isSelected
                (parentActivity as? Listener)?.let {
                    it.didTappedPlayButton(this@AudioPlayView, findViewById<ImageButton>(R.id.playButton))
                }
            }  
        })

        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarValueChange(this@AudioPlayView, seekBar)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchDown(this@AudioPlayView, seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchUp(this@AudioPlayView, seekBar)
                }
            }
        })
    }

    /**
     * Same setup again, with a default style attribute passed to LinearLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.view_audio_play, this, true)
        findViewById<SeekBar>(R.id.seekBar).thumb.setColorFilter(ContextCompat.getColor(this.context, R.color.pink), PorterDuff.Mode.SRC_IN)
        parentActivity = this.context as Activity

        findViewById<ImageButton>(R.id.playButton).setOnClickListener(object: OnClickListener {
            override fun onClick(view: View?) {
                findViewById<ImageButton>(R.id.playButton).isSelected = !findViewById<ImageButton>(R.id.playButton).isSelected
                (parentActivity as? Listener)?.let {
                    it.didTappedPlayButton(this@AudioPlayView, findViewById<ImageButton>(R.id.playButton))
                }
            }  
        })

        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarValueChange(this@AudioPlayView, seekBar)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchDown(this@AudioPlayView, seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (parentActivity as? Listener)?.let {
                    it.didSeekBarTouchUp(this@AudioPlayView, seekBar)
                }
            }
        })
    }
    
    
    /**
     * Runs each time the view is attached, including re-attaches. So the Activity may receive the
     * seek bar more than once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parentActivity as? Listener)?.let {
            it.didLoadSeekBar(this@AudioPlayView, findViewById<SeekBar>(R.id.seekBar))
        }
    }
}
