/*
 * Gives typed access to the two text views of the list_item_wait layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.list_item_wait. Every
 * bind overload ends in the inherited bind with the same layout id. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). No @Bindable variable is declared, so
 * instances carry only view references.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class ListItemWaitBinding extends ViewDataBinding {
  @NonNull
  public final TextView waitCountTextView;

  @NonNull
  public final TextView waitTextView;

  /**
   * Receives views a subclass has already located. _localFieldCount is handed straight to
   * ViewDataBinding, so it must match what the subclass tracks.
   */
  protected ListItemWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView waitCountTextView, TextView waitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waitCountTextView = waitCountTextView;
    this.waitTextView = waitTextView;
  }

  @NonNull
  public static ListItemWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the new
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_wait, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemWaitBinding>inflateInternal(inflater, R.layout.list_item_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_wait, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout params.
    return ViewDataBinding.<ListItemWaitBinding>inflateInternal(inflater, R.layout.list_item_wait, null, false, component);
  }

  public static ListItemWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ListItemWaitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_wait, because the layout id decides
    // which binding class the library returns.
    return (ListItemWaitBinding)bind(component, view, R.layout.list_item_wait);
  }
}
