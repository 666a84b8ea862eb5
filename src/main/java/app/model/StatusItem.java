package app.model;

/**
 * A status tab; type ("Photos" or "Videos") is handed to its StatusFragment.
 */
public final class StatusItem {
    public final String type;

    public StatusItem(String type) {
        this.type = type;
    }
}
