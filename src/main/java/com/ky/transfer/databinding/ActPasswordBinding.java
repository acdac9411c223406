/*
 * Typed view holder for the act_password layout: a confirm button, a password field, the included
 * header binding and a tip text view, each a final field set once by the concrete subclass. Static
 * inflate and bind overloads pass R.layout.act_password to ViewDataBinding, falling back to
 * DataBindingUtil's default component when none is given.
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
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.layout.XUIButton;

public abstract class ActPasswordBinding extends ViewDataBinding {
  @NonNull
  public final XUIButton btnConfirm;

  /**
   * PasswordEditText from the XUI widget library. This class holds the view only, and reading its
   * text is left to callers.
   */
  @NonNull
  public final PasswordEditText etPassword;

  /**
   * The header is itself a binding, so its lifecycle owner and pending work are handled through
   * the concrete subclass.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Parameters are in field-name order and must match the casts in the concrete subclass.
   */
  protected ActPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XUIButton btnConfirm, PasswordEditText etPassword, CommonHeaderBinding layoutTop,
      AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.layoutTop = layoutTop;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPasswordBinding>inflateInternal(inflater, R.layout.act_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches to a parent, so the caller places the root view.
    return ViewDataBinding.<ActPasswordBinding>inflateInternal(inflater, R.layout.act_password, null, false, component);
  }

  public static ActPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActPasswordBinding)bind(component, view, R.layout.act_password);
  }
}
