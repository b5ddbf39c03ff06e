package pacs.app.galmenix.com.conslulation.create.entity;

/**
 * What a consultation form is missing, with the message shown for it (%s: the row's title).
 */
public enum HHCreateErrorCode {
    geneSampleType("请选择样本类型"), geneSerialRegion("请填写样本编号"), geneBloodSerial("请填写外周血编号"),
    geneOrganRegion("请填写原发肿瘤部位"), empty("请填写%s"), uploading("%s正在上传，请稍候"),
    dicomChannel("请选择DICOM上传方式"), dicomInfo("请完善影像检查信息");

    private final String mMessage;

    HHCreateErrorCode(String message) {
        mMessage = message;
    }

    public String message(String title) {
        return String.format(mMessage, title);
    }
}
