/*
 * Binds the system parameter screen: mapBindings collects the root, the header include and eleven
 * id-tagged views into a thirteen-slot array, the private constructor passes them to the
 * superclass, and one dirty-flag word records pending rebinds. Invalidation, pending checks, the
 * lifecycle owner and rebinding also reach the included header, since it is a child binding.
 * Nothing is bound by expression, so executeBindings only clears the flags and rebinds the header.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSystemParameterBindingImpl extends ActSystemParameterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, the header include at 1, the five texts at 2 to 6, the
        // wallet buttons 7 to 9, then et_custom_amount 10, sc_show_bar 11 and btn_check_update 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ky.transfer.R.id.tv_device_num, 2);
        sViewsWithIds.put(com.ky.transfer.R.id.tv_app_version, 3);
        sViewsWithIds.put(com.ky.transfer.R.id.tv_device_version, 4);
        sViewsWithIds.put(com.ky.transfer.R.id.tv_face_sdk_version, 5);
        sViewsWithIds.put(com.ky.transfer.R.id.tv_face_num, 6);
        sViewsWithIds.put(com.ky.transfer.R.id.rb1, 7);
        sViewsWithIds.put(com.ky.transfer.R.id.rb2, 8);
        sViewsWithIds.put(com.ky.transfer.R.id.rb3, 9);
        sViewsWithIds.put(com.ky.transfer.R.id.et_custom_amount, 10);
        sViewsWithIds.put(com.ky.transfer.R.id.sc_show_bar, 11);
        sViewsWithIds.put(com.ky.transfer.R.id.btn_check_update, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActSystemParameterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 to 12 as set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActSystemParameterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's field-name order rather than slot order: slot 12,
        // btn_check_update, comes first, and tv_app_version at slot 3 comes before tv_device_num
        // at slot 2. Renumbering slots in the static block means rewriting these indices.
        super(bindingComponent, root, 1
            , (com.xuexiang.xui.widget.layout.XUIButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Runs after super so layoutTop is already set; makes the header a child of this binding.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone marks the binding itself dirty; the header is invalidated
                // separately and requestRebind asks for executeBindings to run.
                mDirtyFlags = 0x2L;
        }
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while either bit remains, for example 0x2 from invalidateAll; otherwise the
            // header's own state decides.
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
        // The header gets the same lifecycle owner so it follows this screen's lifecycle.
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
                    // Only a change reported as BR._all from local field 0 sets bit 0x1 and
                    // returns true; other field ids leave the flags as they are.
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
        // Flags are cleared before the header rebinds, so a header change that arrives during that
        // pass leaves bit 0x1 set instead of being wiped.
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports true for every id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
