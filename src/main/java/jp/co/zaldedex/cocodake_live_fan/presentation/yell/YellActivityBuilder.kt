/*
 * Builds the intent that opens YellActivity, carrying the manage id under the extra key that
 * YellActivity reads back.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import android.content.Context
import android.content.Intent

class YellActivityBuilder {
  fun build(context: Context, manageId: Int): Intent {
    val intent = Intent(context, YellActivity::class.java)
    intent.putExtra(KEY_MANAGE_ID, manageId)
    return intent
  }

  companion object {
    /**
     * YellActivity reads this same key when it starts.
     */
    const val KEY_MANAGE_ID = "keyManageId"
  }
}
