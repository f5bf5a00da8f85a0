package revija;

// Thrown when a thing is added to a full Kombinacija.
public class GDodavanje extends Exception {
}
