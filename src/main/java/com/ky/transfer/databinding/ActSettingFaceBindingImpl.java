/*
 * Links a tree of a root LinearLayoutCompat, an included common_header layout, three edit texts,
 * two radio groups and six radio buttons to a binding object. The constructor picks thirteen slots
 * out of the array that mapBindings builds, then a single dirty mask under the object's lock is
 * shared by invalidateAll, onChangeLayoutTop, hasPendingBindings and executeBindings. This layout
 * binds no expressions, so each pass only resets the mask and forwards to the header binding.
 */
package com.ky.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSettingFaceBindingImpl extends ActSettingFaceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, 0 to 12: 0 the root, 1 the header binding and 2 to 12 the views put
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {1},
            new int[] {com.ky.transfer.R.layout.common_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow put order: edit texts at 2 to 4, camera group at 5 with its buttons at 6
        // and 7, rotation group at 8 with buttons at 9 to 12.
        sViewsWithIds.put(com.ky.transfer.R.id.et_1, 2);
        sViewsWithIds.put(com.ky.transfer.R.id.et_2, 3);
        sViewsWithIds.put(com.ky.transfer.R.id.et_3, 4);
        sViewsWithIds.put(com.ky.transfer.R.id.rg_camera, 5);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_camera_front, 6);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_camera_back, 7);
        sViewsWithIds.put(com.ky.transfer.R.id.rg_preview_rotation, 8);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_preview_rotation_0, 9);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_preview_rotation_90, 10);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_preview_rotation_180, 11);
        sViewsWithIds.put(com.ky.transfer.R.id.rb_preview_rotation_270, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActSettingFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array indexed by the slots above; the count must equal the
        // IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActSettingFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order: rbCameraBack
        // takes bindings[7] and rbCameraFront bindings[6], and the rotation buttons take 9, 11,
        // 12, 10 for 0, 180, 270 and 90.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.ky.transfer.databinding.CommonHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[8]
            );
        // The header becomes a child binding, so its changes arrive here as local field 0.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Root tag cleared, then setRootTag stores this binding on the view so it can be found
        // again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, replacing any pending flag 0 because a full refresh covers
                // it.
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
        // Unfinished work in the header also counts as pending here.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the header follows this binding's owner.
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.ky.transfer.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Flag 0 is set and true returned only for a whole-object change; other header field ids
     * return false.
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
            // Cleared before the header runs, so a change during the pass sets a new flag and
            // schedules another.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Discards the value and returns true for every id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
