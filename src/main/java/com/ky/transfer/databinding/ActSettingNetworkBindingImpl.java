/*
 * Binds the network settings screen: mapBindings walks the inflated views into a six-slot array,
 * the private constructor hands them to the superclass, and one dirty-flag word, shared by
 * invalidateAll, onChangeLayoutTop and executeBindings, records whether a rebind is due. The
 * included header is a child binding, so invalidation, pending checks, the lifecycle owner and
 * rebinding are each passed on to layoutTop. No expressions are bound here, so a rebind only
 * clears the flags and rebinds the header.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSettingNetworkBindingImpl extends ActSettingNetworkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the header include at 1, then et_local_ip 2, et_service_ip 3,
        // et_service_port 4 and btn_auto_get_ip 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ky.transfer.R.id.et_local_ip, 2);
        sViewsWithIds.put(com.ky.transfer.R.id.et_service_ip, 3);
        sViewsWithIds.put(com.ky.transfer.R.id.et_service_port, 4);
        sViewsWithIds.put(com.ky.transfer.R.id.btn_auto_get_ip, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActSettingNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built inside the this(...) call because it must be passed on in the
        // same statement; 6 must cover slots 0 to 5 from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActSettingNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is observed as local field 0, the
        // only case onFieldChange handles. Slots are cast in the order the superclass takes them,
        // so slot 5, the button, goes first.
        super(bindingComponent, root, 1
            , (com.xuexiang.xui.widget.layout.XUIButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            );
        // Must run after super, which assigns layoutTop; registers the header as a child of this
        // binding.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only flag 1, the binding's own bit, in place of the all-ones start value;
                // the header then invalidates itself and requestRebind asks for executeBindings to
                // run.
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
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.ky.transfer.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTop(com.ky.transfer.databinding.CommonHeaderBinding LayoutTop, int fieldId) {
        if (fieldId == com.ky.transfer.BR._all) {
            synchronized(this) {
                    // Marks flag 0: with 0x2 left from invalidateAll, a whole-header change gives
                    // 0x3 until executeBindings resets the word to 0. Any other field id is
                    // ignored and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
