/*
 * Spawns floating images inside containerView, one per startAnimating call, with at most 100 alive
 * at a time. Each call picks an image by cumulative percentage weight from emitterImages, adds it
 * as an ImageView and chains three linear segments that carry it up the container with random
 * drift and tilt. A separate 3000 ms view animation then removes it and frees its slot in
 * currentCount. Width and height are read on each call, so the container should be laid out first.
 */
package jp.co.jalvovo.jalvovo_ui.emitter_view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.util.Random

import jp.co.jalvovo.jalvovo_ui.R

class EmitterView : ConstraintLayout {

    /**
     * Pairs of an EmitterImageType or a Drawable with a percentage weight, summed in list order
     * against a draw from 0 to 99; weights totalling under 100 leave a share that falls back to
     * HEART_PINK.
     */
    var emitterImages: List<Pair<Any, Double>> = listOf(Pair(EmitterImageType.HEART_PINK, 100.0))
    private val random: Random = Random()
    /**
     * Images currently on screen, raised on each spawn and lowered by each image's end action.
     */
    private var currentCount: Int = 0
    /**
     * Translation origin for every new image, which starts 100 px above positionY.
     */
    var positionX = 0F
    var positionY = 0F

    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.view_emitter, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.view_emitter, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.view_emitter, this)
    }

    /**
     * Adds one image to the container and animates it in three linear steps (at most 100 at a time)
     */
    fun startAnimating() {

        val viewWidth: Int = findViewById<ConstraintLayout>(R.id.containerView).width
        val viewHeight: Int = findViewById<ConstraintLayout>(R.id.containerView).height

        val animation = AnimatorSet()
        val imageView = ImageView(context)

        if (currentCount < 100) {
            currentCount++
            val image: Drawable = getEmitterImage() ?: return
            imageView.setImageDrawable(image)
            imageView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null)
            findViewById<ConstraintLayout>(R.id.containerView).addView(imageView)

            val animations = mutableListOf<Animator>()
            var beforeX = 0F
            var beforeY = 0F
            var beforeRotation = 0F

            // Segments run from i = 3 down to 1; with a height of 900 the Y targets are 480, 180
            // and -120, so the image climbs through the container in three steps.
            for (i in 3 downTo 1) {
                if (i == 3) {
                    beforeX = positionX
                    beforeY = positionY - 100
                    beforeRotation = 0F
                }
                // Offset of up to a third of the width around positionX, e.g. width 600 gives -100
                // to 99. nextInt needs a positive bound, so a container under 3 px wide (or not
                // laid out yet) uses positionX itself.
                val randomX = random.nextInt(maxOf(viewWidth / 3, 1)).toFloat() - (viewWidth / 6) + positionX
                val beforeXHolder = PropertyValuesHolder.ofFloat("translationX", beforeX, randomX)

                val imageTranslationY: Float = viewHeight.toFloat() * ((i - 1) / 3f) - 120
                val beforeYHolder = PropertyValuesHolder.ofFloat("translationY", beforeY, imageTranslationY)

                // Each segment ends at a fresh angle from -45 to 44 degrees.
                val randomAngle = random.nextInt(90).toFloat() - 45
                val beforeRotationHolder = PropertyValuesHolder.ofFloat("rotation", beforeRotation, randomAngle)

                val propertyAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, beforeXHolder, beforeYHolder, beforeRotationHolder)
                propertyAnimator.interpolator = LinearInterpolator()
                animations.add(propertyAnimator)

                // Carrying the end values forward makes each segment start where the previous one
                // stopped.
                beforeX = randomX
                beforeY = imageTranslationY
                beforeRotation = randomAngle
            }

            animation.playSequentially(animations)
            // AnimatorSet applies this duration to each child, so the three segments share the
            // image's 3000 ms.
            animation.duration = 3000L / animations.size
            animation.start()

            // Sets no property, only a duration and an end action, so it acts as a 3000 ms timer
            // that removes the image once the chained segments finish.
            imageView
                .animate()
                .setDuration(3000)
                .withEndAction(object : Runnable {
                    override fun run() {
                        findViewById<ConstraintLayout>(R.id.containerView).removeView(imageView)
                        currentCount--
                    }
                })
                .start()
        }
    }

    /**
     * Randomに絵文字を取り出す
     */
    private fun getEmitterImage(): Drawable? {
        // Example: with weights 30 and 70, a draw of 45 passes the first entry at 30 and stops at
        // 100 on the second; with weights totalling 50, a draw of 70 matches nothing and
        // HEART_PINK is used.
        val rand = random.nextInt(100)
        var percent = 0.0
        var emitter: Pair<Any, Double>? = emitterImages.find {
            percent += it.second
            rand < percent
        } ?: Pair(EmitterImageType.HEART_PINK, 100.0)

        // Entries that are neither type yield null, and startAnimating then returns without adding
        // an image.
        return when (emitter!!.first) {
            is EmitterImageType -> ContextCompat.getDrawable(this.context, (emitter.first as EmitterImageType).rawValue)
            is Drawable -> emitter.first as Drawable
            else -> null
        }
    }
}
