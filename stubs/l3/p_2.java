// Stand-in for the Firebase Realtime Database ValueEventListener. a(snapshot) is onDataChange.
package l3;

public interface p_2 {
    void a(b_2 snapshot);
}
