// Stand-in for the SLL library's lannerix.sl.library.exceptions.OutrangePacketException (not the real class, written from how the mod calls it): an unchecked error for a value out of its accepted range.
package lannerix.sl.library.exceptions;

public class OutrangePacketException extends RuntimeException {

    public OutrangePacketException(String message) {
        super(message);
    }
}
