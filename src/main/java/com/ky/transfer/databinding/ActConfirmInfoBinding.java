/*
 * Gives typed access to the act_confirm_info views and to factories that create or look up the
 * binding. The short inflate and bind forms add DataBindingUtil's default component and call the
 * deprecated overloads. Those hand R.layout.act_confirm_info to ViewDataBinding's inflateInternal
 * or bind, and the concrete binding is built from that layout id. The fields are filled once, in
 * the constructor, and keep the same views for the life of the binding.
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

/**
 * View holder for R.layout.act_confirm_info: the header, the person's photo, name, department and
 * balance, two tip texts and the confirm button.
 */
public abstract class ActConfirmInfoBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivHeader;

  /**
   * The header is held as its own binding, not a plain view, so its pending work runs together
   * with this one.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDept;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActConfirmInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnConfirm, AppCompatImageView ivHeader, CommonHeaderBinding layoutTop,
      AppCompatTextView tvBalance, AppCompatTextView tvDept, AppCompatTextView tvName,
      AppCompatTextView tvTip, AppCompatTextView tvTip2) {
    // ViewDataBinding gets the component, the root and the count of observed local fields before
    // any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivHeader = ivHeader;
    this.layoutTop = layoutTop;
    this.tvBalance = tvBalance;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static ActConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot true the inflated view is also added
    // to it.
    return ViewDataBinding.<ActConfirmInfoBinding>inflateInternal(inflater, R.layout.act_confirm_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller has to place the root view itself.
    return ViewDataBinding.<ActConfirmInfoBinding>inflateInternal(inflater, R.layout.act_confirm_info, null, false, component);
  }

  public static ActConfirmInfoBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActConfirmInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated act_confirm_info layout; the looked-up binding is
    // cast to this type.
    return (ActConfirmInfoBinding)bind(component, view, R.layout.act_confirm_info);
  }
}
