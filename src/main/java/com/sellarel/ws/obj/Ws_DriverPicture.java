/*
 * Carries a driver's picture as base64 text beside the error fields from Ws_Base; nothing here
 * decodes it.
 */
package com.sellarel.ws.obj;

/**
 * The driver's picture, base64 encoded.
 */
public class Ws_DriverPicture extends Ws_Base {

    private String iconData64;

    public String getIconData64() {
        return iconData64;
    }

    public void setIconData64(String iconData64) {
        this.iconData64 = iconData64;
    }
}
