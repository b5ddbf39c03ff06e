/*
 * A GENE form row holding the gene sample view model, which getBindViewModel also returns. The
 * protected constructor lets a subclass such as HHGeneSimpleEntity reuse the row under another
 * item type.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;

/**
 * The samples of a gene test.
 */
public class HHGeneEntity extends HHCreateEntity {
    public HHGeneViewModel mViewModel;

    public HHGeneEntity(int componentId, boolean isMust) {
        this(GENE, componentId, isMust);
    }

    protected HHGeneEntity(int itemType, int componentId, boolean isMust) {
        super(itemType, componentId, isMust);
    }

    public HHGeneViewModel getBindViewModel() {
        return mViewModel;
    }
}
