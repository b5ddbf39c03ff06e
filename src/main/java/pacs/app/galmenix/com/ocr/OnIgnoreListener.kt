package pacs.app.galmenix.com.ocr

/**
 * Handed to BDOcr by whoever checks photos for private data; the check calls nothing on it.
 */
interface OnIgnoreListener
