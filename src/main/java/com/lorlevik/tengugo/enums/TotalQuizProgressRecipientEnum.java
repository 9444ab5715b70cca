/*
 * Four plain constants naming recipients, each carrying no fields or methods.
 */
package com.lorlevik.tengugo.enums;

public enum TotalQuizProgressRecipientEnum {
    homeScreen,
    facebookPost,
    socialMediaScreen,
    tweet
}
