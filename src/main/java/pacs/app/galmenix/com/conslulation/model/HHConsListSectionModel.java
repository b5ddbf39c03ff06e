package pacs.app.galmenix.com.conslulation.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.ArrayList;

/**
 * One row of the sectioned list: a section header (t is null) or a consultation. The server sends
 * the sections, each with its consultations in list; the list flattens them.
 */
public class HHConsListSectionModel extends JSectionEntity {
    public String header;
    /** Hides the header's "more": the section already shows all of its consultations. */
    public boolean isHiddenHistory;
    public ArrayList<HHConsulationModel> list;
    public HHConsulationModel t;

    public HHConsListSectionModel(HHConsulationModel t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return t == null;
    }
}
