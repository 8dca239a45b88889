/*
 * Builds the Intent that opens UnsubscribeActivity.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe

import android.content.Context
import android.content.Intent

/**
 * 退会画面のビルダー
 */
class UnsubscribeActivityBuilder {

    /**
     * インテントを生成する
     *
     * @param context コンテキスト
     *
     * @return 退会画面のインテント
     */
    fun build(context: Context): Intent {
        // An explicit intent with no extras or flags.
        return Intent(context, UnsubscribeActivity::class.java)
    }
}
