package pacs.app.galmenix.com.conslulation.create.entity;

/**
 * What a consultation form is missing.
 */
public enum HHCreateErrorCode {
    geneSampleType, geneSerialRegion, geneBloodSerial, geneOrganRegion
}
