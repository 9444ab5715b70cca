/*
 * Holds one word that uses a kanji: its kanji spelling, hiragana reading, JLPT level and English
 * meaning, and renders them as a single HTML row with the reading as ruby text above the kanji.
 */
package com.lorlevik.tengugo.model.lang.japanese;

public class KanjiWord{

    public String kanji;
    public String hiragana;
    public int jlptlevel;
    public String english;


    public KanjiWord(String kanji,String hiragana,int jlptlevel,String english){
        super();
        this.kanji=kanji;
        this.hiragana=hiragana;
        this.jlptlevel=jlptlevel;
        this.english=english;

    }

    /**
     * An even index gives a white background and an odd one a light blue, so consecutive rows
     * alternate; the values are concatenated into the markup as they are.
     */
    public String getHTML(int index){
        return "<div  style='background-color:"+((index%2==0)?"#ffffff":"#e7ebff")+";margin:4px;padding:4px' ><ruby><rb><span style='font-size:14pt'>"+kanji+"</span></rb><rt><span  style='font-size:10pt'>"+hiragana+"</rt></ruby> - <span style=''>"+english+"</span></div>";
    }

}
