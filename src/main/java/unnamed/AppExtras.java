package unnamed;

import java.util.ArrayList;

/** The extras each screen hands to its monetization presenter: the app adds none. */
public final class AppExtras {
    /**
     * One shared mutable list is handed to every screen, so anything added to it reaches all of
     * them.
     */
    public static final ArrayList LIST = new ArrayList();
}
