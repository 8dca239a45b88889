/*
 * Full-screen photo viewer that reads the start position and the serialized item list from the
 * launching intent, feeds them to a PhotoPagerAdapter, and closes itself when the adapter reports
 * a close tap.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.photo

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem

class PhotoViewActivity : AppCompatActivity(), PhotoPagerAdapter.Listener {

    companion object {
        val CODE_POSITION = "position"
        val CODE_LIST = "list"
    }

    var position: Int = 0
    lateinit var list: ArrayList<PhotoFeedItem>
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_view)

        val extras = intent.extras
        // Without extras nothing is set up, and no adapter is attached to the pager.
        if (extras != null) {
            position = extras.getInt(CODE_POSITION)
            list = intent.getSerializableExtra(CODE_LIST) as ArrayList<PhotoFeedItem>
            viewPager = findViewById(R.id.photo_viewPager)
            val adapter = PhotoPagerAdapter(this, list)
            adapter.setListener(this)
            viewPager.adapter = adapter
            // Set after the adapter so the pager opens on the tapped photo; for example, position
            // 2 shows the third item.
            viewPager.currentItem = position
        }
    }

    override fun closePhotoView() {
        finish()
    }
}
