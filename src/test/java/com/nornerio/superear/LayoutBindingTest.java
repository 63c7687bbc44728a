package com.nornerio.superear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Inflates every layout through its own view binding, as the screens do, so a layout that lacks a
 * bound id, has the wrong view type or root type, or cannot be inflated fails here. A plain
 * Application is used, since inflating a layout needs none of the app's start-up work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    private static final String[] PACKAGES = {
            "com.nornerio.superear.databinding", "com.cz.earbuds.ch.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() builds the activity, so layouts that use AppCompat theme
        // attributes can inflate.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();

        // The TreeSet sorts the names and lists a class only once, even when a class directory
        // appears twice on the classpath.
        TreeSet<String> names = new TreeSet<>();
        for (String pkg : PACKAGES) {
            names.addAll(bindingClasses(pkg));
        }
        // The threshold keeps a scan that finds nothing from passing vacuously.
        assertTrue("no binding classes found", names.size() > 100);

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                // inflate(LayoutInflater) is static on each binding class, hence the null
                // receiver.
                Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                // Walks to the innermost cause, stopping if a cause refers to itself.
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                // Each failure line gives the simple class name and the direct cause, plus the
                // root cause only when it differs.
                failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + e.getCause()
                        + (root != e.getCause() ? " / caused by " + root : ""));
            }
        }
        assertFalse(failures.size() + " of " + names.size() + " bindings do not inflate:\n"
                + String.join("\n", failures), failures.size() > 0);
    }

    /** The compiled binding classes of a package, found in the class directories on the classpath. */
    private static List<String> bindingClasses(String pkg) throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = LayoutBindingTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only class directories are scanned; binding classes packed in jars are not found.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            // listFiles() returns null for a path that is no directory; that case is treated as
            // empty.
            for (File f : files == null ? new File[0] : files) {
                String file = f.getName();
                if (file.endsWith("Binding.class")) {
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
