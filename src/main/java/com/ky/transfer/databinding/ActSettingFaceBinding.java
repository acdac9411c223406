/*
 * Declares typed references to the views of the act_setting_face layout: three edit texts, the
 * included header binding, two radio groups and six radio buttons, together with the static ways
 * to inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.act_setting_face, and every bind overload casts the binding found for an existing view;
 * overloads without a component argument take the default one from DataBindingUtil.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;

public abstract class ActSettingFaceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText et1;

  @NonNull
  public final AppCompatEditText et2;

  @NonNull
  public final AppCompatEditText et3;

  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatRadioButton rbCameraBack;

  @NonNull
  public final AppCompatRadioButton rbCameraFront;

  @NonNull
  public final AppCompatRadioButton rbPreviewRotation0;

  @NonNull
  public final AppCompatRadioButton rbPreviewRotation180;

  @NonNull
  public final AppCompatRadioButton rbPreviewRotation270;

  @NonNull
  public final AppCompatRadioButton rbPreviewRotation90;

  @NonNull
  public final RadioGroup rgCamera;

  @NonNull
  public final RadioGroup rgPreviewRotation;

  /**
   * Parameters run in string order of the field names, which puts rbPreviewRotation180 and
   * rbPreviewRotation270 before rbPreviewRotation90; the subclass passes views positionally in
   * exactly this order, so a reordering here must be repeated there.
   */
  protected ActSettingFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText et1, AppCompatEditText et2, AppCompatEditText et3,
      CommonHeaderBinding layoutTop, AppCompatRadioButton rbCameraBack,
      AppCompatRadioButton rbCameraFront, AppCompatRadioButton rbPreviewRotation0,
      AppCompatRadioButton rbPreviewRotation180, AppCompatRadioButton rbPreviewRotation270,
      AppCompatRadioButton rbPreviewRotation90, RadioGroup rgCamera, RadioGroup rgPreviewRotation) {
    // The subclass passes 1, one observable slot for layoutTop.
    super(_bindingComponent, _root, _localFieldCount);
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.layoutTop = layoutTop;
    this.rbCameraBack = rbCameraBack;
    this.rbCameraFront = rbCameraFront;
    this.rbPreviewRotation0 = rbPreviewRotation0;
    this.rbPreviewRotation180 = rbPreviewRotation180;
    this.rbPreviewRotation270 = rbPreviewRotation270;
    this.rbPreviewRotation90 = rbPreviewRotation90;
    this.rgCamera = rgCamera;
    this.rgPreviewRotation = rgPreviewRotation;
  }

  @NonNull
  public static ActSettingFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSettingFaceBinding>inflateInternal(inflater, R.layout.act_setting_face, root, attachToRoot, component);
  }

  @NonNull
  public static ActSettingFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false inflates a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActSettingFaceBinding>inflateInternal(inflater, R.layout.act_setting_face, null, false, component);
  }

  public static ActSettingFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSettingFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated act_setting_face layout or the cast does not hold.
    return (ActSettingFaceBinding)bind(component, view, R.layout.act_setting_face);
  }
}
