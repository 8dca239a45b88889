/*
 * Typed handle for the list_item_schedule layout: sixteen public view fields plus a bindable
 * ScheduleItem. Static inflate and bind entry points build or attach the concrete binding through
 * ViewDataBinding. A subclass supplies setItem and the rebind logic; this class only keeps the
 * views handed to its constructor and exposes the current item.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class ListItemScheduleBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView basisTime;
    @NonNull
    public final TextView campaign;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView interest;
    @NonNull
    public final LinearLayout interestLayout;
    @NonNull
    public final TextView interestMessage;
    @NonNull
    public final TextView liveDate;
    @NonNull
    public final TextView liveTime;
    @NonNull
    public final TextView liveTitle;
    @NonNull
    public final TextView point;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final RelativeLayout scheduleLayout;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView waiting;
    @NonNull
    public final LinearLayout waitingLayout;
    /**
     * Kept here so getItem can return it; ListItemScheduleBindingImpl writes it in setItem and
     * reads it in executeBindings.
     */
    @Bindable
    protected ScheduleItem mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already cast from the subclass's slot mapping and are stored unchanged.
     */
    protected ListItemScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button actionButton, TextView basisTime, TextView campaign, ImageView image,
                                      TextView interest, LinearLayout interestLayout, TextView interestMessage, TextView liveDate,
                                      TextView liveTime, TextView liveTitle, TextView point, LinearLayout pointLayout,
                                      RelativeLayout scheduleLayout, TextView status, TextView waiting, LinearLayout waitingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.basisTime = basisTime;
        this.campaign = campaign;
        this.image = image;
        this.interest = interest;
        this.interestLayout = interestLayout;
        this.interestMessage = interestMessage;
        this.liveDate = liveDate;
        this.liveTime = liveTime;
        this.liveTitle = liveTitle;
        this.point = point;
        this.pointLayout = pointLayout;
        this.scheduleLayout = scheduleLayout;
        this.status = status;
        this.waiting = waiting;
        this.waitingLayout = waitingLayout;
    }

    /**
     * In ListItemScheduleBindingImpl this stores the item and schedules a rebind; views change
     * only when that pass runs, not during this call.
     */
    public abstract void setItem(@Nullable ScheduleItem item);

    @Nullable
    public ScheduleItem getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is also added to root.
        return ViewDataBinding.<ListItemScheduleBinding>inflateInternal(inflater, R.layout.list_item_schedule, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no layout params derived from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemScheduleBinding>inflateInternal(inflater, R.layout.list_item_schedule, null, false, component);
    }

    public static ListItemScheduleBinding bind(@NonNull View view) {
        // Expects the root view of a list_item_schedule layout; the looked-up binding is cast to
        // this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemScheduleBinding) bind(component, view, R.layout.list_item_schedule);
    }

}
