/*
 * Runs the four test classes and prints a score table. The class list is read back from the
 * @Suite.SuiteClasses annotation, so the suite and the report share one list. After JUnitCore
 * finishes, each class's public static counters are read through reflection, and its raw points
 * are scaled to its PTS_MAX.
 */
package test;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
        VelicinaTest.class,
        ModelTest.class,
        OdecaTest.class,
        KombinacijaTest.class
})
public class MainTest {
    public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
        Suite.SuiteClasses annotation = MainTest.class.getAnnotation(Suite.SuiteClasses.class);
        // The Result is discarded; scores come only from the static fields that the tests update.
        JUnitCore.runClasses(annotation.value());
        boolean showPoints = true;

        int pts_sum = 0;
        int pts = 0;

        System.out.println("\n\nREZULTATI IZVRSAVANJA TESTOVA:\n");
        for(Class<?> cc : annotation.value()) {
            try {
                // getInt(null) works because these fields are static. A missing field or a class
                // that fails to load ends up in the catch below.
                int points = cc.getField("PTS").getInt(null);
                int points_max = cc.getField("PTS_MAX").getInt(null);
                int points_sum = cc.getField("PTS_SUM").getInt(null);
                int number_of_questions = cc.getField("NUM").getInt(null);
                int passed_tests = cc.getField("PASSED").getInt(null);
                // Scales raw points to the class maximum and truncates. For example, 20 points
                // against a PTS_SUM of 40 with PTS_MAX 35 gives 17.5, printed as 17.
                points = (int) (1.0 * points / points_sum * points_max);
                pts += points;
                pts_sum += points_max;
                if (showPoints)
                    System.out.print(String.format("(%d/%d) ", points, points_max));
                System.out.println(String.format("%15s - %d/%d uspesno izvrsenih testova", cc.getSimpleName(), passed_tests, number_of_questions));
            }
            catch(Throwable t) {
                String cn = cc.getSimpleName();
                // Drops the four-character "Test" suffix, so VelicinaTest is reported as Velicina.
                cn = cn.substring(0, cn.length() - 4);
                System.out.println("Klasa " + cn + " ne postoji ili se ne prevodi!");
            }
        }
        if (showPoints)
            System.out.println(String.format("\nUKUPNO OSVOJENO POENA:\t%d / %d ", pts, pts_sum));
    }
}
