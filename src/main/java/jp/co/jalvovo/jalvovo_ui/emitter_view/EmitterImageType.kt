/*
 * Maps each emittable image to the drawable resource id in rawValue, which EmitterView loads with
 * ContextCompat.getDrawable when a weighted pick lands on that entry.
 */
package jp.co.jalvovo.jalvovo_ui.emitter_view

import jp.co.jalvovo.jalvovo_ui.R

/**
 * Drawable resources that can be emitted by [EmitterView]
 */
enum class EmitterImageType(val rawValue: Int) {
    /**
     * Entry order plays no part in the weighting, which comes only from EmitterView.emitterImages.
     */
    CAT(R.drawable.ic_cat),
    DOG(R.drawable.ic_dog),
    GLITTER(R.drawable.ic_glitter),
    GRAY(R.drawable.ic_gray),
    HEART_BLUE(R.drawable.ic_heart_blue),
    HEART_GREEN(R.drawable.ic_heart_green),
    HEART_ORANGE(R.drawable.ic_heart_orange),
    HEART_PINK(R.drawable.ic_heart_pink),
    HEART_PINK_GLID(R.drawable.ic_heart_pink_glid),
    HEART_PURPLE(R.drawable.ic_heart_purple),
    HEART_PURPLE_GLID(R.drawable.ic_heart_purple_glid),
    HEART_WHITE(R.drawable.ic_heart_white),
    HEART_YELLOW(R.drawable.ic_heart_yellow),
}
