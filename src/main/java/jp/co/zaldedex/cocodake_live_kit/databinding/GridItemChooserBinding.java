package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface;

/**
 * Binding for grid_item_chooser, one cell of the stamp / present / goods chooser. The item variable
 * fills the image and the name; the adapter sets the point text and the icons by item kind. It is
 * inflated through DataBindingUtil with the layout id the adapter is given.
 */
public abstract class GridItemChooserBinding extends ViewDataBinding {

    /**
     * The cell's root view, which takes the tap.
     */
    @NonNull
    public final LinearLayout chosenLayout;

    @NonNull
    public final ImageView commentIcon;

    /**
     * Name and price row, hidden for stamps.
     */
    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView pointIcon;

    @NonNull
    public final TextView pointTextView;

    @Bindable
    protected ChooserItemInterface mItem;

    protected GridItemChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout chosenLayout, ImageView commentIcon, LinearLayout detailLayout,
                                     ImageView playIcon, ImageView pointIcon, TextView pointTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chosenLayout = chosenLayout;
        this.commentIcon = commentIcon;
        this.detailLayout = detailLayout;
        this.playIcon = playIcon;
        this.pointIcon = pointIcon;
        this.pointTextView = pointTextView;
    }

    public abstract void setItem(@Nullable ChooserItemInterface item);

    @Nullable
    public ChooserItemInterface getItem() {
        return mItem;
    }
}
