package pacs.app.galmenix.com.item.data;

/**
 * The project of a WLD consultation: whether it has several, and its status (2: closed).
 */
public class ProjectInfoResult {
    public boolean many;
    public int wldStatus;

    public boolean isMany() {
        return many;
    }

    public int getWldStatus() {
        return wldStatus;
    }
}
