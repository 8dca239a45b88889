/*
 * Opens the purchase screen by building a PurchaseBasePresenter on this activity, wrapping it in
 * InAppPurchaseFragmentFactory, and showing the fragment that factory creates over the content
 * view.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenter
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface

class InAppPurchaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = InAppPurchaseFragmentFactory(
            PurchaseBasePresenter(this as Context) as PurchaseBasePresenterInterface
        )
        // Set before super.onCreate because fragments restored there are built by this factory, so
        // they get the presenter instead of a bare constructor.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_purchase)
        supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                factory.instantiate(this.classLoader, InAppPurchaseFragment::class.java.name)
        ).commit()
    }
}
