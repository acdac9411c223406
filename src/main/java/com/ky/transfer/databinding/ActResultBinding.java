/*
 * Holds typed references to the views of the act_result layout and the static ways to obtain them.
 * Every inflate overload ends in inflateInternal with R.layout.act_result, and every bind overload
 * casts the binding found for an existing view; overloads without a component argument pass the
 * default component from DataBindingUtil.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;

public abstract class ActResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvBalance;

  protected ActResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderBinding layoutTop, AppCompatTextView tvBalance) {
    // The subclass passes 1 here, one observable slot for layoutTop.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public static ActResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActResultBinding>inflateInternal(inflater, R.layout.act_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActResultBinding>inflateInternal(inflater, R.layout.act_result, null, false, component);
  }

  public static ActResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated act_result layout.
    return (ActResultBinding)bind(component, view, R.layout.act_result);
  }
}
