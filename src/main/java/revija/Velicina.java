/*
 * Wraps a size mark S, M or L and orders sizes by the mark's position in the enum.
 */
package revija;

public class Velicina {
    // Smallest first: manja compares by this order.
    public enum Oznaka { S, M, L }

    private Oznaka oznaka;

    public Velicina(Oznaka oznaka) {
        this.oznaka = oznaka;
    }

    public Oznaka dohvOznaku() {
        return oznaka;
    }

    public boolean manja(Velicina v) {
        // compareTo follows declaration order, so S.manja(M) is true and M.manja(M) is false.
        return oznaka.compareTo(v.oznaka) < 0;
    }

    @Override
    public String toString() {
        return oznaka.toString();
    }
}
