/*
 * Gives typed access to the views of the list_item_common_feed layout and holds two bindable
 * values for it: a SearchFeedItem and an image URL string. Callers get an instance from an inflate
 * overload, which builds the view tree from the layout, or from bind, which wraps a view already
 * inflated from it. Every overload passes the layout id and a component to the ViewDataBinding
 * base. Subclasses supply the two setters, and the getters here just return the stored fields.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem;

/**
 * The view fields are final and set once in the constructor, so each one refers to the same view
 * object for the whole life of the binding.
 */
public abstract class ListItemCommonFeedBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar addProgressbar;

  @NonNull
  public final View border;

  @NonNull
  public final TextView follow;

  @NonNull
  public final RelativeLayout followButtonLayout;

  @NonNull
  public final TextView following;

  @NonNull
  public final ImageView groupBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView name;

  /**
   * Read by getSearch and written only through the subclass's setSearch. It may be null.
   */
  @Bindable
  protected SearchFeedItem mSearch;

  @Bindable
  protected String mImageUrl;

  /**
   * _localFieldCount goes to the base unchanged. The view arguments are stored in the fields of
   * the same name, so a caller that passes them in the wrong order leaves fields pointing at the
   * wrong widgets.
   */
  protected ListItemCommonFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar addProgressbar, View border, TextView follow, RelativeLayout followButtonLayout,
      TextView following, ImageView groupBadge, ImageView image, RelativeLayout itemLayout,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProgressbar = addProgressbar;
    this.border = border;
    this.follow = follow;
    this.followButtonLayout = followButtonLayout;
    this.following = following;
    this.groupBadge = groupBadge;
    this.image = image;
    this.itemLayout = itemLayout;
    this.name = name;
  }

  public abstract void setSearch(@Nullable SearchFeedItem search);

  @Nullable
  public SearchFeedItem getSearch() {
    return mSearch;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static ListItemCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ListItemCommonFeedBinding>inflateInternal(inflater, R.layout.list_item_common_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCommonFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a view with no parent, which the caller must add to a hierarchy
    // itself.
    return ViewDataBinding.<ListItemCommonFeedBinding>inflateInternal(inflater, R.layout.list_item_common_feed, null, false, component);
  }

  public static ListItemCommonFeedBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCommonFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from list_item_common_feed so that the lookup by this
    // layout id yields this binding type.
    return (ListItemCommonFeedBinding)bind(component, view, R.layout.list_item_common_feed);
  }
}
