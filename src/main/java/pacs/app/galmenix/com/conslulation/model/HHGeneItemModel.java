package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * A gene of a gene test, with the samples it needs.
 */
public class HHGeneItemModel implements Serializable {
    public String name;
    /** "1" blood, "2" tissue, "4" both. */
    public String needtype;
    public int waxblockSectionCount;
    public int punctureSectionCount;
    public int waxblockBagCount;
    public int bloodCount;
}
