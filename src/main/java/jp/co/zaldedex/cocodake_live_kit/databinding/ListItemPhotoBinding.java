/*
 * Gives typed access to the three views of a photo grid cell and inflates the list_item_photo
 * layout. Both inflate overloads end in inflateInternal with that layout id, and the
 * implementation class then fills the fields.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;

/**
 * Binding for list_item_photo, one cell of the photo grid. The adapter loads the image and toggles
 * the progress bar itself; there are no variables.
 */
public abstract class ListItemPhotoBinding extends ViewDataBinding {

    /**
     * The image view the adapter loads into; it is a child of photoItem.
     */
    @NonNull
    public final ImageView photoImage;

    /**
     * The cell's root view, which takes the tap.
     */
    @NonNull
    public final FrameLayout photoItem;

    /**
     * The spinner that the adapter shows or hides around the image load.
     */
    @NonNull
    public final ProgressBar photoProgressBar;

    /**
     * Called by the implementation with views already located in the inflated tree; it only stores
     * them.
     */
    protected ListItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView photoImage, FrameLayout photoItem, ProgressBar photoProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.photoItem = photoItem;
        this.photoProgressBar = photoProgressBar;
    }

    @NonNull
    public static ListItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_photo under root as attachToRoot directs, and returns the binding
        // class registered for that layout.
        return ViewDataBinding.<ListItemPhotoBinding>inflateInternal(inflater, R.layout.list_item_photo, root, attachToRoot, component);
    }
}
