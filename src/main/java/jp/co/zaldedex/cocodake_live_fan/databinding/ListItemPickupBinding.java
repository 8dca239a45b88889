/*
 * Abstract binding for a pickup list item: it exposes an image view, a name text view and the
 * enclosing layout, and holds the Profile being shown in mProfile. A concrete subclass implements
 * setProfile and writes the profile into the views. The static inflate and bind overloads all end
 * in ViewDataBinding calls for layout list_item_pickup, using the default binding component when
 * none is given.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

public abstract class ListItemPickupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout pickupLayout;

  @Bindable
  protected Profile mProfile;

  protected ListItemPickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mediaImageView, TextView nameTextView, LinearLayout pickupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImageView = mediaImageView;
    this.nameTextView = nameTextView;
    this.pickupLayout = pickupLayout;
  }

  /**
   * Implementations are expected to store the profile and request a rebind so the views catch up
   * on the next pass.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPickupBinding>inflateInternal(inflater, R.layout.list_item_pickup, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ListItemPickupBinding>inflateInternal(inflater, R.layout.list_item_pickup, null, false, component);
  }

  public static ListItemPickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPickupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which must come from list_item_pickup for the cast to
    // succeed.
    return (ListItemPickupBinding)bind(component, view, R.layout.list_item_pickup);
  }
}
