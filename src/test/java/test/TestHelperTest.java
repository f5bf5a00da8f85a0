/*
 * Tests TestHelper against Velicina. Lookups return null for absent members, and checkMethods
 * reports the null static fields of this class. checkRegex matches the whole text while ignoring
 * case and white space. createThread returns after its wait even when the task never ends.
 */
package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;

import revija.Velicina;

public class TestHelperTest {
    // Looked up as a test class does, for checkMethods to read.
    public static Method manja = TestHelper.findMethodByName(Velicina.class, "manja", Velicina.class);
    /**
     * Velicina has no vece method, so this stays null and checkMethods names it.
     */
    public static Method vece = TestHelper.findMethodByName(Velicina.class, "vece", Velicina.class);
    /**
     * The only constructor shown takes an Oznaka, not a String, so this is null too.
     */
    public static Constructor<?> constructor = TestHelper.findContructorBySignature(Velicina.class, String.class);

    @Test
    public void nedostajuciClanoviSuPrijavljeni() throws Exception {
        assertNotNull(manja);
        assertNull(vece);
        assertNull(constructor);
        assertNotNull(TestHelper.findContructorBySignature(Velicina.class, Velicina.Oznaka.class));

        ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
        PrintStream stari = System.out;
        System.setOut(new PrintStream(izlaz, true, "UTF-8"));
        try {
            TestHelper.checkMethods(Velicina.class, TestHelperTest.class);
        } finally {
            System.setOut(stari);
        }
        String tekst = izlaz.toString("UTF-8");
        assertTrue(tekst, tekst.contains("Klasa Velicina nema metodu vece"));
        assertTrue(tekst, tekst.contains("Klasa Velicina nema trazeni konstruktor"));
        // manja was found, so its non-null field is skipped and never named.
        assertFalse(tekst, tekst.contains("manja"));
    }

    @Test
    public void checkRegexZanemarujeVelicinuSlovaIRazmakeAliTraziCeoTekst() {
        assertTrue(TestHelper.checkRegex("Odeća Majica\tM", "odećamajicam"));
        // matches needs the whole text, so "0" does not match "10".
        assertFalse(TestHelper.checkRegex("10", "0"));
        assertFalse(TestHelper.checkRegex("Odeća Majica M", "odeća"));
    }

    @Test(timeout = 5000L)
    public void createThreadSeVracaKadaSeKodZaglavi() {
        long pocetak = System.currentTimeMillis();
        TestHelper.createThread(() -> {
            while (true)
                Thread.onSpinWait();
        });
        long trajanje = System.currentTimeMillis() - pocetak;
        // join gives up after 1500 ms while the spinning daemon thread keeps running. The upper
        // bound leaves room for timer and scheduling delay.
        assertTrue(trajanje >= 1400 && trajanje < 3000);
    }
}
