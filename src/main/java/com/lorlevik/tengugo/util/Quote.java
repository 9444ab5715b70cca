/*
 * Holds a quote for display, and its kind is set by the constructor used: two arguments make a
 * Simple quote, three a Bilingual one with a translation, and four a Proverb that adds an
 * explanation. Each constructor formats the text in place, wrapping the quote in double quotes and
 * putting '~ ' before the source and 'Meaning: ' before the explanation. Fields that a kind does
 * not set stay null.
 */
package com.lorlevik.tengugo.util;

public class Quote {

    public enum QuoteType {
                        Simple,
                        Bilingual,
                        Proverb
    }

    public String mainQuote;
    public String translation;
    public String explanation;
    public String source;
    public QuoteType quoteType;

    public Quote(String mainQuote, String source) {
        this.quoteType = QuoteType.Simple;
        this.mainQuote ="\"" + mainQuote + "\"";
        this.source = "~ " + source;
    }

    public Quote(String mainQuote, String translation, String source) {
        this.quoteType = QuoteType.Bilingual;
        this.mainQuote ="\"" + mainQuote + "\"";
        this.translation = translation;
        this.source = "~ " + source;
    }

    public Quote(String mainQuote, String translation, String source, String explanation) {
        this.quoteType = QuoteType.Proverb;
        this.mainQuote = "\"" + mainQuote + "\"";
        this.translation = translation ;
        this.source = "~ " +  source;
        this.explanation = "Meaning: " + explanation;
    }
}
