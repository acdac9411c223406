/*
 * Connects a view tree made of a root RelativeLayout, an included common_header layout and a
 * tv_info text view to a binding object. The constructor picks each view out of a slot array, then
 * one 64-bit dirty mask, guarded by the object's lock, is shared by invalidateAll,
 * onChangeLayoutTop, hasPendingBindings and executeBindings. No expression of this layout is bound
 * here, so each rebind pass only clears the mask and forwards work to the nested header binding.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActQueryBalanceBindingImpl extends ActQueryBalanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: 0 is the root, 1 the header binding and 2 tv_info; this count must
        // match the size handed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_info is found by its id alone and stored in slot 2, where the constructor reads it
        // back.
        sViewsWithIds.put(com.ky.transfer.R.id.tv_info, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActQueryBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 3 entries indexed by the slots
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActQueryBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable field 0 for layoutTop, which is the id
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then set to this binding, so the binding can be looked up
        // from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending flag 0 is replaced by flag 1; the header
                // is marked dirty separately just below.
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
        // Work left in the nested header counts as pending even when this mask is zero.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so any LiveData observed by the header follows the same owner as this binding.
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.ky.transfer.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change sets flag 0 and returns true to request a rebind; any other field
     * id of the header returns false.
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
            // The mask is cleared before the pass, so a change that lands during it sets a fresh
            // flag and asks for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored: the value is discarded and true is returned for every id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
