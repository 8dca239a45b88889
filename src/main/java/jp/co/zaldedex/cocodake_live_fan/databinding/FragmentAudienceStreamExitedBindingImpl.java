/*
 * Concrete binding that copies the item's title, the profile name and profile image URL, and the
 * url variable into the views. It tracks what changed with bits in mDirtyFlags. Each setter stores
 * its value, sets its bit under the object's lock, notifies the property change and requests a
 * rebind. executeBindings later takes and clears the bits and updates only the views tied to the
 * set bits. invalidateAll sets 0x4, which both update masks include, so every view is filled after
 * construction.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.BR;
import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public class FragmentAudienceStreamExitedBindingImpl extends FragmentAudienceStreamExitedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots 5 to 9 in the bindings array. Slots 0 to 4 hold the root
        // and the views that bindings write to, and are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 5);
        sViewsWithIds.put(R.id.headlineTextView, 6);
        sViewsWithIds.put(R.id.homeButton, 7);
        sViewsWithIds.put(R.id.nextButton, 8);
        sViewsWithIds.put(R.id.yellButton, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentAudienceStreamExitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and fills an array of 10 views, one per slot from 0
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAudienceStreamExitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root RelativeLayout, 1 is imageView, 2 is titleTextView, 3 and 4
        // are the profile image and name views, and 5 to 9 follow sViewsWithIds. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            );
        // The tags of the bound views are cleared once they are found. setRootTag then stores this
        // binding on the root view, so a later bind on that root can reach it.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x4 lies in both update masks, so no pending
                // change is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type for item or url fails its cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ScheduleItem) variable);
        }
        else if (BR.url == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        // The field is written before the locked flag update. The pass that later takes the flag
        // under the same lock therefore sees the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules a pass of executeBindings instead of running it now, so several setter calls
        // made close together share one pass.
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared under the lock. A setter running during this
        // pass then sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String urlString = null;
        java.lang.String profileNameString = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile profileProfile = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media profileMediaMedia = null;
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem item = mItem;
        java.lang.String profileMediaMediaUrl = null;
        java.lang.String url = mUrl;
        int urlNull = 0;
        boolean urlNullBoolean = false;

        // Each step of item.profile.media is null-checked. A null link leaves the later values
        // null, so the views receive null text or a null image URL. Example: a profile with no
        // media still sets the title and name, but passes null to imageUrl for mboundView3.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.profile
                    profileProfile = item.getProfile();
                }


                if (profileProfile != null) {
                    // read item.profile.name
                    profileNameString = profileProfile.getName();
                    // read item.profile.media
                    profileMediaMedia = profileProfile.getMedia();
                }


                if (profileMediaMedia != null) {
                    // read item.profile.media.url
                    profileMediaMediaUrl = profileMediaMedia.getUrl();
                }
        }

        // Example: a non-null url gives VISIBLE and sets 0x10 on the local copy, while null gives
        // GONE and sets 0x8.
        if ((dirtyFlags & 0x6L) != 0) {
            // read urlNull
            urlNullBoolean = (url) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(urlNullBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read (urlNull) ? (View.VISIBLE) : (View.GONE)
            urlNull = ((urlNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // GONE removes imageView from the layout entirely, so a null url leaves no blank gap where
        // the image would be.
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageView.setVisibility(urlNull);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.imageView, url, false);
        }
        // All three views are rewritten whenever the item bit or the all bit is set, even if only
        // one of them changed.
        if ((dirtyFlags & 0x5L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.mboundView3, profileMediaMediaUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, profileNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): url
        flag 2 (0x4L): null
        flag 3 (0x8L): url is null
        flag 4 (0x10L): url is not null
    flag mapping end*/
}
