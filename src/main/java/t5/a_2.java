package t5;

public interface a_2 extends e5.c_2.a_2 {
    /**
     * k always holds the single a_3 instance, because a_3's constructor is private.
     */
    a_3 k = a_3.a;

    final class a_3 implements e5.c_2.b_2 {
        static final a_3 a = new a_3();

        private a_3() {
        }
    }
}
