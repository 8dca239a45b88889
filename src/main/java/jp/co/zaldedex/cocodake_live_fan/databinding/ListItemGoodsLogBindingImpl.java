/*
 * Implements the goods-log row binding. The constructor gathers the layout's views into a slot
 * array, passes them to the base constructor and marks everything dirty. setGoodsLog, or
 * setVariable with id 17, stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock. When either bit
 * 0x1 or 0x2 is set, it copies the profile name, media URL and title into three views. The dirty
 * flags are the shared mutable state, and they are read and written only inside synchronized(this)
 * blocks.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

public class ListItemGoodsLogBindingImpl extends ListItemGoodsLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to slots 4 to 10 so mapBindings can
        // place them. Slots 0 to 3 hold the root and the three bound views, which are found by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_log_feed_item, 4);
        sViewsWithIds.put(R.id.list_item_goods_log_id, 5);
        sViewsWithIds.put(R.id.list_item_goods_log_time, 6);
        sViewsWithIds.put(R.id.list_item_goods_log_icon_point, 7);
        sViewsWithIds.put(R.id.list_item_goods_log_point, 8);
        sViewsWithIds.put(R.id.list_item_goods_log_cancel_text, 9);
        sViewsWithIds.put(R.id.goods_log_progress_bar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemGoodsLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemGoodsLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor. For example, slot 1 is the item image,
        // slot 2 the title and slot 3 the idol name.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that were used to locate these bound views, now that lookup is done.
        this.listItemGoodsLogIdolName.setTag(null);
        this.listItemGoodsLogImage.setTag(null);
        this.listItemGoodsLogItemTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to run with flag 0x2, so the views are filled even
        // if setGoodsLog is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, since 0x2 alone already satisfies the 0x3 mask
                // tested in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the goodsLog variable id, the same value passed to notifyPropertyChanged below.
        // Any other id returns false and changes nothing.
        if (17 == variableId) {
            setGoodsLog((jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsLog(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem GoodsLog) {
        this.mGoodsLog = GoodsLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 17 right away, but the views change only on the later
        // rebind, not inside this call.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so changes made inside a
        // GoodsLogItem never refresh the row; only calling setGoodsLog does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setGoodsLog that races with this pass
        // sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsLogProfileName = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile goodsLogProfile = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media goodsLogMedia = null;
        java.lang.String goodsLogTitle = null;
        java.lang.String goodsLogMediaUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem goodsLog = mGoodsLog;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null item, media or profile leaves the matching value null. For example,
                    // an item without media still binds its title and name, and imageUrl receives
                    // a null URL.
                    if (goodsLog != null) {
                        // read goodsLog.media
                        goodsLogMedia = goodsLog.getMedia();
                        // read goodsLog.title
                        goodsLogTitle = goodsLog.getTitle();
                        // read goodsLog.profile
                        goodsLogProfile = goodsLog.getProfile();
                    }


                    if (goodsLogMedia != null) {
                        // read goodsLog.media.url
                        goodsLogMediaUrl = goodsLogMedia.getUrl();
                    }
                    if (goodsLogProfile != null) {
                        // read goodsLog.profile.name
                        goodsLogProfileName = goodsLogProfile.getName();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemGoodsLogIdolName, goodsLogProfileName);
            ImageView_ExtensionsKt.imageUrl(this.listItemGoodsLogImage, goodsLogMediaUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemGoodsLogItemTitle, goodsLogTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsLog
        flag 1 (0x2L): null
    flag mapping end*/
}
