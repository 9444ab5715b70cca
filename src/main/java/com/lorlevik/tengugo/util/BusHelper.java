/*
 * Event name constants; each holds its own field name as its string value.
 */
package com.lorlevik.tengugo.util;

public class BusHelper {
    /******************************
     * Constants
     *******************************/
    public static final String OTTO_EVENT_BOOTSTRAP_COMPLETE = "OTTO_EVENT_BOOTSTRAP_COMPLETE";
    public static final String OTTO_EVENT_QUIZ_COMPLETE = "OTTO_EVENT_QUIZ_COMPLETE";

}
