package pacs.app.galmenix.com.conslulation.reply.config;

/**
 * What a message sent in the detail screen is: the server changes the order by it.
 */
public enum HHReplyType {
    /** The expert refuses the consultation. */
    Reject,
    /** The expert's reply (conclusion). */
    Total,
    /** The requester adds material. */
    DSupp,
    /** The requester asks after the reply. */
    DAsk,
    /** The expert asks the requester for more material. */
    ESupp,
    /** An MDT team member's reply. */
    Single,
    /** An MDT member's answer to a question after the reply. */
    ReplyAsk
}
