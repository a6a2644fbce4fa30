// Stand-in for the Firebase Realtime Database's queued setValue work: writes the node at the reference's
// path, then completes the write's task.
package l3;

import t3.j_2;

public class d_2 implements Runnable {
    private final e_2 reference;
    private final y3.n_2 node;
    private final t3.e_2<?, j_2> completion;

    public d_2(e_2 reference, y3.n_2 node, t3.e_2<?, j_2> completion) {
        this.reference = reference;
        this.node = node;
        this.completion = completion;
    }

    @Override
    public void run() {
        reference.a.d(reference.b, node.a);
        // Always reports success, unlike real writes, which can fail.
        completion.b.a(null);
    }
}
