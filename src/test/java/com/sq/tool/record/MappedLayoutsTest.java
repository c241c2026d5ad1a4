/*
 * Checks that every layout the generated data-binding mapper knows will inflate into a binding
 * whose view fields and included-binding fields are all set. The test reads the mapper's private
 * key table by reflection and inflates each layout id under a Material Components theme. It then
 * hands each binding to assertViewsInPlace, which walks the binding's class chain and recurses
 * into included bindings, labelling any failure with the layout key and the field path.
 */
package com.sq.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyMappedLayoutInflatesAndBindsEachOfItsViews() throws Exception {
        // DataBinderMapperImpl's own table of root tags ("layout/<name>_0") and R.layout ids.
        Field keys = Class.forName("com.sq.tool.record.DataBinderMapperImpl$InnerLayoutIdLookup")
                .getDeclaredField("sKeys");
        keys.setAccessible(true);
        // sKeys is static, so get takes null as its instance.
        Map<String, Integer> layouts = (Map<String, Integer>) keys.get(null);
        // Pins the table size, so adding or removing a layout needs this number changed with it.
        assertEquals(44, layouts.size());

        // The Material Components theme lets layouts that use its widgets and theme attributes
        // resolve them while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar));
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            String name = layout.getKey();
            // With a null parent and attach false, each root is inflated on its own and is not
            // added to any view.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), null, false);
            assertNotNull(name, binding);
            assertViewsInPlace(name, binding);
        }
    }

    private static void assertViewsInPlace(String name, ViewDataBinding binding) throws IllegalAccessException {
        // Climbs from the concrete binding class up to ViewDataBinding but stops before it, so the
        // generated subclass and its declared parent both get their fields checked while
        // ViewDataBinding's own fields are skipped.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean isView = View.class.isAssignableFrom(field.getType());
                boolean isInclude = ViewDataBinding.class.isAssignableFrom(field.getType());
                // Fields of any other type, such as binding variables, may be null and are not
                // checked.
                if (!isView && !isInclude) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(binding);
                assertNotNull(name + ": " + field.getName(), value);
                if (isInclude) {
                    // An included layout gives a nested binding, so its views are checked too,
                    // with the label growing to "layout/<name>_0/<field>".
                    assertViewsInPlace(name + "/" + field.getName(), (ViewDataBinding) value);
                }
            }
        }
    }
}
