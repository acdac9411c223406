/*
 * Gives typed access to the act_face_identify views and to factories that create or look up the
 * binding. The short inflate and bind forms add DataBindingUtil's default component and call the
 * deprecated overloads. Those pass R.layout.act_face_identify to ViewDataBinding, which builds the
 * concrete binding from that id. The fields are filled once, in the constructor, and keep the same
 * views for the life of the binding.
 */
package com.ky.transfer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;

/**
 * View holder for R.layout.act_face_identify: the header, the face frame with the two camera
 * previews, the card-only picture that replaces it, and the tip text.
 */
public abstract class ActFaceIdentifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOnlyCard;

  @NonNull
  public final FrameLayout layoutFace;

  /**
   * The header is held as its own binding, so its pending work runs together with this one.
   */
  @NonNull
  public final CommonHeaderBinding layoutTop;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final SurfaceView preview1;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Parameters are in field-name order, not in layout order.
   */
  protected ActFaceIdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOnlyCard, FrameLayout layoutFace, CommonHeaderBinding layoutTop,
      SurfaceView preview, SurfaceView preview1, AppCompatTextView tvTips) {
    // ViewDataBinding gets the component, the root and the count of observed local fields before
    // any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOnlyCard = ivOnlyCard;
    this.layoutFace = layoutFace;
    this.layoutTop = layoutTop;
    this.preview = preview;
    this.preview1 = preview1;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot true the inflated view is also added
    // to it.
    return ViewDataBinding.<ActFaceIdentifyBinding>inflateInternal(inflater, R.layout.act_face_identify, root, attachToRoot, component);
  }

  @NonNull
  public static ActFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller has to place the root view itself.
    return ViewDataBinding.<ActFaceIdentifyBinding>inflateInternal(inflater, R.layout.act_face_identify, null, false, component);
  }

  public static ActFaceIdentifyBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFaceIdentifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated act_face_identify layout; the looked-up binding
    // is cast to this type.
    return (ActFaceIdentifyBinding)bind(component, view, R.layout.act_face_identify);
  }
}
