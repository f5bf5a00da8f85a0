/*
 * Grades the Kombinacija class through reflection. A static block runs once when the class is
 * initialized. It looks up the constructor and five methods and gives one point for each member it
 * finds. Before each test, before() adds that test's @Points value to PTS_SUM and builds fresh
 * Velicina, Odeca and Kombinacija objects, using the constructors stored in VelicinaTest and
 * OdecaTest. Each test calls members through the stored Method objects; only when it succeeds does
 * it increment PASSED and add its points to PTS, which MainTest later reads and scales against
 * PTS_MAX.
 */
package test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import revija.GDodavanje;
import revija.GIndeks;
import revija.Kombinacija;
import revija.Nosivo;
import revija.Odeca;
import revija.Velicina;

public class KombinacijaTest {
    // POINT TRACKING

    @Rule
    public TestName testName = new TestName();
    private int testPoints;
    /**
     * Set by the fixture lambda when any reflective construction throws, and reset to false before
     * each run.
     */
    private boolean constructorFailed;

    public static int NUM = 0;
    public static int PASSED = 0;
    public static int PTS = 0;
    public static int PTS_SUM = 0;
    /**
     * Equals the unscaled total when every test runs: 6 member points from the static block plus
     * 4+2+2+6+4+5+3+1+2 test points gives 35.
     */
    public static int PTS_MAX = 35;

    // REFLECTION MEMBERS
    public static Method dodaj;
    public static Method dohvBrStvari;
    public static Method dohvMaxBrStvari;
    public static Method dohvStvar;
    public static Method toStringM;

    public static Constructor<?> constructor;


    // OTHER
    private Velicina velicina;
    private Odeca odeca1;
    private Odeca odeca2;
    private Kombinacija kombinacija;
    private Kombinacija kombinacija2;

    @Before
    public void before() throws Throwable {
        // getMethod finds public no-argument methods by name, and every @Test here is one. A test
        // without @Points would make the next line throw NullPointerException.
        Method test = getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        // Added before construction, so a test that later fails in setup still counts toward the
        // denominator that MainTest divides by.
        PTS_SUM += testPoints;

        NUM++;
        constructorFailed = false;
        TestHelper.createThread(() -> {
            try {
                // Reading VelicinaTest.constructor initializes VelicinaTest if it has not been,
                // which runs its static lookup once. If that field is null, the call throws and
                // lands in the catch.
                velicina = (Velicina) VelicinaTest.constructor.newInstance(Velicina.Oznaka.M);
                odeca1 = (Odeca) OdecaTest.constructor.newInstance("Majica", velicina);
                odeca2 = (Odeca) OdecaTest.constructor.newInstance("Pantalone", velicina);
                // Capacity 5 serves the counting, lookup and text tests. Capacity 1 in
                // kombinacija2 lets a second dodaj overflow.
                kombinacija = (Kombinacija) constructor.newInstance(5);
                kombinacija2 = (Kombinacija) constructor.newInstance(1);
            }
            catch (Throwable e) {
                constructorFailed = true;
            }
        });

        // fail() throws here before the test body runs, so PASSED and PTS stay unchanged for that
        // test.
        if (constructorFailed)
            fail();
    }

    static {
        Class<?> c = Kombinacija.class;
        Class<?> ct = KombinacijaTest.class;
        // One point is set aside for each member looked up below, matching the six presence checks
        // that follow.
        PTS_SUM += 6;
        constructor = TestHelper.findContructorBySignature(c, int.class);
        dodaj = TestHelper.findMethodByName(c, "dodaj", Nosivo.class);
        dohvBrStvari = TestHelper.findMethodByName(c, "dohvBrStvari");
        dohvMaxBrStvari = TestHelper.findMethodByName(c, "dohvMaxBrStvari");
        dohvStvar = TestHelper.findMethodByName(c, "dohvStvar", int.class);
        toStringM = TestHelper.findMethodByName(c, "toString");
        if (constructor != null) PTS++;
        if (dodaj != null) PTS++;
        if (dohvBrStvari != null) PTS++;
        if (dohvMaxBrStvari != null) PTS++;
        if (dohvStvar != null) PTS++;
        if (toStringM != null) PTS++;
        TestHelper.checkMethods(c, ct);
    }

    // ------------------------------ CONSTRUCTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testKreiranje() {
        try {
            assertNotNull(kombinacija);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ NUMBER OF THINGS TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testDohvatiPocetniBrojStvari() {
        try {
            // Before any dodaj, the count must render as 0. The result is compared as text, so any
            // return type whose toString matches will pass.
            assertTrue(TestHelper.checkRegex(dohvBrStvari.invoke(kombinacija).toString(), "0"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testMaksimalanBrojStvari() {
        try {
            // Matches the capacity 5 passed to the constructor in before().
            assertTrue(TestHelper.checkRegex(dohvMaxBrStvari.invoke(kombinacija).toString(), "5"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 6)
    public void testDodajStvariDohvatiBrojStvari() {
        try {
            dodaj.invoke(kombinacija, odeca1);
            dodaj.invoke(kombinacija, odeca2);
            // before() built a fresh combination, so exactly these two adds are counted.
            assertTrue(TestHelper.checkRegex(dohvBrStvari.invoke(kombinacija).toString(), "2"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testDodajPreviseStvari() {
        try {
            // kombinacija2 holds one item, so this add must succeed and the next must throw.
            // Method.invoke wraps the thrown GDodavanje in an InvocationTargetException, which is
            // why the catch inspects getCause().
            dodaj.invoke(kombinacija2, odeca1);
            dodaj.invoke(kombinacija2, odeca2);
            // Reached only if both adds succeed. The AssertionError thrown here has no GDodavanje
            // cause, so the catch turns it into a failure.
            fail();
        } catch (Throwable e) {
            // Only a GDodavanje cause counts as a pass, and a GDodavanje thrown by the first add
            // is accepted as well.
            if (e != null && e.getCause() instanceof GDodavanje) {
                // That's okay :)
            }
            else fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ GETTING THINGS TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 5)
    public void testDodajStvariDohvatiStvarSaValidnePozicije() {
        try {
            dodaj.invoke(kombinacija, odeca1);
            dodaj.invoke(kombinacija, odeca2);
            // With two items added, index 1 is in range whether positions start at 0 or 1. The
            // test passes as long as no exception escapes; the returned item is not inspected.
            dohvStvar.invoke(kombinacija, 1);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajStvariDohvatiStvariSaNeregularnePozicije() {
        try {
            dodaj.invoke(kombinacija, odeca1);
            dodaj.invoke(kombinacija, odeca2);
            // Index 3 lies outside a two-item combination under either numbering, so a GIndeks is
            // required, detected through getCause() as above.
            dohvStvar.invoke(kombinacija, 3);
            fail();
        } catch (Throwable e) {
            if (e != null && e.getCause() instanceof GIndeks) {
                // That's okay :)
            }
            else fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ TEXT DESCRIPTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 1)
    public void testTekstualniOpisKombinacijeSaJednomStvari() {
        try {
            dodaj.invoke(kombinacija, odeca1);
            // The expected text is lowercase with no spaces while the item name is "Majica", so
            // the match depends on how checkRegex treats case and whitespace. The brackets are
            // escaped because the pattern is a regular expression.
            assertTrue(TestHelper.checkRegex(toStringM.invoke(kombinacija).toString(),
                    "\\[odećamajicam\\]"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testTekstualniOpisKombinacijeSaViseStvari() {
        try {
            dodaj.invoke(kombinacija, odeca1);
            dodaj.invoke(kombinacija, odeca2);
            // Items must appear in the order they were added, separated by a comma.
            assertTrue(TestHelper.checkRegex(toStringM.invoke(kombinacija).toString(),
                    "\\[odećamajicam,odećapantalonem\\]"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }
}
