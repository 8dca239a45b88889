/*
 * Expands the about-me text on click: the full spannable replaces the shown text, and the line
 * limit and ellipsis are lifted so the text is no longer cut off.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail

import android.text.SpannableString
import android.view.View
import android.widget.TextView

internal class AboutMeClickListener(private val spannable: SpannableString, private val fragment: IdolDetailFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.aboutMeTextView.setText(spannable, TextView.BufferType.SPANNABLE)
        fragment.binding.aboutMeTextView.apply {
            maxLines = 1000
            ellipsize = null
        }
    }
}
