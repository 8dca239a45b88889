/*
 * Hosts the subscription screen: it builds one purchase presenter and hands it to a fragment
 * factory, so the subscription fragment receives it as a constructor argument. It then shows that
 * fragment full-screen and logs a screen view on each start.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.subscription

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenter
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager

/**
 * サブスクリプションActivity
 */
class SubscriptionActivity : AppCompatActivity() {

    override fun onStart() {
        super.onStart()
        FATrackingManager.sendScreenTracking(this, getString(R.string.screen_name_subscription))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = SubscriptionFragmentFactory(PurchaseBasePresenter(this) as PurchaseBasePresenterInterface)
        // This is set before super.onCreate, because fragments restored from saved state are
        // recreated there and need this factory to get the presenter.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)

        val fragment = factory.instantiate(classLoader, SubscriptionFragment::class.java.name)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
