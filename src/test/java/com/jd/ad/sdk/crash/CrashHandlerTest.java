package com.jd.ad.sdk.crash;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A crash the handler keeps no record of still goes on to the handler it replaced. */
public class CrashHandlerTest {

    @Test
    public void unsavedCrashReachesDefaultHandler() {
        List<Throwable> passedOn = new ArrayList<>();
        CrashHandler handler = new CrashHandler();
        handler.defaultHandler = (t, e) -> passedOn.add(e);
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash); // no preferences yet
        assertEquals(1, passedOn.size());
        assertEquals(crash, passedOn.get(0));
    }
}
