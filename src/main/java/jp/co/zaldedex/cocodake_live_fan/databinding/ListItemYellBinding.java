/*
 * Exposes the four views of the list_item_yell layout as final fields and holds the YellFeedItem
 * shown in that row. setItem is abstract, so a subclass owns how a new item is stored and
 * refreshed. getItem just returns mItem, which is null until a subclass assigns it. The static
 * inflate and bind overloads all resolve to R.layout.list_item_yell, with the no-component forms
 * passing DataBindingUtil.getDefaultComponent(). A caller holding only a LayoutInflater or an
 * inflated view can therefore obtain the concrete binding.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeedItem;

public abstract class ListItemYellBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileCommentText;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final RelativeLayout yellItemLayout;

  @Bindable
  protected YellFeedItem mItem;

  /**
   * Views arrive in alphabetical order of their field names. The subclass's super call must keep
   * that order, since two TextView parameters could be swapped with no type error.
   */
  protected ListItemYellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileCommentText, ImageView profileImage, TextView profileNameText,
      RelativeLayout yellItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCommentText = profileCommentText;
    this.profileImage = profileImage;
    this.profileNameText = profileNameText;
    this.yellItemLayout = yellItemLayout;
  }

  /**
   * Implementations decide how assigning the item marks views for refresh.
   */
  public abstract void setItem(@Nullable YellFeedItem item);

  @Nullable
  public YellFeedItem getItem() {
    // Only reads the field. The views may still show an earlier item until the pending rebind
    // runs.
    return mItem;
  }

  @NonNull
  public static ListItemYellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated row is added to root only when attachToRoot is true. Otherwise root just
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_yell, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemYellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here makes inflateInternal return the concrete subclass for this row.
    return ViewDataBinding.<ListItemYellBinding>inflateInternal(inflater, R.layout.list_item_yell, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemYellBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a detached inflation with a null parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_yell, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemYellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no parent layout params until a container adds it.
    return ViewDataBinding.<ListItemYellBinding>inflateInternal(inflater, R.layout.list_item_yell, null, false, component);
  }

  public static ListItemYellBinding bind(@NonNull View view) {
    // Delegates with the default component, expecting a view inflated from list_item_yell.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ListItemYellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from list_item_yell, because the layout id
    // selects the binding class.
    return (ListItemYellBinding)bind(component, view, R.layout.list_item_yell);
  }
}
