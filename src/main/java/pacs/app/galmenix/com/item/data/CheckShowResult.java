package pacs.app.galmenix.com.item.data;

import java.util.ArrayList;

/**
 * Which components of a first consultation may be filled before its first treatment is approved:
 * canShow above 0 opens all of them, else only those listed.
 */
public class CheckShowResult {
    public int canShow;
    public ArrayList<String> visibleIds;

    public int getCanShow() {
        return canShow;
    }

    public boolean isVisible(String componentId) {
        return visibleIds != null && visibleIds.contains(componentId);
    }
}
