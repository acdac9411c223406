/*
 * Typed view holder for the act_fixed_transfer layout. It exposes the included header binding and
 * the info text view as final fields. Static inflate and bind entry points are provided, and every
 * overload funnels into ViewDataBinding with R.layout.act_fixed_transfer, which builds the
 * concrete subclass that fills these fields.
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

public abstract class ActFixedTransferBinding extends ViewDataBinding {
  /**
   * Binding of the included common header layout, not a plain view, so the header's own views are
   * reached through this field.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvInfo;

  protected ActFixedTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderBinding layoutTop, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActFixedTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFixedTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFixedTransferBinding>inflateInternal(inflater, R.layout.act_fixed_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActFixedTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFixedTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActFixedTransferBinding>inflateInternal(inflater, R.layout.act_fixed_transfer, null, false, component);
  }

  /**
   * The view is expected to be the root of an act_fixed_transfer layout, and the library's result
   * is cast to this type.
   */
  public static ActFixedTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFixedTransferBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActFixedTransferBinding)bind(component, view, R.layout.act_fixed_transfer);
  }
}
