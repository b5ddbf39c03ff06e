package pacs.app.galmenix.com.message;

/**
 * Where a message the doctor sent stands.
 */
public enum HHNetStatus {
    sending, success, failed;

    public boolean error() {
        return this == failed;
    }
}
