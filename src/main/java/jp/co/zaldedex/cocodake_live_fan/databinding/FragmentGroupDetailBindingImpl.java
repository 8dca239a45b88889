/*
 * Binds a group's about text, group name and media URL onto the group detail views. The
 * constructor maps 11 slots, clears the tags on the bound views and marks everything dirty through
 * invalidateAll. setGroup stores the group, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, then writes the about text, group image URL and group
 * name whenever bit 0x1 or 0x2 is set.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.domain.group.Group;
import jp.co.jalvovo.jalvovo_ui.R;

public class FragmentGroupDetailBindingImpl extends FragmentGroupDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 are found by id through this table, while slots 0 to 3 are the tagged views
     * with binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R in this file is the jalvovo_ui R, so the toolbar id is taken from that class while
        // the other ids use the app's R.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.refresh, 5);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.scrollView, 6);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.gradeImageView, 7);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.recyclerView, 8);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.gradeTopImageView, 9);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.backButton, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * An 11-slot array covers slots 0 to 10. The count must grow if a higher slot is added.
     */
    public FragmentGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the superclass constructor's parameter order, since each slot is handed
     * to a fixed field.
     */
    private FragmentGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.aboutWeTextView.setTag(null);
        this.container.setTag(null);
        this.groupImageView.setTag(null);
        // Slot 2 is a TextView kept only here, and executeBindings writes the group name into it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 falls inside the 0x3 mask, so a full refresh rewrites all three bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 29 is accepted, and any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setGroup((Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passing the same group again still sets the bit and requests a rebind.
     */
    @Override
    public void setGroup(@Nullable Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copying and clearing the flags in one locked step keeps a concurrent setGroup from being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group Group = mGroup;
        java.lang.String GroupGroupName = null;
        java.lang.String GroupMediaUrl = null;
        java.lang.String GroupAboutWe = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media GroupMedia = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null group or null media leaves the locals null, so the views receive null
                // text and a null URL.
                if (Group != null) {
                    // read Group.aboutWe
                    GroupAboutWe = Group.getAboutWe();
                    // read Group.media
                    GroupMedia = Group.getMedia();
                    // read Group.groupName
                    GroupGroupName = Group.getGroupName();
                }


                if (GroupMedia != null) {
                    // read Group.media.url
                    GroupMediaUrl = GroupMedia.getUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutWeTextView, GroupAboutWe);
            // The image is loaded with the flag false, the same flag FragmentFloatingBindingImpl
            // uses for its thumbnail.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.groupImageView, GroupMediaUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, GroupGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
