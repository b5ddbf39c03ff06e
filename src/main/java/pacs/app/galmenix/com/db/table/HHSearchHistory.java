package pacs.app.galmenix.com.db.table;

/**
 * One searched keyword, a row of the local table search_history.
 */
public class HHSearchHistory {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
