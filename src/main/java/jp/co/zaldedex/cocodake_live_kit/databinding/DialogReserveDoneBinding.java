/*
 * Declares the typed handle for the dialog_reserve_done layout: a public ok button, a public
 * waitCount text view, and a nullable ScheduleItem variable whose setter a subclass provides. The
 * static inflate overloads build that layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class DialogReserveDoneBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;

  /**
   * The implementation fills it with the item's reserve count inserted into a string resource.
   */
  @NonNull
  public final TextView waitCount;

  /**
   * Null until setItem is called; getItem returns it as stored.
   */
  @Bindable
  protected ScheduleItem mItem;

  protected DialogReserveDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okButton, TextView waitCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.waitCount = waitCount;
  }

  /**
   * Implementations store the item, flag it dirty and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static DialogReserveDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReserveDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<DialogReserveDoneBinding>inflateInternal(inflater, R.layout.dialog_reserve_done, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReserveDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReserveDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<DialogReserveDoneBinding>inflateInternal(inflater, R.layout.dialog_reserve_done, null, false, component);
  }

  public static DialogReserveDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReserveDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree of the dialog_reserve_done layout and casts the result to this
    // type.
    return (DialogReserveDoneBinding)bind(component, view, R.layout.dialog_reserve_done);
  }
}
