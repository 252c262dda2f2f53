/*
 * Checks, with Robolectric, every view-binding class found on the test classpath: first that it
 * inflates or binds its layout with all its public final view fields set, then that the laid-out
 * views on a 360x640dp screen pass size, tap-target and overlap checks. bindingClasses finds the
 * classes by scanning package folders for a bind(View) method, and inflate calls each class's own
 * inflate method or falls back to a layout named after the class. setInCode scans the app's
 * sources with regexes to learn which binding fields the code gives text, images, click listeners
 * or children, so the layout test can fill those views before measuring. Failures are gathered per
 * binding and reported in one assertion.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    /** A view the code names (by its last name), then what is done to it, also first in its apply/also/let/run block. */
    private static final String NAMED = "(\\w+)(?:!!|\\?)?\\s*\\.\\s*(?:(?:apply|also|let|run)\\s*\\{\\s*(?:(?:this|it)\\??\\.)?)?";
    /**
     * With NAMED in front, group 1 is the view in `title.text = x`, `title?.setHint(` or
     * `title.apply { text =`; the (?!=) lookahead keeps a comparison such as `text == x` from
     * matching.
     */
    private static final Pattern TEXT = Pattern.compile(NAMED + "(?:(?:text|hint)\\s*=(?!=)|set(?:Text|Hint)\\()");
    /**
     * Two alternatives: a setImage-style call after a named view fills group 1, while an
     * `.into(binding.cover)` call fills group 2 with the last name inside the parentheses;
     * setInCode takes whichever group matched.
     */
    private static final Pattern IMAGE = Pattern.compile(NAMED + "set\\w*Image(?:Resource|Drawable|URI|Bitmap|Request|URIBlur\\w*)?\\(|\\.into\\(\\s*(?:\\w+\\??\\.)*(\\w+)\\s*\\)");
    /**
     * setOnClickListener or clicks() after a named view fills group 1; for
     * onClickButtonWithAnimation the last name of the first argument is group 2, so
     * `onClickButtonWithAnimation(binding.sendButton, ...)` gives sendButton.
     */
    private static final Pattern CLICK = Pattern.compile(NAMED + "(?:setOnClickListener\\b|clicks\\(\\))|onClickButtonWithAnimation\\(\\s*(?:\\w+\\??\\.)*(\\w+)\\s*,");
    /** Views put into a view, and the fragment transactions' containers (R.id.name, Ids.name, binding.name.id). */
    private static final Pattern FILL = Pattern.compile(NAMED + "addView\\(|\\.(?:add|replace)\\(\\s*(?:\\w+\\??\\.)*?(\\w+)(?:\\.id)?\\s*,");
    /** A name given to a binding's view: {@code sendButton = it.panelMiddle}, {@code val title: TextView = binding.titleText}. */
    private static final Pattern ALIAS = Pattern.compile("(\\w+)\\s*(?::\\s*[\\w.<>?]+)?\\s*=\\s*(?:\\w+(?:!!|\\?)?\\.)+(\\w+)\\s*;?\\s*$", Pattern.MULTILINE);
    /**
     * Any word containing "Binding"; setInCode looks each one up in its map of binding names, so
     * words that are no binding class add nothing.
     */
    private static final Pattern BINDING = Pattern.compile("\\w*Binding\\w*");
    /**
     * Simple class names only; isList compares them against a view's class and each superclass, so
     * subclasses of these count as lists too.
     */
    private static final List<String> LISTS = Arrays.asList("RecyclerView", "AbsListView", "ViewPager", "ViewPager2", "VerticalViewPager", "ViewAnimator", "FragmentContainerView");

    /**
     * Only public final View-typed fields are checked, so nested binding fields are left out; a
     * null field raises an AssertionError, which neither catch takes, so it ends the test at once
     * instead of joining the list.
     */
    @Test
    public void everyBindingBindsItsOwnLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is looked up by name at run time, so layouts that use its attributes can
        // inflate.
        context.setTheme(context.getResources().getIdentifier("AppTheme", "style", context.getPackageName()));
        // The check keeps a second test in the same process from initializing Fresco twice.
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
        // The scan must have found over 500 bindings, so a classpath where bindingClasses finds
        // few or none fails instead of passing with nothing checked.
        assertTrue("bound " + bound, bound > 500);
    }

    /**
     * Each binding's layout on a 360x640dp phone, with a word in each text and an image in each image
     * view only where the app's code sets one, and two titled tabs in each tab bar: no two shown
     * texts overlap; no shown text with a word, and no shown tap target (clickable, or clicked in the
     * code), has no size; each tap target has a word or an image of its own; no shown list, pager or
     * container that the code fills is 0 px high.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyLayoutShowsItsViewsApartOnAPhone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(context.getResources().getIdentifier("AppTheme", "style", context.getPackageName()));
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Under the xhdpi qualifier the density is 2.0, so the screen rectangle is 720x1280 px.
        float dp = context.getResources().getDisplayMetrics().density;
        Rect screen = new Rect(0, 0, Math.round(360 * dp), Math.round(640 * dp));
        List<Class<?>> bindings = bindingClasses();
        // The sets come back in the order the patterns are passed: index 0 text, 1 image, 2 click,
        // 3 fill, as read below.
        List<Set<String>> code = setInCode(bindings, TEXT, IMAGE, CLICK, FILL);
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : bindings) {
            try {
                Object bound = inflate(binding, inflater, context);
                View root = rootOf(bound);
                // The FrameLayout gives the root a parent to be measured in, and is the top that
                // shown and rectOf walk up to.
                FrameLayout phone = new FrameLayout(context);
                phone.addView(root);
                // Identity sets, so views are compared by reference only.
                Set<View> clicked = Collections.newSetFromMap(new IdentityHashMap<>());
                Set<View> filled = Collections.newSetFromMap(new IdentityHashMap<>());
                Map<String, View> fields = new HashMap<>();
                // Keys are "Binding.field", the same form setInCode builds, so
                // code.get(n).contains(key) ties a field to a match in the sources.
                fieldsOf(bound, fields);
                for (Map.Entry<String, View> field : fields.entrySet()) {
                    String key = field.getKey();
                    View view = field.getValue();
                    // Text goes only into views the code writes text to and the layout leaves
                    // without text or hint, so they are measured as when filled.
                    if (code.get(0).contains(key) && view instanceof TextView && !hasWord(view)) ((TextView) view).setText("Word");
                    if (code.get(1).contains(key) && view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
                        ((ImageView) view).setImageDrawable(new ColorDrawable(Color.GRAY));
                    }
                    if (code.get(2).contains(key)) clicked.add(view);
                    if (code.get(3).contains(key)) filled.add(view);
                }
                // giveTabs adds tab views under each TabLayout, so the tree is walked a second
                // time to include them.
                List<View> views = new ArrayList<>();
                collect(root, views);
                for (View view : views) if (view instanceof TabLayout) giveTabs((TabLayout) view);
                views.clear();
                collect(root, views);
                // Measured exactly at screen size, then laid out from the top-left corner.
                phone.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.EXACTLY));
                phone.layout(0, 0, screen.width(), screen.height());
                List<String> faults = new ArrayList<>();
                List<View> texts = new ArrayList<>();
                for (View view : views) {
                    // shown checks the view and every ancestor below phone, so a view inside a
                    // hidden group is skipped.
                    if (!shown(view, phone)) continue;
                    // A view counts as a tap target if it is clickable in the layout or a CLICK
                    // match names it in the code.
                    boolean tapTarget = view.isClickable() || clicked.contains(view);
                    boolean empty = view.getWidth() <= 0 || view.getHeight() <= 0;
                    if (empty && (tapTarget || (view instanceof TextView && hasWord(view)))) faults.add(name(view) + " has no size");
                    if (tapTarget && !wordOrImage(view)) faults.add(name(view) + " taps with no word or image");
                    if ((isList(view) || filled.contains(view)) && view.getHeight() <= 0) faults.add(name(view) + " is " + view.getHeight() + " px high");
                    // r is in phone's coordinates; texts with no area or wholly off screen are
                    // kept out of the overlap check.
                    Rect r = rectOf(view, phone);
                    if (view instanceof TextView && !r.isEmpty() && Rect.intersects(r, screen)) texts.add(view);
                }
                // Each pair is compared once, as j starts after i.
                for (int i = 0; i < texts.size(); i++) {
                    for (int j = i + 1; j < texts.size(); j++) {
                        Rect a = rectOf(texts.get(i), phone);
                        Rect b = rectOf(texts.get(j), phone);
                        // Up to 1 dp is a shared border (a segmented group's buttons overlap by their stroke).
                        if (a.intersect(b) && a.width() > dp && a.height() > dp && !related(texts.get(i), texts.get(j))) {
                            faults.add(name(texts.get(i)) + " over " + name(texts.get(j)));
                        }
                    }
                }
                // Bindings in app.ui.binding are reported without their package prefix.
                if (!faults.isEmpty()) failures.add(binding.getName().replace("app.ui.binding.", "") + ": " + String.join(", ", faults));
            } catch (InvocationTargetException | RuntimeException e) {
                failures.add(binding.getName().replace("app.ui.binding.", "") + ": " + rootCause(e));
            }
        }
        // The message starts with the failure count, then one binding per line.
        assertEquals(failures.size() + " layouts:\n" + String.join("\n", failures), 0, failures.size());
    }

    /**
     * For each pattern, "Binding.name" for each name it finds in a source file of the app and each
     * binding that file names (with the bindings those hold).
     */
    private static List<Set<String>> setInCode(List<Class<?>> bindings, Pattern... patterns) throws IOException {
        // Maps each binding's simple name to itself plus the simple type names of its fields that
        // contain "Binding", so a file naming one binding also credits the bindings it holds.
        Map<String, Set<String>> held = new HashMap<>();
        for (Class<?> binding : bindings) {
            Set<String> names = held.computeIfAbsent(binding.getSimpleName(), k -> new HashSet<>());
            names.add(binding.getSimpleName());
            for (Field field : binding.getDeclaredFields()) {
                if (field.getType().getSimpleName().contains("Binding")) names.add(field.getType().getSimpleName());
            }
        }
        // Climbs from the working directory to the first one holding src/main/java, so the test
        // finds the sources whether run from the module or from a parent directory.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "src/main/java").isDirectory()) dir = dir.getParentFile();
        List<Set<String>> sets = new ArrayList<>();
        for (Pattern pattern : patterns) sets.add(new HashSet<>());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(new File(dir, "src/main/java").toPath())) {
            // Sorted so files are read in a fixed order.
            files = walk.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            Set<String> named = new HashSet<>();
            Map<String, Set<String>> aliases = new HashMap<>();
            // Maps a local name to the binding fields assigned to it: `sendButton =
            // it.panelMiddle` maps sendButton to panelMiddle, so a later
            // `sendButton.setOnClickListener` also records Binding.panelMiddle.
            for (Matcher m = ALIAS.matcher(source); m.find(); ) aliases.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            // A match cannot tell which binding its view belongs to, so it is credited to every
            // binding the file names: a file naming FooBinding, which holds BarBinding, turns a
            // match on title into FooBinding.title and BarBinding.title.
            for (Matcher m = BINDING.matcher(source); m.find(); ) named.addAll(held.getOrDefault(m.group(), Collections.emptySet()));
            for (int p = 0; p < patterns.length; p++) {
                for (Matcher m = patterns[p].matcher(source); m.find(); ) {
                    // Group 1 comes from NAMED and group 2 from a pattern's second alternative;
                    // only one of them is set in a match.
                    String name = m.group(1) != null ? m.group(1) : m.group(2);
                    for (String binding : named) {
                        sets.get(p).add(binding + "." + name);
                        for (String field : aliases.getOrDefault(name, Collections.emptySet())) sets.get(p).add(binding + "." + field);
                    }
                }
            }
        }
        return sets;
    }

    /** Each view a binding holds, and those of the bindings it holds, under "Binding.field". */
    private static void fieldsOf(Object binding, Map<String, View> fields) throws IllegalAccessException {
        // Declared fields include private ones, hence setAccessible; nested bindings are walked
        // recursively and their views keyed by their own class name, as setInCode keys them.
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(binding);
            if (value instanceof View) fields.put(binding.getClass().getSimpleName() + "." + field.getName(), (View) value);
            else if (value != null && value.getClass().getSimpleName().contains("Binding")) fieldsOf(value, fields);
        }
    }

    /** Two tabs titled by a pager, as the screens set them up (a CustomTabLayout through its own setup, with its tab text views). */
    private static void giveTabs(TabLayout tabs) throws ReflectiveOperationException {
        // The adapter only has to count and title two pages; no page views are made.
        ViewPager pager = new ViewPager(tabs.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public CharSequence getPageTitle(int position) { return "Word"; }
        });
        try {
            // getMethod finds a public three-argument setupWithViewPager on the runtime class,
            // inherited ones included; if the class has none, the standard TabLayout overload is
            // used.
            tabs.getClass().getMethod("setupWithViewPager", ViewPager.class, int.class, List.class).invoke(tabs, pager, 0, null);
        } catch (NoSuchMethodException plain) {
            tabs.setupWithViewPager(pager);
        }
    }

    /**
     * A hint counts as a word as much as text does; a view that is no TextView never has one.
     */
    private static boolean hasWord(View view) {
        return view instanceof TextView && !(TextUtils.isEmpty(((TextView) view).getText()) && TextUtils.isEmpty(((TextView) view).getHint()));
    }

    /** A shown word (a contentDescription is none) or image (an ImageView's drawable) in the view or a view it holds. */
    private static boolean wordOrImage(View view) {
        // A hidden view, and everything under it, gives no word or image; the search returns at
        // the first child that has one.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (hasWord(view) || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (wordOrImage(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static boolean isList(View view) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) if (LISTS.contains(c.getSimpleName())) return true;
        return false;
    }

    /** The top of the views a binding holds (its root, or the parent a merge layout was inflated into). */
    private static View rootOf(Object binding) throws IllegalAccessException {
        // The first non-static View field found is climbed while its parent is a View; for a
        // layout inflated into the FrameLayout that inflate passes, this ends at that FrameLayout.
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                View view = (View) field.get(binding);
                while (view != null && view.getParent() instanceof View) view = (View) view.getParent();
                if (view != null) return view;
            }
        }
        // Reached only when no View field holds a view.
        throw new IllegalStateException("no view");
    }

    /**
     * Pre-order: each view comes before its children, the root first.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /**
     * The view must lie under top; the walk stops before top itself, so top's own visibility is
     * not checked.
     */
    private static boolean shown(View view, View top) {
        for (View v = view; v != top; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * Adds each view's left and top plus its rounded translation, minus its parent's scroll: a
     * 100x40 view at (10, 50) in a parent at (0, 0) scrolled 30 px down gives (10, 20, 110, 60).
     */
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

    /**
     * getResourceEntryName throws for an id that has no resource entry, so such views and views
     * with no id are named by their class.
     */
    private static String name(View view) {
        try {
            if (view.getId() != View.NO_ID) return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // an id made in code
        }
        return view.getClass().getSimpleName();
    }

    /**
     * Follows getCause to the end of the chain.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        return e;
    }

    private static Object inflate(Class<?> binding, LayoutInflater inflater, Context context) throws Exception {
        for (Method method : binding.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The first declared method whose name starts with inflate and whose first parameter
            // is a LayoutInflater is called statically.
            if (method.getName().startsWith("inflate") && types.length > 0 && types[0] == LayoutInflater.class) {
                method.setAccessible(true);
                Object[] args = new Object[types.length];
                args[0] = inflater;
                for (int i = 1; i < types.length; i++) {
                    // Each boolean gets false and every other parameter a new FrameLayout.
                    args[i] = types[i] == boolean.class ? (Object) false : new FrameLayout(context);
                }
                return method.invoke(null, args);
            }
        }
        // Bound only inside another layout: its layout is named after the class.
        String name = binding.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        // getIdentifier gives 0 for a missing layout, and inflating it then throws, which the
        // caller records as a failure.
        int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        View root = inflater.inflate(layout, new FrameLayout(context), false);
        Method bind = binding.getDeclaredMethod("bind", View.class);
        bind.setAccessible(true);
        return bind.invoke(null, root);
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        for (String pkg : new String[] {"app.ui.binding", "binding", "bindings", "databinding"}) {
            // A package may have folders in more than one classpath entry, so every one is listed.
            for (URL folder : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
                for (String name : new File(folder.toURI()).list()) {
                    // Top-level classes only, with test classes left out.
                    if (name.endsWith(".class") && !name.contains("$") && !name.endsWith("Test.class")) {
                        // Drops the six characters of ".class".
                        Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                        try {
                            // Any class declaring bind(View) counts as a binding; the list check
                            // keeps a class found twice from being added twice.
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
