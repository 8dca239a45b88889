/*
 * Creates the intent that opens YellCommentActivity, storing liveId under the key that activity
 * reads.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment

import android.content.Context
import android.content.Intent

class YellCommentBuilder {
    fun build(context: Context, liveId: Int): Intent {
        return Intent(context, YellCommentActivity::class.java).apply {
            this.putExtra("liveId", liveId)
        }
    }
}
