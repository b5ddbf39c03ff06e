package pacs.app.galmenix.com.conslulation.create.viewModel;

/**
 * The visit (surgery) of a feidao consultation: its expected date.
 */
public class HHFeidaoInfo {
    public String date;
}
