package pacs.app.galmenix.com.conslulation.model;

import app.galmenix.com.hhsdk.model.HHOrderComponent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The form of a consultation: its components in order.
 */
public class HHOrderCompomentModel implements Serializable {
    public ArrayList<HHOrderComponent> componentBaseList = new ArrayList<>();
}
