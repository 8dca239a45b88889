/*
 * Gives typed access to a section header's three views and inflates list_item_section_title. Both
 * inflate overloads end in inflateInternal, and the implementation fills the fields from the
 * inflated tree.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;

/**
 * Binding for list_item_section_title, a section header with an optional "see all" button and an
 * optional note below. The adapter fills every view itself; there are no variables.
 */
public abstract class ListItemSectionTitleBinding extends ViewDataBinding {

    /**
     * The "see all" button, which the adapter shows or hides.
     */
    @NonNull
    public final LinearLayout allSeeLayout;

    /**
     * The optional note shown below the title.
     */
    @NonNull
    public final TextView sectionContentText;

    /**
     * The section's heading text.
     */
    @NonNull
    public final TextView sectionTitleTextView;

    /**
     * Only stores the views it is given; the implementation supplies them after mapping the
     * layout.
     */
    protected ListItemSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout allSeeLayout, TextView sectionContentText, TextView sectionTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allSeeLayout = allSeeLayout;
        this.sectionContentText = sectionContentText;
        this.sectionTitleTextView = sectionTitleTextView;
    }

    @NonNull
    public static ListItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_section_title under root as attachToRoot directs, and returns the
        // binding registered for that layout.
        return ViewDataBinding.<ListItemSectionTitleBinding>inflateInternal(inflater, R.layout.list_item_section_title, root, attachToRoot, component);
    }
}
