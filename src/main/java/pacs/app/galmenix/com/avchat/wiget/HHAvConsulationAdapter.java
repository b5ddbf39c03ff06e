package pacs.app.galmenix.com.avchat.wiget;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.adapter.HHConsHeaderImageAdapter;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;

/**
 * The case-file groups of the call screen, as tiles like the detail header's.
 */
public class HHAvConsulationAdapter extends HHConsHeaderImageAdapter {
    public HHAvConsulationAdapter(ArrayList<HHConsHeaderImageModel> data) {
        super(data);
    }
}
