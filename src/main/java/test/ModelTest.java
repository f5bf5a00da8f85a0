/*
 * Grades the Model class through reflection, following the same scheme as the other test classes.
 * A static block looks up the constructor and three methods once. before() adds the test's points
 * to PTS_SUM and builds two Model objects that share one size M Velicina. Each test adds its
 * points to PTS only when its call and check succeed.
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

import revija.Model;
import revija.Velicina;

public class ModelTest {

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
     * Equals the unscaled total when all tests run: 3 member points plus 4+1+2+2+3.
     */
    public static int PTS_MAX = 15;

    // REFLECTION MEMBERS

    public static Method dohvId;
    public static Method dohvVelicinu;
    public static Method toStringM;

    public static Constructor<?> constructor;


    // OTHER
    private Model model;
    private Model model2;
    private Velicina velicina;

    @Before
    public void before() throws Throwable {
        // getMethod finds the public test method by name. A test without @Points would throw
        // NullPointerException on the next line.
        Method test = getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        // Counted before construction, so tests that fail in setup still enlarge the denominator.
        PTS_SUM += testPoints;

        NUM++;
        constructorFailed = false;
        TestHelper.createThread(() -> {
            try {
                velicina = (Velicina) VelicinaTest.constructor.newInstance(Velicina.Oznaka.M);
                model = (Model) constructor.newInstance(velicina);
                // A second instance lets testJedinstvenostIDa compare two generated ids.
                model2 = (Model) constructor.newInstance(velicina);
            }
            catch (Throwable e) {
                constructorFailed = true;
            }
        });

        // Failing here skips the test body, so no points are added.
        if (constructorFailed)
            fail();
    }

    static {
        Class<?> c = Model.class;
        Class<?> ct = ModelTest.class;
        // Three points match the three presence checks below; dohvId is looked up without a point
        // of its own.
        PTS_SUM += 3;
        constructor = TestHelper.findContructorBySignature(c, Velicina.class);
        dohvId = TestHelper.findMethodByName(c, "dohvId");
        dohvVelicinu = TestHelper.findMethodByName(c, "dohvVelicinu");
        toStringM = TestHelper.findMethodByName(c, "toString");
        if (constructor != null) PTS++;
        if (dohvVelicinu != null) PTS++;
        if (toStringM != null) PTS++;
        TestHelper.checkMethods(c, ct);
    }

    // ------------------------------ CONSTRUCTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testKreiranje() {
        try {
            assertNotNull(model);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }


    // ------------------------------ PROPERTY TEST ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 1)
    public void testDohvatanjeIDa() {
        try {
            // Any run of digits passes; the type of the returned value is not checked here.
            assertTrue(TestHelper.checkRegex(dohvId.invoke(model).toString(), "\\d+"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testJedinstvenostIDa() {
        try {
            // The cast unboxes an Integer. A return of another type throws ClassCastException,
            // which the catch turns into a failure.
            int id1 = (int) dohvId.invoke(model);
            int id2 = (int) dohvId.invoke(model2);
            // Both models are built in the same before() call, so equal ids fail the test.
            assertTrue(id1 != id2);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ GETTER TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testDohvatanjeVelicine() {
        try {
            assertTrue(TestHelper.checkRegex(dohvVelicinu.invoke(model).toString(), "m"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ TEXT DESCRIPTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testTekstualniOpis() {
        try {
            // Expects the word model, the id digits, then the size in parentheses, such as
            // model3(m). The parentheses are escaped for the regular expression.
            assertTrue(TestHelper.checkRegex(toStringM.invoke(model).toString(), "model\\d+\\(m\\)"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }
}
