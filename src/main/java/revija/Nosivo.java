package revija;

// What can be worn: a Kombinacija holds these.
public interface Nosivo {
}
