/*
 * Links a tree of a root RelativeLayout, an included common_header layout and a tv_balance text
 * view to a binding object. Views are taken from a three-slot array built once in the constructor,
 * and one dirty mask under the object's lock is shared by the invalidate, change, pending and
 * execute methods. Each pass only resets the mask and runs the nested header's bindings.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActResultBindingImpl extends ActResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the header binding and slot 2 tv_balance; 3 must equal the
        // count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_balance is located by id and placed in slot 2, the index the constructor casts to
        // AppCompatTextView.
        sViewsWithIds.put(com.ky.transfer.R.id.tv_balance, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 makes layoutTop observable as field 0.
        super(bindingComponent, root, 1
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Registers the header as a child binding so its changes reach onFieldChange here.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view is assigned, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 and drops any flag 0 still pending, since a full refresh covers
                // it.
                mDirtyFlags = 0x2L;
        }
        layoutTop.invalidateAll();
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested header's pending work counts as this binding's too.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id but 0 returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.ky.transfer.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Flag 0 is set only for a whole-object change; a single-property change returns false and
     * nothing is scheduled.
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
            // Cleared first so changes during the pass schedule a new one instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is dropped and true is returned whatever the id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
