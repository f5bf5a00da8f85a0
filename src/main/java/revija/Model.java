/*
 * Describes a model by its size and a number taken from a class-wide counter in creation order.
 */
package revija;

public class Model {
    private static int posId = 0;
    /**
     * Pre-increment, so the first model gets 1 and the next 2.
     */
    private int id = ++posId;
    private Velicina velicina;

    public Model(Velicina velicina) {
        this.velicina = velicina;
    }

    public int dohvId() {
        return id;
    }

    public Velicina dohvVelicinu() {
        return velicina;
    }

    @Override
    public String toString() {
        return "Model" + id + "(" + velicina + ")";
    }
}
