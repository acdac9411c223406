/*
 * Typed view holder for the act_query_balance layout, exposing the included header binding and an
 * info text view as final fields. Static inflate and bind overloads route through ViewDataBinding
 * with R.layout.act_query_balance, which builds the concrete subclass that fills the fields. Calls
 * without a component use DataBindingUtil's default component.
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

public abstract class ActQueryBalanceBinding extends ViewDataBinding {
  /**
   * Binding of the included common header, so its views are reached through this field rather than
   * directly.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * The local field count comes from the concrete subclass, and the field order here must match
   * that subclass's constructor arguments.
   */
  protected ActQueryBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderBinding layoutTop, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActQueryBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQueryBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActQueryBalanceBinding>inflateInternal(inflater, R.layout.act_query_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ActQueryBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQueryBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the root view.
    return ViewDataBinding.<ActQueryBalanceBinding>inflateInternal(inflater, R.layout.act_query_balance, null, false, component);
  }

  public static ActQueryBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActQueryBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActQueryBalanceBinding)bind(component, view, R.layout.act_query_balance);
  }
}
