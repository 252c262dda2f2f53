package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every view binding inflates its own layout, and its bind() finds every view it looks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingBindsItsOwnLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(context.getResources().getIdentifier("AppTheme", "style", context.getPackageName()));
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Class<?> binding : bindingClasses()) {
            try {
                Object result = inflate(binding, inflater, context);
                for (Field field : binding.getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
                        assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(result));
                    }
                }
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + rootCause(e));
            } catch (RuntimeException e) {
                failures.add(binding.getSimpleName() + ": " + rootCause(e));
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue("bound " + bound, bound > 500);
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        return e;
    }

    private static Object inflate(Class<?> binding, LayoutInflater inflater, Context context) throws Exception {
        for (Method method : binding.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().startsWith("inflate") && types.length > 0 && types[0] == LayoutInflater.class) {
                method.setAccessible(true);
                Object[] args = new Object[types.length];
                args[0] = inflater;
                for (int i = 1; i < types.length; i++) {
                    args[i] = types[i] == boolean.class ? (Object) false : new FrameLayout(context);
                }
                return method.invoke(null, args);
            }
        }
        // Bound only inside another layout: its layout is named after the class.
        String name = binding.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        View root = inflater.inflate(layout, new FrameLayout(context), false);
        Method bind = binding.getDeclaredMethod("bind", View.class);
        bind.setAccessible(true);
        return bind.invoke(null, root);
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        for (String pkg : new String[] {"app.ui.binding", "binding", "bindings", "databinding"}) {
            for (URL folder : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
                for (String name : new File(folder.toURI()).list()) {
                    if (name.endsWith(".class") && !name.contains("$") && !name.endsWith("Test.class")) {
                        Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                        try {
                            c.getDeclaredMethod("bind", View.class);
                            if (!classes.contains(c)) classes.add(c);
                        } catch (NoSuchMethodException ignored) {
                            // not a binding
                        }
                    }
                }
            }
        }
        return classes;
    }
}
