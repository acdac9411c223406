/*
 * Declares typed references to the views of the act_setting layout: the included header binding
 * and six XUIRelativeLayout rows, plus the static ways to inflate or bind that layout. Each
 * inflate overload reaches inflateInternal with R.layout.act_setting, and each bind overload casts
 * the binding found for an existing view; overloads without a component take the default component
 * from DataBindingUtil.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public abstract class ActSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final XUIRelativeLayout rlClearBalance;

  @NonNull
  public final XUIRelativeLayout rlFace;

  @NonNull
  public final XUIRelativeLayout rlNetwork;

  @NonNull
  public final XUIRelativeLayout rlParameter;

  @NonNull
  public final XUIRelativeLayout rlQuick;

  @NonNull
  public final XUIRelativeLayout rlRecord;

  /**
   * Parameters follow the alphabetical order of the fields, and the subclass passes views
   * positionally in this order, so a new view has to go into the same sorted place in both lists.
   */
  protected ActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderBinding layoutTop, XUIRelativeLayout rlClearBalance, XUIRelativeLayout rlFace,
      XUIRelativeLayout rlNetwork, XUIRelativeLayout rlParameter, XUIRelativeLayout rlQuick,
      XUIRelativeLayout rlRecord) {
    // The subclass passes 1, one observable slot for layoutTop.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.rlClearBalance = rlClearBalance;
    this.rlFace = rlFace;
    this.rlNetwork = rlNetwork;
    this.rlParameter = rlParameter;
    this.rlQuick = rlQuick;
    this.rlRecord = rlRecord;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, null, false, component);
  }

  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated act_setting layout for the cast to succeed.
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }
}
