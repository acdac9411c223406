/*
 * Declares typed references to the views of the act_setting_network layout, a button, three edit
 * texts and the included header binding, along with the static ways to inflate or bind that
 * layout. Each inflate overload ends in inflateInternal with R.layout.act_setting_network, and
 * each bind overload casts the binding found for an existing view; overloads without a component
 * argument take the default component from DataBindingUtil.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIButton;

public abstract class ActSettingNetworkBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnAutoGetIp;

  @NonNull
  public final AppCompatEditText etLocalIp;

  @NonNull
  public final AppCompatEditText etServiceIp;

  @NonNull
  public final AppCompatEditText etServicePort;

  @NonNull
  public final CommonHeaderBinding layoutTop;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass passes the views
   * positionally in this order.
   */
  protected ActSettingNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnAutoGetIp, AppCompatEditText etLocalIp, AppCompatEditText etServiceIp,
      AppCompatEditText etServicePort, CommonHeaderBinding layoutTop) {
    // The local field count sets how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoGetIp = btnAutoGetIp;
    this.etLocalIp = etLocalIp;
    this.etServiceIp = etServiceIp;
    this.etServicePort = etServicePort;
    this.layoutTop = layoutTop;
  }

  @NonNull
  public static ActSettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSettingNetworkBinding>inflateInternal(inflater, R.layout.act_setting_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActSettingNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree without parent layout parameters.
    return ViewDataBinding.<ActSettingNetworkBinding>inflateInternal(inflater, R.layout.act_setting_network, null, false, component);
  }

  public static ActSettingNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSettingNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated act_setting_network layout.
    return (ActSettingNetworkBinding)bind(component, view, R.layout.act_setting_network);
  }
}
