package app.galmenix.com.hhsdk.model;

/**
 * The data of an answer that carries none.
 */
public class HHEmptyModel {
}
