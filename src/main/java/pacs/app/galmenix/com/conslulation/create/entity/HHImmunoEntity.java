/*
 * An IMMUNO form row holding the immunohistochemistry view model, which getBindViewModel also
 * returns. A required row counts as unfilled while its content is null.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.HHImmunoViewModel;

/**
 * The immunohistochemistry items.
 */
public class HHImmunoEntity extends HHCreateEntity {
    public HHImmunoViewModel mViewModel;

    public HHImmunoEntity(int componentId, boolean isMust) {
        super(IMMUNO, componentId, isMust);
    }

    public HHImmunoViewModel getBindViewModel() {
        return mViewModel;
    }
}
