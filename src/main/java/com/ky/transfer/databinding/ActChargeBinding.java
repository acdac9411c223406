/*
 * Gives screen code typed access to the act_charge views and static factories that create or look
 * up the binding. The short inflate and bind forms add DataBindingUtil's default component and
 * call the deprecated overloads. Those overloads pass R.layout.act_charge to ViewDataBinding's
 * inflateInternal or bind, and the concrete binding is built from that layout id. The view fields
 * are filled once, in the constructor, and keep the same views for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ky.transfer.R;
import com.xuexiang.xui.widget.layout.XUIButton;

/**
 * View holder for R.layout.act_charge: the header, the person's photo, name, department and
 * balance, the amount grid, the tip text and the confirm button.
 */
public abstract class ActChargeBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivHeader;

  /**
   * The header is held as its own binding rather than a plain view, so its pending work runs
   * together with this one.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDept;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnConfirm, AppCompatImageView ivHeader, CommonHeaderBinding layoutTop,
      RecyclerView rvGrid, AppCompatTextView tvBalance, AppCompatTextView tvDept,
      AppCompatTextView tvName, AppCompatTextView tvTips) {
    // The binding component, root and count of observed local fields go to ViewDataBinding before
    // any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivHeader = ivHeader;
    this.layoutTop = layoutTop;
    this.rvGrid = rvGrid;
    this.tvBalance = tvBalance;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot true the inflated view is also added
    // to it.
    return ViewDataBinding.<ActChargeBinding>inflateInternal(inflater, R.layout.act_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to place the root view
    // itself.
    return ViewDataBinding.<ActChargeBinding>inflateInternal(inflater, R.layout.act_charge, null, false, component);
  }

  public static ActChargeBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated act_charge layout; the looked-up binding is cast
    // to this type.
    return (ActChargeBinding)bind(component, view, R.layout.act_charge);
  }
}
