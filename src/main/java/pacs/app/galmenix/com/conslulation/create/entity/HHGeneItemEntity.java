package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneItemViewModel;

/**
 * The genes chosen for a gene test.
 */
public class HHGeneItemEntity extends HHCreateEntity {
    public HHGeneItemViewModel mViewModel;

    public HHGeneItemEntity(int componentId, boolean isMust) {
        super(GENE_ITEM, componentId, isMust);
    }

    /** The chosen genes as a JSON list; null when none is chosen. */
    public String jsonStr() {
        return mViewModel.jsonStr();
    }
}
