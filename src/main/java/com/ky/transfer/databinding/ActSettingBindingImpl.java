/*
 * Connects a tree of a root LinearLayoutCompat, an included common_header layout and six
 * XUIRelativeLayout rows to a binding object. The constructor reads eight slots out of the array
 * that mapBindings builds, and a single dirty mask, guarded by the object's lock, is shared by
 * invalidateAll, onChangeLayoutTop, hasPendingBindings and executeBindings. No expression of this
 * layout is bound, so a pass only resets the mask and runs the nested header's bindings.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSettingBindingImpl extends ActSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root, 1 the header binding and 2 through 7 the rows added below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the put order, rl_record at 2 through rl_quick at 7, and the
        // constructor reads the same numbers back.
        sViewsWithIds.put(com.ky.transfer.R.id.rl_record, 2);
        sViewsWithIds.put(com.ky.transfer.R.id.rl_network, 3);
        sViewsWithIds.put(com.ky.transfer.R.id.rl_face, 4);
        sViewsWithIds.put(com.ky.transfer.R.id.rl_parameter, 5);
        sViewsWithIds.put(com.ky.transfer.R.id.rl_clear_balance, 6);
        sViewsWithIds.put(com.ky.transfer.R.id.rl_quick, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 8 entries, one per slot defined in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's alphabetical order, not slot order:
        // rlClearBalance gets bindings[6] because rl_clear_balance was put at 6, and rlRecord,
        // last here, gets bindings[2].
        super(bindingComponent, root, 1
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[6]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[4]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[3]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[5]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[7]
            , (com.xuexiang.xui.widget.layout.XUIRelativeLayout) bindings[2]
            );
        // Makes the header a child binding so its changes arrive through onFieldChange.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with flag 1 alone; any flag 0 pending is superseded by the
                // full refresh.
                mDirtyFlags = 0x2L;
        }
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the header keeps this binding pending too.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData in the header uses the same owner.
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.ky.transfer.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change sets flag 0 and returns true; any other header field id leaves
     * the mask as is.
     */
    private boolean onChangeLayoutTop(com.ky.transfer.databinding.CommonHeaderBinding LayoutTop, int fieldId) {
        // field id 0 stands for a change of the whole included header
        if (fieldId == com.ky.transfer.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the pass lets a change arriving meanwhile set a fresh flag and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The argument is discarded and true comes back for any id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
