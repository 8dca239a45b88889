/*
 * Creates the explicit Intent that opens SubscriptionActivity from the given Context.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.subscription

import android.content.Context
import android.content.Intent

/**
 * サブスクリプションActivityビルダー
 */
class SubscriptionActivityBuilder {

    fun build(context: Context) = Intent(context, SubscriptionActivity::class.java)
}
