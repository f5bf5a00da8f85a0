package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection and text helpers shared by the test classes, so that a solution with missing members
 * still loads and is graded.
 */
public class TestHelper {
    // Runs the fixture-building code on its own thread and waits for it at most as long as a test
    // may run, so a hanging solution does not hang the grader.
    public static void createThread(Runnable r) {
        Thread t = new Thread(r);
        // As a daemon, a thread still running after the wait does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        try {
            // Returns after 1500 ms even if r is still running. The thread is left running, not
            // stopped.
            t.join(1500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static Constructor<?> findContructorBySignature(Class<?> c, Class<?>... parameterTypes) {
        try {
            // Only public constructors are found. A missing one yields null, which checkMethods
            // then reports.
            return c.getConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Method findMethodByName(Class<?> c, String name, Class<?>... parameterTypes) {
        try {
            return c.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    // Prints a line for each reflection member of the test class ct that was not found in c.
    public static void checkMethods(Class<?> c, Class<?> ct) {
        for (Field f : ct.getFields()) {
            try {
                // Only static fields that are still null count as missing. Instance fields and
                // members that were found are skipped.
                if (!Modifier.isStatic(f.getModifiers()) || f.get(null) != null)
                    continue;
            } catch (IllegalAccessException e) {
                continue;
            }
            if (f.getType() == Method.class)
                System.out.println("Klasa " + c.getSimpleName() + " nema metodu " + f.getName() + "!");
            else if (f.getType() == Constructor.class)
                System.out.println("Klasa " + c.getSimpleName() + " nema trazeni konstruktor!");
        }
    }

    // The expectations are written lower case and without white space, and must match the whole text.
    public static boolean checkRegex(String text, String regex) {
        // Every whitespace character, including tabs and newlines, is removed. matches must fit
        // the whole text, not a part of it.
        return text.toLowerCase().replaceAll("\\s", "").matches(regex);
    }
}
