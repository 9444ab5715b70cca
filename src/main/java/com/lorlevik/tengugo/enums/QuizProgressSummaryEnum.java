/*
 * Three plain constants, none, percent and count, carrying no data or behaviour.
 */
package com.lorlevik.tengugo.enums;

public enum QuizProgressSummaryEnum {
    none,
    percent,
    count
}
