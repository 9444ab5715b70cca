/*
 * Element kinds that the renderer looks up from a definition's type string through exact,
 * case-sensitive valueOf.
 */
package com.lorlevik.tengugo.generics;

public enum FlashcardElementType {
    default_element,
    tabs,
    label_content,
    audio,
    image,
    svg
}
