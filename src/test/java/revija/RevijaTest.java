/*
 * Checks the size order, model numbering and fitting, and a Kombinacija's order, bounds and
 * capacity errors.
 */
package revija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RevijaTest {
    /**
     * JUnit builds a new test instance for each test method, so these sizes are fresh each time.
     */
    private Velicina s = new Velicina(Velicina.Oznaka.S);
    private Velicina m = new Velicina(Velicina.Oznaka.M);
    private Velicina l = new Velicina(Velicina.Oznaka.L);

    @Test
    public void velicineSuUredjeneOdSDoL() {
        assertTrue(s.manja(m) && m.manja(l) && s.manja(l));
        // Equal sizes are not smaller, so manja is strict.
        assertFalse(m.manja(s) || l.manja(m) || m.manja(m));
    }

    @Test
    public void odecaOdgovaraModelimaDoSvojeVelicine() {
        Model a = new Model(m);
        Model b = new Model(l);
        // Ids come from a static counter shared with other tests, so only their difference and the
        // printed form are checked, not fixed values.
        assertNotEquals(a.dohvId(), b.dohvId());
        assertEquals("Model" + b.dohvId() + "(L)", b.toString());
        Odeca suknja = new Odeca("Suknja", l);
        assertTrue(suknja.odgovara(a) && suknja.odgovara(b));
        // S is smaller than M, so the small garment does not fit the M model.
        assertFalse(new Odeca("Majica", s).odgovara(a));
    }

    @Test
    public void kombinacijaCuvaRedosledIGranice() throws Exception {
        Kombinacija k = new Kombinacija(2);
        assertEquals("[]", k.toString());
        Odeca majica = new Odeca("Majica", m);
        k.dodaj(majica);
        assertSame(majica, k.dohvStvar(0));
        // Positions are bounded by the count, not by the capacity.
        for (int i : new int[] { -1, 1 }) {
            try {
                k.dohvStvar(i);
                fail();
            } catch (GIndeks e) {
            }
        }
        k.dodaj(new Odeca("Suknja", s));
        // Items print through their own toString, separated by commas with no spaces, in insertion
        // order.
        assertEquals("[Odeća Majica M,Odeća Suknja S]", k.toString());
        try {
            k.dodaj(majica);
            fail();
        } catch (GDodavanje e) {
            // A refused addition leaves the count at capacity.
            assertEquals(2, k.dohvBrStvari());
        }
    }
}
