package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    /** Each binding's layout on a 360x640dp phone, each empty text given a word: no two shown texts overlap, no shown clickable view has no size. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyLayoutShowsItsViewsApartOnAPhone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(context.getResources().getIdentifier("AppTheme", "style", context.getPackageName()));
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        float dp = context.getResources().getDisplayMetrics().density;
        Rect screen = new Rect(0, 0, Math.round(360 * dp), Math.round(640 * dp));
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : bindingClasses()) {
            try {
                View root = rootOf(inflate(binding, inflater, context));
                FrameLayout phone = new FrameLayout(context);
                phone.addView(root);
                List<View> views = new ArrayList<>();
                collect(root, views);
                for (View view : views) {
                    if (view instanceof TextView && ((TextView) view).getText().length() == 0) ((TextView) view).setText("Word");
                }
                phone.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.EXACTLY));
                phone.layout(0, 0, screen.width(), screen.height());
                List<String> faults = new ArrayList<>();
                List<View> texts = new ArrayList<>();
                for (View view : views) {
                    if (!shown(view, phone)) continue;
                    if (view.isClickable() && (view.getWidth() == 0 || view.getHeight() == 0)) faults.add(name(view) + " has no size");
                    Rect r = rectOf(view, phone);
                    if (view instanceof TextView && !r.isEmpty() && Rect.intersects(r, screen)) texts.add(view);
                }
                for (int i = 0; i < texts.size(); i++) {
                    for (int j = i + 1; j < texts.size(); j++) {
                        Rect a = rectOf(texts.get(i), phone);
                        Rect b = rectOf(texts.get(j), phone);
                        if (a.intersect(b) && a.width() > 1 && a.height() > 1 && !related(texts.get(i), texts.get(j))) {
                            faults.add(name(texts.get(i)) + " over " + name(texts.get(j)));
                        }
                    }
                }
                if (!faults.isEmpty()) failures.add(binding.getSimpleName() + ": " + String.join(", ", faults));
            } catch (InvocationTargetException | RuntimeException e) {
                failures.add(binding.getSimpleName() + ": " + rootCause(e));
            }
        }
        assertEquals(failures.size() + " layouts:\n" + String.join("\n", failures), 0, failures.size());
    }

    /** The top of the views a binding holds (its root, or the parent a merge layout was inflated into). */
    private static View rootOf(Object binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                View view = (View) field.get(binding);
                while (view != null && view.getParent() instanceof View) view = (View) view.getParent();
                if (view != null) return view;
            }
        }
        throw new IllegalStateException("no view");
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static boolean shown(View view, View top) {
        for (View v = view; v != top; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static Rect rectOf(View view, View top) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v != top; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            r.offset(v.getLeft() + Math.round(v.getTranslationX()) - parent.getScrollX(), v.getTop() + Math.round(v.getTranslationY()) - parent.getScrollY());
        }
        return r;
    }

    private static boolean related(View a, View b) {
        for (View v = a; v.getParent() instanceof View; v = (View) v.getParent()) if (v.getParent() == b) return true;
        for (View v = b; v.getParent() instanceof View; v = (View) v.getParent()) if (v.getParent() == a) return true;
        return false;
    }

    private static String name(View view) {
        try {
            if (view.getId() != View.NO_ID) return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // an id made in code
        }
        return view.getClass().getSimpleName();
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
