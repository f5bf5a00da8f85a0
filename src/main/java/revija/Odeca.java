/*
 * A named garment of one size that decides whether it fits a model by comparing the two sizes.
 */
package revija;

public class Odeca implements Nosivo {
    private String naziv;
    private Velicina velicina;

    public Odeca(String naziv, Velicina velicina) {
        this.naziv = naziv;
        this.velicina = velicina;
    }

    public String dohvNaziv() {
        return naziv;
    }

    public Velicina dohvVelicinu() {
        return velicina;
    }

    // Fits a model that is not larger than the garment.
    public boolean odgovara(Model m) {
        // Example: an L garment fits M and L models, while an S garment fails an M model because S
        // is smaller.
        return !velicina.manja(m.dohvVelicinu());
    }

    @Override
    public String toString() {
        return "Odeća " + naziv + " " + velicina;
    }
}
