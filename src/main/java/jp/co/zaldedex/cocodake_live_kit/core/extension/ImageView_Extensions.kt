/*
 * Loads an image URL into an ImageView through Picasso from layout bindings, optionally applying
 * RoundedTransformation.
 */
package jp.co.zaldedex.cocodake_live_kit.core.extension

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import jp.co.jalvovo.jalvovo_core.utility.RoundedTransformation

/**
 * requireAll false lets layouts set either attribute alone.
 */
@BindingAdapter(value = ["android:imageUrl", "android:circle"], requireAll = false)
fun ImageView.imageUrl(url: String?, circle: Boolean = false) {
    val creator = Picasso.get().load(url)
    if (circle) creator.transform(RoundedTransformation())
    creator.into(this)
}
