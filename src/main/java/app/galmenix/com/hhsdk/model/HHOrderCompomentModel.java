package app.galmenix.com.hhsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The form of a consultation: its components in order.
 */
public class HHOrderCompomentModel implements Serializable {
    public ArrayList<HHOrderComponent> componentBaseList = new ArrayList<>();
}
