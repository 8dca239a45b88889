/*
 * Hosts the yell-comment screen. It reads liveId from the launching intent, installs a fragment
 * factory carrying that id, and on first creation puts the factory-built fragment into the
 * window's content view.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R

class YellCommentActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            // getInt returns 0 when the key is absent, so a missing liveId reaches the fragment as
            // 0.
            val liveId = this.getInt("liveId")
            val factory = YellCommentFragmentFactory(liveId)
            // The factory has to be set before super.onCreate so restored fragments get the liveId
            supportFragmentManager.fragmentFactory = factory

            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_yell_comment)

            // After recreation the fragment manager restores the existing fragment through the
            // factory, so adding another here would duplicate it.
            if (savedInstanceState == null) {
                val fragment = factory.instantiate(classLoader, YellCommentFragment::class.java.name)
                supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
            }
        }
    }
}
