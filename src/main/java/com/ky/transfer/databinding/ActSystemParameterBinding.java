/*
 * Holds typed references to the system parameter screen's views and offers two ways to obtain
 * them: the inflate overloads create the layout and its binding from a LayoutInflater, while bind
 * wraps a view that already holds that layout. Each overload without a component argument supplies
 * DataBindingUtil's default component and forwards to a deprecated overload, which does the work
 * through ViewDataBinding with the layout id. The concrete subclass fills the final fields once
 * through the protected constructor.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIButton;

/**
 * View holder for R.layout.act_system_parameter: the header, five information texts, the three
 * wallet buttons, the fixed amount field, the status bar switch and the update button.
 */
public abstract class ActSystemParameterBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnCheckUpdate;

  @NonNull
  public final AppCompatEditText etCustomAmount;

  /**
   * A nested binding for the included header, not a view; the header's views are reached through
   * it, such as layoutTop.tvTime.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatRadioButton rb1;

  @NonNull
  public final AppCompatRadioButton rb2;

  @NonNull
  public final AppCompatRadioButton rb3;

  @NonNull
  public final SwitchCompat scShowBar;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvDeviceNum;

  @NonNull
  public final AppCompatTextView tvDeviceVersion;

  @NonNull
  public final AppCompatTextView tvFaceNum;

  @NonNull
  public final AppCompatTextView tvFaceSdkVersion;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActSystemParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnCheckUpdate, AppCompatEditText etCustomAmount, CommonHeaderBinding layoutTop,
      AppCompatRadioButton rb1, AppCompatRadioButton rb2, AppCompatRadioButton rb3,
      SwitchCompat scShowBar, AppCompatTextView tvAppVersion, AppCompatTextView tvDeviceNum,
      AppCompatTextView tvDeviceVersion, AppCompatTextView tvFaceNum,
      AppCompatTextView tvFaceSdkVersion) {
    // The superclass receives the root and the local field count; the view references are only
    // stored here, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckUpdate = btnCheckUpdate;
    this.etCustomAmount = etCustomAmount;
    this.layoutTop = layoutTop;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.scShowBar = scShowBar;
    this.tvAppVersion = tvAppVersion;
    this.tvDeviceNum = tvDeviceNum;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvFaceNum = tvFaceNum;
    this.tvFaceSdkVersion = tvFaceSdkVersion;
  }

  @NonNull
  public static ActSystemParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSystemParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater apply the parent's layout parameters; with attachToRoot true
    // the new views are also added to root.
    return ViewDataBinding.<ActSystemParameterBinding>inflateInternal(inflater, R.layout.act_system_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static ActSystemParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSystemParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout parameters from a parent; the caller must add it to a hierarchy.
    return ViewDataBinding.<ActSystemParameterBinding>inflateInternal(inflater, R.layout.act_system_parameter, null, false, component);
  }

  public static ActSystemParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSystemParameterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view; the cast holds only when view is the root of
    // act_system_parameter.
    return (ActSystemParameterBinding)bind(component, view, R.layout.act_system_parameter);
  }
}
