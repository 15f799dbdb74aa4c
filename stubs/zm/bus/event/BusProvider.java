package zm.bus.event;

import com.squareup.otto.Bus;

/**
 * Stand-in for the zm event-bus wrapper (not served by Maven Central): one app-wide otto Bus,
 * used on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
