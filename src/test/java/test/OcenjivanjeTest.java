/*
 * Runs MainTest in two ways: through its main method with standard output captured, and through
 * JUnitCore. It checks the printed point totals and that all 27 tests pass.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

// The graders' counters are static and shared by both runs, so only the scaled points are asserted.
public class OcenjivanjeTest {
    @Test
    public void ocenjivanjeDajePunePoene() throws Exception {
        ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
        PrintStream stari = System.out;
        // Autoflush and UTF-8 put all output in the buffer, and it is decoded the same way below.
        System.setOut(new PrintStream(izlaz, true, "UTF-8"));
        try {
            MainTest.main(new String[0]);
        } finally {
            // Restored in finally so that a throwing main does not leave later tests writing into
            // the buffer.
            System.setOut(stari);
        }
        String tekst = izlaz.toString("UTF-8");
        for (String poeni : new String[] { "(20/20)", "(15/15)", "(30/30)", "(35/35)", "UKUPNO OSVOJENO POENA:\t100 / 100" })
            assertTrue(tekst, tekst.contains(poeni));
    }

    @Test
    public void svitaProlaziSveTestove() {
        Result r = JUnitCore.runClasses(MainTest.class);
        assertEquals(27, r.getRunCount());
        assertTrue(r.getFailures().toString(), r.wasSuccessful());
    }
}
