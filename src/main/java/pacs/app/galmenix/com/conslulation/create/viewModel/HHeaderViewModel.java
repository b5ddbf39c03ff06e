package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The top of the form: the expert asked and the kind of consultation.
 */
public class HHeaderViewModel {
    public String mTitle;
    public String mDes;
}
