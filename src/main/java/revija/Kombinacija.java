/*
 * Holds up to a fixed number of wearable things in the order they were added. It refuses additions
 * past capacity with GDodavanje and positions past the count with GIndeks, and prints the items in
 * that order.
 */
package revija;

public class Kombinacija {
    private Nosivo[] stvari;
    private int brStvari = 0;

    public Kombinacija(int maxBrStvari) {
        stvari = new Nosivo[maxBrStvari];
    }

    public void dodaj(Nosivo stvar) throws GDodavanje {
        if (brStvari == stvari.length)
            throw new GDodavanje();
        // Post-increment stores at the old count, so the first item goes to index 0 and the count
        // becomes 1.
        stvari[brStvari++] = stvar;
    }

    public int dohvBrStvari() {
        return brStvari;
    }

    public int dohvMaxBrStvari() {
        return stvari.length;
    }

    public Nosivo dohvStvar(int i) throws GIndeks {
        // The bound is the count, not the array length, so unfilled null slots are never returned.
        if (i < 0 || i >= brStvari)
            throw new GIndeks();
        return stvari[i];
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < brStvari; i++) {
            if (i > 0)
                sb.append(",");
            sb.append(stvari[i]);
        }
        return sb.append("]").toString();
    }
}
