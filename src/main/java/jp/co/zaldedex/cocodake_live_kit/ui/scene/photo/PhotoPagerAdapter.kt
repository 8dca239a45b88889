/*
 * Shows photo feed items as swipeable pages, each inflated from one layout with a zoomable image
 * loaded by Picasso, the item name and its local time. The pager builds and attaches a page in
 * instantiateItem, detaches it in destroyItem, and matches pages by the view itself. The close
 * button forwards to the Listener, which setListener must supply before any close tap.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import java.util.regex.Pattern

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.domain.photo.PhotoFeedItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class PhotoPagerAdapter : PagerAdapter {

    interface Listener {
        fun closePhotoView()
    }

    val inflater: LayoutInflater
    val list: ArrayList<PhotoFeedItem>
    /**
     * True while the title bar is showing; one flag is shared by every page, so each photo tap
     * flips it for the whole adapter.
     */
    var isTitle = true
    private lateinit var listener: Listener

    constructor(context: Context, itemList: ArrayList<PhotoFeedItem>) {
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        list = itemList
        isTitle = true
    }

    override fun isViewFromObject(view: View, mObject: Any): Boolean {
        return view.equals(mObject)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = inflater.inflate(R.layout.item_photo, null)

        // A position past the end of the list leaves the page blank, but its listeners are still
        // set and it is still attached.
        if (list.isNotEmpty() && list.size > position) {
            val item = list[position]

            // クエリ部分を除いたURLで画像を読み込む
            val url : String
            // Pattern.quote makes the question mark literal, so a URL like a.jpg?w=1 is cut to
            // a.jpg, and one without a query is used as is.
            if (item.media.url.contains(Regex(Pattern.quote("?"))))
                url = item.media.url.substring(0, item.media.url.indexOf("?"))
            else
                url = item.media.url

            val builder = Picasso.get().load(url)
            builder.into(layout.findViewById<PhotoView>(R.id.photo_view_image))

            layout.findViewById<TextView>(R.id.photo_title_name).text = item.name

            val pdt = InternalUtility.changeLocalTime(item.time)
            val dateString = CoreUtility.dateFormat(pdt, "yyyy/M/d(E) H:mm")
            layout.findViewById<TextView>(R.id.photo_title_date).text = dateString
        }

        layout.findViewById<PhotoView>(R.id.photo_view_image).setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener { v, x, y ->
            layout.findViewById<RelativeLayout>(R.id.photo_title).visibility = if (isTitle) View.GONE else View.VISIBLE
            isTitle = if (isTitle) false else true
        })

        layout.findViewById<ImageView>(R.id.photo_close).setOnClickListener {
            listener.closePhotoView()
        }

        container.addView(layout)

        return layout
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
