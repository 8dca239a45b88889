package jp.co.zaldedex.cocodake_live_fan.presentation.request

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile

/**
 * Started from IdolDetail's request button with the idol's Profile under the "profile" extra.
 */
class RequestActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored activity keeps the fragment the system brought back.
    if (savedInstanceState != null) return
    val profile = intent.getSerializableExtra("profile") as? Profile ?: return finish()
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, RequestFragment.newInstance(profile))
        .commit()
  }
}
