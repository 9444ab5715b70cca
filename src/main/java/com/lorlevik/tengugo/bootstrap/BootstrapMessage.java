/*
 * Carries one progress text that Bootstrap posts on the application bus.
 */
package com.lorlevik.tengugo.bootstrap;

public class BootstrapMessage {

    public BootstrapMessage(String message) {
        this.message = message;
    }

    public String message;
}
