package app.osinfo;

/**
 * Static data of a session; OsInfo is its operating-system part.
 */
public final class SessionData {

    public abstract static class OsInfo {
        public abstract String osRelease();

        public abstract String osCodeName();

        public abstract boolean isRooted();
    }
}
