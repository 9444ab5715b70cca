/*
 * Static accessors for TLObject's eight instance fields: each $FG$ method returns one field
 * directly and each $FS$ method assigns it, bypassing TLObject's getters and setters.
 */
package com.lorlevik.tengugo.model;

import java.util.ArrayList;

public class TLObject$$PackageHelper
{
    public static String accessTLObject$FG$name(TLObject target) { return target.name; }

    public static String accessTLObject$FG$errorMessage(TLObject target) { return target.errorMessage; }

    public static boolean accessTLObject$FG$hasChildren(TLObject target) { return target.hasChildren; }

    public static int accessTLObject$FG$sortOrder(TLObject target) { return target.sortOrder; }

    public static String accessTLObject$FG$type(TLObject target) { return target.type; }

    /**
     * Returns the stored list itself, possibly null; unlike getChildren, it never asks the factory
     * to populate it.
     */
    public static ArrayList<TLObject> accessTLObject$FG$children(TLObject target) { return target.children; }

    public static String accessTLObject$FG$ID(TLObject target) { return target.ID; }

    public static String accessTLObject$FG$body(TLObject target) { return target.body; }

    public static void accessTLObject$FS$name(TLObject target, String value) { target.name = value; }

    public static void accessTLObject$FS$errorMessage(TLObject target, String value) { target.errorMessage = value; }

    public static void accessTLObject$FS$hasChildren(TLObject target, boolean value) { target.hasChildren = value; }

    public static void accessTLObject$FS$sortOrder(TLObject target, int value) { target.sortOrder = value; }

    public static void accessTLObject$FS$type(TLObject target, String value) { target.type = value; }

    /**
     * Takes a raw ArrayList, so element types go unchecked here; a non-TLObject element only fails
     * when the list is later iterated as TLObjects.
     */
    public static void accessTLObject$FS$children(TLObject target, ArrayList value) { target.children = value; }

    public static void accessTLObject$FS$ID(TLObject target, String value) { target.ID = value; }

    public static void accessTLObject$FS$body(TLObject target, String value) { target.body = value; }
}
