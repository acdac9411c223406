/*
 * Inflates every layout in R.layout through data binding and checks that each gives its own
 * binding class with every public view field set. bindingClass turns a layout name into a binding
 * class name in this package. assertAllBound walks the public instance fields of the binding's
 * parent class and recurses into included bindings. One layout is expected to produce no binding
 * and is checked by plain inflation instead.
 */
package com.ky.transfer.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ky.transfer.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

  @Test
  public void everyLayoutInflatesIntoItsBindingWithAllBoundViews() throws Exception {
    // A context themed with the app theme lets layouts that refer to theme attributes inflate.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_KyTransfer));
    for (Field layout : R.layout.class.getFields()) {
      String name = layout.getName();
      // getInt(null) reads the static resource id; a null parent with attach false inflates each
      // layout on its own.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
      if (name.equals("item_charge")) {
        // The amount cell is inflated by its adapter, not through data binding.
        assertNull(binding);
        assertNotNull(inflater.inflate(R.layout.item_charge, null).findViewById(R.id.tv_text));
        continue;
      }
      assertTrue(name, bindingClass(name).isInstance(binding));
      assertAllBound(name, binding);
    }
  }

  private static Class<?> bindingClass(String layout) throws ClassNotFoundException {
    StringBuilder name = new StringBuilder(LayoutBindingTest.class.getPackage().getName()).append('.');
    for (String part : layout.split("_")) {
      // Each underscore-separated part gets its first letter upper-cased, so "layout_top" becomes
      // LayoutTopBinding in this package.
      name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return Class.forName(name.append("Binding").toString());
  }

  private static void assertAllBound(String where, ViewDataBinding binding) throws Exception {
    // The view fields are read from the parent of the runtime binding class, since DataBindingUtil
    // returns a subclass of the layout's binding type.
    for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
      if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      Object value = field.get(binding);
      assertNotNull(where + "." + field.getName(), value);
      // An included layout appears as a nested binding field, and its views are checked under a
      // dotted path such as name.field.
      if (value instanceof ViewDataBinding) {
        assertAllBound(where + "." + field.getName(), (ViewDataBinding) value);
      }
    }
  }
}
