/*
 * Shows one incoming present or user action as an overlay row: it slides the row in, pulses a
 * combo counter, then dismisses itself after a delay. Setting event fills the bound layout.
 * startAnimation runs the slide-in, and the end of the slide-in starts the combo scale animation.
 * The end of that scale animation schedules a delayed handler message, which resets state and
 * calls needsDismiss. addCount cancels a pending dismiss and replays the pulse, so each repeated
 * combo restarts the countdown; prepareForReuse clears the message, combo and animations before
 * the view is recycled.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieDrawable

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.ListType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.databinding.ViewChooserDisplayBinding
import jp.co.zaldedex.cocodake_live_kit.domain.socket.ChooserDisplayInterface
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Present
import jp.co.zaldedex.cocodake_live_kit.domain.socket.UserAction
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class ChooserDisplayView : ConstraintLayout, Animation.AnimationListener {

    /**
     * Assigning null is ignored, so the previous event and its bound content stay in place.
     */
    var event: ChooserDisplayInterface? = null
        set(value) {
            value?.also {
                field = it
                binding.profile = it.profile
                binding.userImageView.background = CoreUtility.backgroundDrawable(this.context, R.color.white, 20f)

                // If presentList is null or has no item for presentId, only the profile and
                // background are updated, so the other views keep whatever a previous event left
                // in them.
                if (it is Present) {
                    // プレゼントの表示設定
                    SettingsRepository.presentList?.run {
                        val present = this.getItem(it.presentId)
                        if (present != null) {
                            binding.mediaUrl = present.url
                            // A null or empty comment hides the comment text; only a non-empty one
                            // is shown.
                            it.comment?.let { comment ->
                                if (0 < comment.count()) {
                                    binding.commentTextView.text = comment
                                    binding.commentTextView.visibility = View.VISIBLE
                                } else {
                                    binding.commentTextView.visibility = View.GONE
                                }
                            } ?: run {
                                binding.commentTextView.visibility = View.GONE
                            }
                            binding.pointTextView.text = present.point.formattedJPString()
                            // Only items whose type matches PRESENT show their own name; any other
                            // type is labelled with the stamp string instead.
                            binding.presentTextView.text = String.format(context.getString(R.string.live_overlay_send_present), if(present.type == ListType.PRESENT.rawValue) present.name else context.getString(R.string.stamp))
                            // A point value of zero or less hides both the point icon and the
                            // point text.
                            binding.presentIcon.visibility = if (0 >= present.point) View.GONE else View.VISIBLE
                            binding.pointTextView.visibility = if (0 >= present.point) View.GONE else View.VISIBLE

                            // When an animation URL exists, the looping Lottie animation replaces
                            // the static image; otherwise the image is shown and the Lottie view
                            // is hidden.
                            if (present.animationUrl != null) {
                                binding.lottieView.setAnimationFromUrl(present.animationUrl)
                                binding.lottieView.playAnimation()
                                binding.lottieView.repeatCount = LottieDrawable.INFINITE
                                binding.lottieView.visibility = View.VISIBLE
                                binding.presentImageView.visibility = View.GONE
                            } else {
                                binding.lottieView.visibility = View.GONE
                                binding.presentImageView.visibility = View.VISIBLE
                            }

                            binding.comboTextView.visibility = if(present.type == ListType.PRESENT.rawValue) View.VISIBLE else View.GONE
                        }
                    }
                } else if (it is UserAction) {
                    // A user action shows only its media and message and hides every
                    // present-specific view, including the combo counter.
                    binding.mediaUrl = it.media?.url
                    binding.presentTextView.text = it.message
                    binding.commentTextView.visibility = View.GONE
                    binding.presentIcon.visibility = View.GONE
                    binding.pointTextView.visibility = View.GONE
                    binding.lottieView.visibility = View.GONE
                    binding.comboTextView.visibility = View.GONE
                }
            }
        }

    companion object {
        val ITEM_DEFAULT = 0
        var SHOW_TIME = 3000
        var ITEM_SHOW = 1 // 表示中
    }

    private lateinit var binding: ViewChooserDisplayBinding
    /**
     * Reference to this view that the handler passes to needsDismiss when the display time runs
     * out.
     */
    private lateinit var view: ChooserDisplayView
    private lateinit var translateAnim: Animation
    private lateinit var numAnim: Animation

    /**
     * Must be assigned before the first dismiss message arrives, since it is read without a check.
     */
    lateinit var needsDismiss: (ChooserDisplayView) -> Unit

    var state: Int = ITEM_DEFAULT // 表示状態
    var myTag: String = ""

    var currentCombo: Int = 0
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            binding.comboTextView.text = "x$field"
        }

    /**
     * Message 0 marks the end of the display time; other message codes are ignored.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : android.os.Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                // 表示完了
                removeCallbacksAndMessages(null)
                state = ITEM_DEFAULT
                needsDismiss.invoke(view)
            }
        }
    }

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_chooser_display, this, true)
        view = this

        initTranslateAnim()
        initNumAnim()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_chooser_display, this, true)
        view = this

        initTranslateAnim()
        initNumAnim()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_chooser_display, this, true)
        view = this

        initTranslateAnim()
        initNumAnim()
    }

    /**
     * Removing the pending message first stops the old countdown; the replayed pulse schedules a
     * new one when it ends. Example: a combo of 1 plus addCount(2) shows "x3" and restarts the
     * full delay.
     */
    fun addCount(count: Int) {
        handler.removeMessages(0)
        currentCombo += count
        binding.comboTextView.startAnimation(numAnim)
    }

    fun startAnimation() {
        binding.rootView.startAnimation(translateAnim)
        // Each new showing starts the counter at "x1".
        currentCombo = 1
        state = ITEM_SHOW
    }

    fun prepareForReuse() {
        handler.removeMessages(0)
        currentCombo = 0
        binding.rootView.clearAnimation()
        binding.comboTextView.clearAnimation()
    }

    private fun initTranslateAnim() {
        // Slides from 300 px left of the resting position to it in 200 ms; fillAfter keeps the row
        // at the end position.
        translateAnim = TranslateAnimation(-300f, 0f, 0f, 0f).apply {
            duration = 200
            fillAfter = true
            setAnimationListener(this@ChooserDisplayView)
        }
    }

    private fun initNumAnim() {
        // Grows the counter from 1x to 2x about its centre over 200 ms; without fillAfter it snaps
        // back to normal size.
        numAnim = ScaleAnimation(1f, 2f, 1f, 2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f).apply {
            duration = 200
            setAnimationListener(this@ChooserDisplayView)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Both animations report here, so identity decides the step: the slide-in's end starts the
     * pulse, and the pulse's end schedules the dismiss.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation == translateAnim) {
            binding.comboTextView.startAnimation(numAnim)
        } else {
            event?.let {
                // Seconds on screen after the last pulse; user actions and presents missing from
                // the list use 2.0.
                var duration = 2.0
                if (it is Present) {
                    // If the present list or the item is missing, the default duration is used.
                    SettingsRepository.presentList?.getItem(it.presentId)?.let { present ->
                        duration = present.duration
                    }
                }
                // A present duration of 3.5 becomes 3500 ms before message 0 fires.
                handler.sendEmptyMessageDelayed(0, (duration * 1000).toLong())
            }
        }
    }
}
