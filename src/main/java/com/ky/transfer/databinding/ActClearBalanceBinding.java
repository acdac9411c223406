/*
 * Gives typed access to the two act_clear_balance views and to factories that create or look up
 * the binding. The short inflate and bind forms add DataBindingUtil's default component and call
 * the deprecated overloads. Those pass R.layout.act_clear_balance to ViewDataBinding, which builds
 * the concrete binding from that id. Both fields are set once, in the constructor.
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

/**
 * View holder for R.layout.act_clear_balance, shared by the clear-balance and quick-transfer
 * screens: the included header and one info text view.
 */
public abstract class ActClearBalanceBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActClearBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeaderBinding layoutTop, AppCompatTextView tvInfo) {
    // ViewDataBinding takes the component, the root and the count of observed local fields before
    // the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActClearBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActClearBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot true the new view is also added to
    // it.
    return ViewDataBinding.<ActClearBalanceBinding>inflateInternal(inflater, R.layout.act_clear_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ActClearBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActClearBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller has to place the root view itself.
    return ViewDataBinding.<ActClearBalanceBinding>inflateInternal(inflater, R.layout.act_clear_balance, null, false, component);
  }

  public static ActClearBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActClearBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated act_clear_balance layout; the looked-up binding
    // is cast to this type.
    return (ActClearBalanceBinding)bind(component, view, R.layout.act_clear_balance);
  }
}
