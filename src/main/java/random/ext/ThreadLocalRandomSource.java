package random.ext;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import m5.l_2;

public final class ThreadLocalRandomSource extends n5.a_2 {
    @Override
    public Random c() {
        // This generator belongs to the calling thread, so callers should not keep it or hand it
        // to other threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        l_2.d(random, "current()");
        return random;
    }
}
