package pacs.app.galmenix.com.conslulation.event;

/**
 * The actions of the detail screen (its menus, header tiles and dialogs).
 */
public enum HHCEventType {
    Change, Discuss, Group, Meter, HisInfo, Cancel, Edit, Pay, Refuse, Reply, AddSup, DoctorAsk, EAddSup,
    MDT_REPLY, MDT_REPLY_ASK, Pathology, Dicom, More, VideoMore, Resubmit, AutoRefresh, Invite, MdtNewMessage,
    DiscussSendSuccess, Fapiao, Print, Feedback
}
