package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The header of a form row: the title, a mark when it is required, the description.
 */
public class HHComponentTypeViewModel {
    public boolean isMust;
    public String mTitle;
    public String mDes;
}
