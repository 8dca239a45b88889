/*
 * Shows the yell screen for one manage id by hosting a YellFragment built through
 * YellFragmentFactory. The id comes from the launching intent's extra and defaults to 0 when the
 * extra is absent.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R

class YellActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    val manageId = intent.getIntExtra(YellActivityBuilder.KEY_MANAGE_ID, 0)
    val factory = YellFragmentFactory(manageId)
    // The factory is installed before super.onCreate so that fragments restored after recreation
    // are also built with this manage id.
    supportFragmentManager.fragmentFactory = factory
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_yell)
    // The fragment is added only on a fresh start, because on recreation the fragment manager
    // restores it itself.
    if (savedInstanceState == null) {
      val fragment = factory.instantiate(classLoader, YellFragment::class.java.name)
      supportFragmentManager.beginTransaction()
          .replace(android.R.id.content, fragment)
          .commit()
    }
  }
}
