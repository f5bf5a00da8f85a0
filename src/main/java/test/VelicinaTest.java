/*
 * Grades the Velicina class through reflection and exposes its constructor to the other test
 * classes, which build their sizes through VelicinaTest.constructor. A static block looks up the
 * constructor that takes a Velicina.Oznaka, plus three methods, once, giving a point for each
 * member found. before() adds the test's points to PTS_SUM and builds sizes L and S. Each test
 * adds its points to PTS only when it succeeds.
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

import revija.Velicina;

public class VelicinaTest {
    // POINT TRACKING

    @Rule
    public TestName testName = new TestName();
    private int testPoints;
    private boolean constructorFailed;

    public static int NUM = 0;
    public static int PASSED = 0;
    public static int PTS = 0;
    public static int PTS_SUM = 0;
    /**
     * Equals the unscaled total when all tests run: 4 member points plus 4+2+2+3+3+2.
     */
    public static int PTS_MAX = 20;

    // REFLECTION MEMBERS
    public static Method dohvOznaku;
    public static Method manja;
    public static Method toStringM;

    /**
     * OdecaTest, ModelTest and KombinacijaTest read this field to build their fixtures, and
     * reading it initializes this class first.
     */
    public static Constructor<?> constructor;


    // OTHER
    private Velicina velicinaL;
    private Velicina velicinaS;

    @Before
    public void before() throws Throwable {
        // getMethod finds the public test method by name. A test without @Points would throw
        // NullPointerException on the next line.
        Method test = getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        // Counted before construction, so a test that fails in setup still enlarges the
        // denominator.
        PTS_SUM += testPoints;

        NUM++;
        constructorFailed = false;
        TestHelper.createThread(() -> {
            try {
                velicinaL = (Velicina) constructor.newInstance(Velicina.Oznaka.L);
                velicinaS = (Velicina) constructor.newInstance(Velicina.Oznaka.S);
            }
            catch (Throwable e) {
                constructorFailed = true;
            }
        });

        // fail() throws here, which skips the test body, so no points are added.
        if (constructorFailed)
           fail();
    }

    static {
        Class<?> c = Velicina.class;
        Class<?> ct = VelicinaTest.class;
        // Four points match the four presence checks below.
        PTS_SUM += 4;
        constructor = TestHelper.findContructorBySignature(c, Velicina.Oznaka.class);
        dohvOznaku = TestHelper.findMethodByName(c, "dohvOznaku");
        manja = TestHelper.findMethodByName(c, "manja", Velicina.class);
        toStringM = TestHelper.findMethodByName(c, "toString");
        if (constructor != null) PTS++;
        if (dohvOznaku != null) PTS++;
        if (manja != null) PTS++;
        if (toStringM != null) PTS++;
        TestHelper.checkMethods(c, ct);
    }

    // ------------------------------ CONSTRUCTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testKreiranje() {
        try {
            assertNotNull(velicinaL);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ GETTER TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testDohvatanjeOznake() {
        try {
            // Oznaka L must render as l, so the comparison relies on how checkRegex treats case.
            assertTrue(TestHelper.checkRegex(dohvOznaku.invoke(velicinaL).toString(), "l"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ TEXT DESCRIPTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testTekstualniOpis() {
        try {
            assertTrue(TestHelper.checkRegex(toStringM.invoke(velicinaS).toString(), "s"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ COMPARISON TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testPoredjenjeVelicinaManja() {
        try {
            // manja asks whether the receiver is smaller than the argument, so S against L must
            // return true.
            assertTrue((boolean)manja.invoke(velicinaS, velicinaL));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testPoredjenjeVelicinaVeca() {
        try {
            // L against S must return false.
            assertTrue(!(boolean)manja.invoke(velicinaL, velicinaS));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testPoredjenjeVelicinaJednaka() {
        try {
            // Comparing S with itself must return false, so manja has to be a strict comparison.
            assertTrue(!(boolean)manja.invoke(velicinaS, velicinaS));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }
}
