/*
 * Grades the Odeca class through reflection. A static block looks up the two-argument constructor
 * and four methods once and gives a point for each member found. before() adds the test's points
 * to PTS_SUM and builds one Odeca named Majica in size M, plus Model objects in sizes S, M and L,
 * using constructors stored in VelicinaTest, ModelTest and this class. The odgovara tests compare
 * the size M item against each model, and every test adds its points to PTS only when it succeeds.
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
import revija.Odeca;
import revija.Velicina;

public class OdecaTest {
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
     * Equals the unscaled total when all tests run: 5 member points plus 4+3+3+4+3+3+5.
     */
    public static int PTS_MAX = 30;

    // REFLECTION MEMBERS
    public static Method dohvNaziv;
    public static Method dohvVelicinu;
    public static Method odgovara;
    public static Method toStringM;

    public static Constructor<?> constructor;

    // OTHER
    private Model modelS;
    private Model modelM;
    private Model modelL;
    private Velicina velicinaS;
    private Velicina velicinaM;
    private Velicina velicinaL;
    private Odeca odeca;

    @Before
    public void before() throws Throwable {
        // getMethod finds the public test method by name. A missing @Points annotation would throw
        // NullPointerException on the next line.
        Method test = getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        // Counted before construction, so a test that fails in setup still counts toward the
        // denominator.
        PTS_SUM += testPoints;

        NUM++;
        constructorFailed = false;
        TestHelper.createThread(() -> {
            try {
                velicinaS = (Velicina) VelicinaTest.constructor.newInstance(Velicina.Oznaka.S);
                velicinaM = (Velicina) VelicinaTest.constructor.newInstance(Velicina.Oznaka.M);
                velicinaL = (Velicina) VelicinaTest.constructor.newInstance(Velicina.Oznaka.L);
                // The Odeca is built before the Models, so if its constructor throws, the lambda
                // stops before ModelTest's constructor is used. Either failure sets the flag.
                odeca = (Odeca) constructor.newInstance("Majica", velicinaM);
                // Reading ModelTest.constructor initializes ModelTest if needed, which runs its
                // static lookup once.
                modelS = (Model) ModelTest.constructor.newInstance(velicinaS);
                modelM = (Model) ModelTest.constructor.newInstance(velicinaM);
                modelL = (Model) ModelTest.constructor.newInstance(velicinaL);
            }
            catch (Throwable e) {
                constructorFailed = true;
            }
        });

        // fail() throws here, which skips the test body and its point award.
        if (constructorFailed)
            fail();
    }

    static {
        Class<?> c = Odeca.class;
        Class<?> ct = OdecaTest.class;
        // Five points match the five presence checks below.
        PTS_SUM += 5;
        constructor = TestHelper.findContructorBySignature(c, String.class, Velicina.class);
        dohvNaziv = TestHelper.findMethodByName(c, "dohvNaziv");
        dohvVelicinu = TestHelper.findMethodByName(c, "dohvVelicinu");
        odgovara = TestHelper.findMethodByName(c, "odgovara", Model.class);
        toStringM = TestHelper.findMethodByName(c, "toString");
        if (constructor != null) PTS++;
        if (dohvNaziv != null) PTS++;
        if (dohvVelicinu != null) PTS++;
        if (odgovara != null) PTS++;
        if (toStringM != null) PTS++;
        TestHelper.checkMethods(c, ct);
    }

    // ------------------------------ CONSTRUCTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testKreiranje() {
        try {
            assertNotNull(odeca);
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ GETTING THINGS TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDohvatanjeNaziva() {
        try {
            // The name was passed as "Majica" but is matched in lowercase, so the outcome depends
            // on how checkRegex treats case.
            assertTrue(TestHelper.checkRegex(dohvNaziv.invoke(odeca).toString(), "majica"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDohvatanjeVelicine() {
        try {
            // The size is checked through its text form against the M used in before().
            assertTrue(TestHelper.checkRegex(dohvVelicinu.invoke(odeca).toString(), "m"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 4)
    public void testOdgovaraManjaVelicinaModela() {
        try {
            // A size S model must fit a size M item, so odgovara has to return true. A non-boolean
            // return throws ClassCastException and fails the test.
            assertTrue((boolean) odgovara.invoke(odeca, modelS));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testOdgovaraVecaVelicinaModela() {
        try {
            // A size L model is larger than the size M item, so odgovara must return false.
            assertTrue(!(boolean) odgovara.invoke(odeca, modelL));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testOdgovaraIstaVeclicinaModela() {
        try {
            // Equal sizes count as a fit, so the size M model must be accepted.
            assertTrue((boolean) odgovara.invoke(odeca, modelM));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }

    // ------------------------------ TEXT DESCRIPTION TESTS ------------------------------

    @Test(timeout = 1500L)
    @Points(points = 5)
    public void testTekstualniOpis() {
        try {
            // Expects the word odeća, the name and the size run together, which is the same item
            // text KombinacijaTest expects inside its brackets.
            assertTrue(TestHelper.checkRegex(toStringM.invoke(odeca).toString(), "odećamajicam"));
        } catch (Throwable e) {
            fail();
        }
        PASSED++;
        PTS += testPoints;
    }
}
