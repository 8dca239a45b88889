/*
 * Typed handle for the list_item_schedule_card layout: fourteen public view fields, including two
 * DynamicHeightView instances, plus a bindable ScheduleItem. Static inflate and bind methods build
 * or attach the concrete binding through ViewDataBinding. A subclass supplies setItem and decides
 * how the item reaches the views; this class stores the views passed to its constructor and
 * returns the stored item.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class ListItemScheduleCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView campaignImageView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final DynamicHeightView gradeImageView;
    @NonNull
    public final TextView groupNameTextView;
    @NonNull
    public final TextView idolNameTextView;
    @NonNull
    public final DynamicHeightView liveImageView;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final TextView soldTextView;
    @NonNull
    public final LinearLayout startTimeLayout;
    @NonNull
    public final TextView startTimeTextView;
    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final ImageView tagImageView;
    @NonNull
    public final ImageView timeImageView;
    @NonNull
    public final ImageView trialImageView;
    /**
     * Protected so the subclass can assign it in setItem and read it when binding; getItem only
     * returns it.
     */
    @Bindable
    protected ScheduleItem mItem;

    /**
     * The subclass passes its views already cast to these types and the number of observable
     * fields it tracks; each view is stored unchanged in a final field, so a binding's views never
     * change after construction.
     */
    protected ListItemScheduleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView campaignImageView, CardView cardView, DynamicHeightView gradeImageView, TextView groupNameTextView,
                                          TextView idolNameTextView, DynamicHeightView liveImageView, RelativeLayout nameLayout, TextView soldTextView,
                                          LinearLayout startTimeLayout, TextView startTimeTextView, TextView statusTextView, ImageView tagImageView,
                                          ImageView timeImageView, ImageView trialImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignImageView = campaignImageView;
        this.cardView = cardView;
        this.gradeImageView = gradeImageView;
        this.groupNameTextView = groupNameTextView;
        this.idolNameTextView = idolNameTextView;
        this.liveImageView = liveImageView;
        this.nameLayout = nameLayout;
        this.soldTextView = soldTextView;
        this.startTimeLayout = startTimeLayout;
        this.startTimeTextView = startTimeTextView;
        this.statusTextView = statusTextView;
        this.tagImageView = tagImageView;
        this.timeImageView = timeImageView;
        this.trialImageView = trialImageView;
    }

    /**
     * Abstract: the subclass decides how a new item, including null, is stored and when the views
     * are refreshed.
     */
    public abstract void setItem(@Nullable ScheduleItem item);

    @Nullable
    public ScheduleItem getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemScheduleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent, which is null unless one
        // was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemScheduleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_schedule_card under root; with attachToRoot false, root only supplies
        // layout params for the new view.
        return ViewDataBinding.<ListItemScheduleCardBinding>inflateInternal(inflater, R.layout.list_item_schedule_card, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a parent until the caller
        // attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemScheduleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the parent-less overload, with a caller-chosen component in place of the
        // default.
        return ViewDataBinding.<ListItemScheduleCardBinding>inflateInternal(inflater, R.layout.list_item_schedule_card, null, false, component);
    }

    public static ListItemScheduleCardBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of a list_item_schedule_card
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemScheduleCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the view by layout id and casts the result to this
        // type.
        return (ListItemScheduleCardBinding) bind(component, view, R.layout.list_item_schedule_card);
    }

}
