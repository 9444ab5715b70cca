/*
 * Accumulates rendered HTML and at most one audio file name, starting from empty HTML and null
 * audio. merge appends another result's HTML and replaces the audio only when that result has one,
 * so the last non-null audio wins.
 */
package com.lorlevik.tengugo.generics;

public class GenericJSONToHTMLRendererResult {

    private String result = "";
    private String audio = null;

    public GenericJSONToHTMLRendererResult() {}

    public GenericJSONToHTMLRendererResult(String html, String audio) {
        this.result = html;
        this.audio = audio;
    }

    public void merge(GenericJSONToHTMLRendererResult newResult) {

        // Always use the newer audio track:
        if (newResult.getAudio() != null)
            this.audio = newResult.getAudio();

        this.result = this.result + newResult.getHTML();
    }


    public void appendHTML(String s) {
        this.result = this.result + s;
    }


    public String getHTML() {
        return this.result;
    }

    public String getAudio() {
        return this.audio;
    }
}
