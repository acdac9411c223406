/*
 * Turns layout resource ids and root-view tags into generated binding objects for sixteen layouts.
 * getDataBinder first maps an R.layout id to a private code from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the exact "layout/<name>_0"
 * string and constructs that layout's BindingImpl. getLayoutId goes the other way, from tag string
 * back to R.layout id, through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup.
 * All lookup tables are static and filled during class initialization, so instances carry no state
 * of their own.
 */
package com.ky.transfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.databinding.ActChargeBindingImpl;
import com.ky.transfer.databinding.ActClearBalanceBindingImpl;
import com.ky.transfer.databinding.ActConfirmInfoBindingImpl;
import com.ky.transfer.databinding.ActFaceIdentifyBindingImpl;
import com.ky.transfer.databinding.ActFixedTransferBindingImpl;
import com.ky.transfer.databinding.ActLaunchBindingImpl;
import com.ky.transfer.databinding.ActMainBindingImpl;
import com.ky.transfer.databinding.ActPasswordBindingImpl;
import com.ky.transfer.databinding.ActQueryBalanceBindingImpl;
import com.ky.transfer.databinding.ActResultBindingImpl;
import com.ky.transfer.databinding.ActSettingBindingImpl;
import com.ky.transfer.databinding.ActSettingFaceBindingImpl;
import com.ky.transfer.databinding.ActSettingNetworkBindingImpl;
import com.ky.transfer.databinding.ActSystemParameterBindingImpl;
import com.ky.transfer.databinding.ActWriteCardBindingImpl;
import com.ky.transfer.databinding.CommonHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1, not 0, because SparseIntArray.get returns 0 for an absent key; 0
   * therefore means the layout is not handled here, and the switch below never sees it.
   */
  private static final int LAYOUT_ACTCHARGE = 1;

  private static final int LAYOUT_ACTCLEARBALANCE = 2;

  private static final int LAYOUT_ACTCONFIRMINFO = 3;

  private static final int LAYOUT_ACTFACEIDENTIFY = 4;

  private static final int LAYOUT_ACTFIXEDTRANSFER = 5;

  private static final int LAYOUT_ACTLAUNCH = 6;

  private static final int LAYOUT_ACTMAIN = 7;

  private static final int LAYOUT_ACTPASSWORD = 8;

  private static final int LAYOUT_ACTQUERYBALANCE = 9;

  private static final int LAYOUT_ACTRESULT = 10;

  private static final int LAYOUT_ACTSETTING = 11;

  private static final int LAYOUT_ACTSETTINGFACE = 12;

  private static final int LAYOUT_ACTSETTINGNETWORK = 13;

  private static final int LAYOUT_ACTSYSTEMPARAMETER = 14;

  private static final int LAYOUT_ACTWRITECARD = 15;

  private static final int LAYOUT_COMMONHEADER = 16;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ codes above, sized for the sixteen entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each R.layout id here also needs a case in the getDataBinder switch and a tag entry in
    // InnerLayoutIdLookup; a layout added to one table without the others leaves getDataBinder
    // returning null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_charge, LAYOUT_ACTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_clear_balance, LAYOUT_ACTCLEARBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_confirm_info, LAYOUT_ACTCONFIRMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_face_identify, LAYOUT_ACTFACEIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fixed_transfer, LAYOUT_ACTFIXEDTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_launch, LAYOUT_ACTLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_password, LAYOUT_ACTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_query_balance, LAYOUT_ACTQUERYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_result, LAYOUT_ACTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting_face, LAYOUT_ACTSETTINGFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting_network, LAYOUT_ACTSETTINGNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_system_parameter, LAYOUT_ACTSYSTEMPARAMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_write_card, LAYOUT_ACTWRITECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header, LAYOUT_COMMONHEADER);
  }

  /**
   * Builds the binding for a single root view: layout id to local code, then tag check, then
   * construction. Example: R.layout.act_main gives code 7, and a view tagged "layout/act_main_0"
   * yields a new ActMainBindingImpl; R.layout.item_charge is absent from the table, gives 0 and
   * falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so unknown layouts return
      // null even for untagged views.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and otherwise throws IllegalArgumentException
      // naming the layout and the tag received, so a view inflated from a different layout is not
      // bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCHARGE: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // comparison rather than being cast.
          if ("layout/act_charge_0".equals(tag)) {
            return new ActChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCLEARBALANCE: {
          if ("layout/act_clear_balance_0".equals(tag)) {
            return new ActClearBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_clear_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCONFIRMINFO: {
          if ("layout/act_confirm_info_0".equals(tag)) {
            return new ActConfirmInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_confirm_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFACEIDENTIFY: {
          if ("layout/act_face_identify_0".equals(tag)) {
            return new ActFaceIdentifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_face_identify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFIXEDTRANSFER: {
          if ("layout/act_fixed_transfer_0".equals(tag)) {
            return new ActFixedTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_fixed_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLAUNCH: {
          if ("layout/act_launch_0".equals(tag)) {
            return new ActLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPASSWORD: {
          if ("layout/act_password_0".equals(tag)) {
            return new ActPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTQUERYBALANCE: {
          if ("layout/act_query_balance_0".equals(tag)) {
            return new ActQueryBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_query_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTRESULT: {
          if ("layout/act_result_0".equals(tag)) {
            return new ActResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTINGFACE: {
          if ("layout/act_setting_face_0".equals(tag)) {
            return new ActSettingFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting_face is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTINGNETWORK: {
          if ("layout/act_setting_network_0".equals(tag)) {
            return new ActSettingNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting_network is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSYSTEMPARAMETER: {
          if ("layout/act_system_parameter_0".equals(tag)) {
            return new ActSystemParameterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_system_parameter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWRITECARD: {
          if ("layout/act_write_card_0".equals(tag)) {
            return new ActWriteCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_write_card is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONHEADER: {
          if ("layout/common_header_0".equals(tag)) {
            return new CommonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every handled code
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null before any lookup, and only the first
   * view's tag is checked for presence.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // None of the sixteen codes has a case in the switch above, so this path returns null for
    // every input that does not throw, handled layout or not.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/act_charge_0" returns R.layout.act_charge; an unknown string gets null from
    // the HashMap.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null first avoids the NullPointerException that auto-unboxing a missing entry
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, returning "_all"; SparseArray.get yields null for any other id, and
    // that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding the data binding library's base-adapters mapper, which
   * callers can consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized by the JVM on first access, so each table is built only
   * when its lookup method is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder compares against, valued by R.layout id; the two
   * must stay identical or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/act_charge_0", R.layout.act_charge);
      sKeys.put("layout/act_clear_balance_0", R.layout.act_clear_balance);
      sKeys.put("layout/act_confirm_info_0", R.layout.act_confirm_info);
      sKeys.put("layout/act_face_identify_0", R.layout.act_face_identify);
      sKeys.put("layout/act_fixed_transfer_0", R.layout.act_fixed_transfer);
      sKeys.put("layout/act_launch_0", R.layout.act_launch);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_password_0", R.layout.act_password);
      sKeys.put("layout/act_query_balance_0", R.layout.act_query_balance);
      sKeys.put("layout/act_result_0", R.layout.act_result);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_setting_face_0", R.layout.act_setting_face);
      sKeys.put("layout/act_setting_network_0", R.layout.act_setting_network);
      sKeys.put("layout/act_system_parameter_0", R.layout.act_system_parameter);
      sKeys.put("layout/act_write_card_0", R.layout.act_write_card);
      sKeys.put("layout/common_header_0", R.layout.common_header);
    }
  }
}
