package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * The detail of a consultation.
 */
public class HHConsulationDetailModel implements Serializable {
    public HHConsulationModel order;
    /** The requester's rating of the reply, e.g. "4.5"; empty when not rated. */
    public String feedbackStar;
}
