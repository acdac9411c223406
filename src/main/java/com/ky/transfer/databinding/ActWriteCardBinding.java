/*
 * Holds typed references to the card-writing screen's picture, tip text and included header, and
 * creates them by inflating act_write_card or by binding a view that already holds it. Overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads, which delegate to ViewDataBinding.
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

/**
 * View holder for R.layout.act_write_card: the header, the card picture and the tip text.
 */
public abstract class ActWriteCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * A nested binding for the included header rather than a view.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActWriteCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, CommonHeaderBinding layoutTop, AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutTop = layoutTop;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActWriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActWriteCardBinding>inflateInternal(inflater, R.layout.act_write_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActWriteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is not attached anywhere and the caller must add it.
    return ViewDataBinding.<ActWriteCardBinding>inflateInternal(inflater, R.layout.act_write_card, null, false, component);
  }

  public static ActWriteCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWriteCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from act_write_card.
    return (ActWriteCardBinding)bind(component, view, R.layout.act_write_card);
  }
}
