/*
 * Typed view holder for the act_launch layout, exposing its start button, icon and content text as
 * final fields. The static inflate and bind overloads all end in ViewDataBinding with
 * R.layout.act_launch, which creates the concrete subclass that assigns these fields. The forms
 * without a component use DataBindingUtil's default component.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIButton;

public abstract class ActLaunchBinding extends ViewDataBinding {
  /**
   * XUIButton from the XUI widget library. This class only holds it, with no listeners or bound
   * values attached here.
   */
  @NonNull
  public final XUIButton btnStart;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  protected ActLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnStart, AppCompatImageView ivIcon, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActLaunchBinding>inflateInternal(inflater, R.layout.act_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<ActLaunchBinding>inflateInternal(inflater, R.layout.act_launch, null, false, component);
  }

  public static ActLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an act_launch layout, and the library's result is
    // cast to this type.
    return (ActLaunchBinding)bind(component, view, R.layout.act_launch);
  }
}
