package revija;

// Thrown when no thing stands at the asked position of a Kombinacija.
public class GIndeks extends Exception {
}
