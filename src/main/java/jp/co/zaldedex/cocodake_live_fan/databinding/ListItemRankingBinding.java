/*
 * Declares the eleven views of a ranking list row and the LiveRankingItem it shows, with setItem
 * left abstract for the subclass that copies the item's values into the views. A row comes either
 * from the inflate overloads, which inflate list_item_ranking, or from bind on a view already
 * built from that layout. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones that accept it.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class ListItemRankingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView groupNameTextView;
    @NonNull
    public final android.widget.TextView idolNameTextView;
    @NonNull
    public final android.widget.TextView minTextView;
    @NonNull
    public final android.widget.ImageView profileImageView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView rankingImageView;
    @NonNull
    public final android.widget.RelativeLayout rankingItemLayout;
    @NonNull
    public final android.widget.TextView rankingTextView;
    @NonNull
    public final android.widget.LinearLayout timeLayout;
    @NonNull
    public final android.widget.ImageView timeLogo;
    @NonNull
    public final android.widget.TextView timeTextView;
    /**
     * Protected so the subclass setter can assign it. getItem returns it as-is, and it is null
     * until setItem is called.
     */
    @Bindable
    protected jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem mItem;

    /**
     * Views arrive already cast by the subclass, and _localFieldCount is passed to the base class
     * as the number of observable fields to track.
     */
    protected ListItemRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView groupNameTextView, android.widget.TextView idolNameTextView
        , android.widget.TextView minTextView, android.widget.ImageView profileImageView
        , android.widget.ProgressBar progressBar, android.widget.ImageView rankingImageView
        , android.widget.RelativeLayout rankingItemLayout, android.widget.TextView rankingTextView
        , android.widget.LinearLayout timeLayout, android.widget.ImageView timeLogo
        , android.widget.TextView timeTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNameTextView = groupNameTextView;
        this.idolNameTextView = idolNameTextView;
        this.minTextView = minTextView;
        this.profileImageView = profileImageView;
        this.progressBar = progressBar;
        this.rankingImageView = rankingImageView;
        this.rankingItemLayout = rankingItemLayout;
        this.rankingTextView = rankingTextView;
        this.timeLayout = timeLayout;
        this.timeLogo = timeLogo;
        this.timeTextView = timeTextView;
    }
    /**
     * The subclass chooses which views react to the item, and getItem reads back what this setter
     * stored.
     */
    public abstract void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem Item);
    @Nullable
    public jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem getItem() {
        return mItem;
    }
    @NonNull
    public static ListItemRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemRankingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_ranking, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemRankingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemRankingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the caller must add the row to a parent
        // itself.
        return (ListItemRankingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_ranking, null, false, component);
    }
    public static ListItemRankingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemRankingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only for views inflated from list_item_ranking, the layout id passed to
        // the base bind.
        return (ListItemRankingBinding)bind(component, view, R.layout.list_item_ranking);
    }
}
