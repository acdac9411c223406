/*
 * Typed view holder for the act_main layout: three XUI buttons, a line image, a centre container
 * and four text views, all exposed as final fields. The concrete subclass supplies them in
 * constructor order. The static inflate and bind overloads route through ViewDataBinding with
 * R.layout.act_main, using DataBindingUtil's default component when none is given.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIButton;

public abstract class ActMainBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnCheckMoney;

  @NonNull
  public final XUIButton btnStart;

  /**
   * Second start button, a separate view from btnStart with its own field.
   */
  @NonNull
  public final XUIButton btnStart2;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final LinearLayoutCompat llCenter;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvNetState;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Parameter order is alphabetical by field name and must match the argument order in the
   * concrete subclass. Swapping two views of the same type would still compile but would bind the
   * wrong view.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnCheckMoney, XUIButton btnStart, XUIButton btnStart2, AppCompatImageView ivLine,
      LinearLayoutCompat llCenter, AppCompatTextView tvContent, AppCompatTextView tvDeviceName,
      AppCompatTextView tvNetState, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckMoney = btnCheckMoney;
    this.btnStart = btnStart;
    this.btnStart2 = btnStart2;
    this.ivLine = ivLine;
    this.llCenter = llCenter;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvNetState = tvNetState;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * Uses the default component, and the view is expected to be the act_main root.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
