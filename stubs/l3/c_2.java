// Stand-in for the Firebase Realtime Database DatabaseException.
package l3;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
