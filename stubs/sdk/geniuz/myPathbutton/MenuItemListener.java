// Plain stand-in for the geniuz.myPathbutton path-button library, written for this app from its callers; not the vendor's code.
package geniuz.myPathbutton;

/** Marker only: the app's implementor declares no method. */
public interface MenuItemListener {
}
