/*
 * Immutable value holding an OS release string, an OS code name and a rooted flag, exposed through
 * the SessionData.OsInfo accessors. Equality and hashing are defined over those three values.
 */
package app.osinfo;

import java.util.Objects;

/**
 * it holds an OS information
 **/
public final class OsData extends SessionData.OsInfo {

    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    /**
     * Both strings must be non-null, which lets equals and hashCode dereference them without
     * checks. A null fails here with the given message.
     */
    public OsData(String osRelease, String osCodeName, boolean rooted) {
        Objects.requireNonNull(osRelease, "Null osRelease");
        this.osRelease = osRelease;
        Objects.requireNonNull(osCodeName, "Null osCodeName");
        this.osCodeName = osCodeName;
        this.rooted = rooted;
    }

    @Override
    public boolean isRooted() {
        return this.rooted;
    }

    @Override
    public String osCodeName() {
        return this.osCodeName;
    }

    @Override
    public String osRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SessionData.OsInfo)) {
            return false;
        } else {
            SessionData.OsInfo that = (SessionData.OsInfo) o;
            // The other side is read through its accessors, so any OsInfo with the same three
            // values counts as equal, not only another OsData.
            return this.osRelease.equals(that.osRelease()) && this.osCodeName.equals(that.osCodeName()) && this.rooted == that.isRooted();
        }
    }

    @Override
    public int hashCode() {
        // Each round multiplies by 1000003 and then XORs in one field. The flag adds 1231 for true
        // or 1237 for false, the same values Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= this.osRelease.hashCode();
        h *= 1000003;
        h ^= this.osCodeName.hashCode();
        h *= 1000003;
        h ^= this.rooted ? 1231 : 1237;
        return h;
    }

    public String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName +  ", isRooted=" + this.rooted + "}";
    }
}
