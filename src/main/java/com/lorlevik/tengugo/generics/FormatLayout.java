/*
 * Vertical makes the renderer wrap plain elements in div tags; horizontal wraps them in span.
 */
package com.lorlevik.tengugo.generics;

public enum FormatLayout {
    vertical,
    horizontal
}
