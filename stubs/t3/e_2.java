// Stand-in for the Firebase Realtime Database's pair of a write's task and its completion listener.
package t3;

public class e_2<A, B> {
    public final A a;
    public final B b;

    public e_2(A first, B second) {
        this.a = first;
        this.b = second;
    }
}
