/*
 * Holds one kanji as a TLObject: its literal, radical, stroke count and levels, its kun and on
 * readings, its English meanings and the words that use it, all parsed from a JSON properties
 * object. Getters join or trim these lists into display strings, and getHTML groups the words into
 * one HTML block per JLPT level, built from each KanjiWord's own markup. A JSONException stops
 * parsing and is logged, leaving every field after the failing key at its default.
 */
package com.lorlevik.tengugo.model.lang.japanese;

import com.lorlevik.tengugo.model.TLObject;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Kanji extends TLObject {

	public String literal;
	public int radical;
	public String radicalChar;
	public int strokeCount;
	public int jlpt;
	public int grade;
	public int frequencyRanking;
	
	/**
	 * The lists start empty rather than null, so the getters work even when properties is null or
	 * parsing stops early.
	 */
	public ArrayList<String> kunYomi = new ArrayList<String>();
	public ArrayList<String> onYomi = new ArrayList<String>();
	public ArrayList<String> english_meaning = new ArrayList<String>();

	public ArrayList<KanjiWord> kanjiWords = new ArrayList<KanjiWord>();
	/**
	 * Stays null unless properties has a primaryKunYomi entry.
	 */
	public KanjiWord primaryKunYomi = null;
	/**
	 * Keyed by on reading; a second word with the same reading replaces the first.
	 */
	public Hashtable<String,KanjiWord> onYomiWords = new Hashtable<String,KanjiWord>();

	public Kanji(String ID, String type, String name, String body,
			JSONObject properties) {
		super(ID, type, name, body);

		if (properties != null)
			try {

				this.literal = properties.getString("literal");
				this.radical = properties.getInt("radical");
				this.radicalChar = properties.getString("radicalChar");
				this.strokeCount = properties.getInt("stroke_count");

				// Not every kanji has a level, grade or ranking; an absent or null one stays 0.
				this.jlpt= properties.optInt("jlpt");

				this.grade= properties.optInt("grade");
				this.frequencyRanking= properties.optInt("frequency_ranking");
				
				// kun_yomi arrives as a string holding JSON array text, so it is parsed again with
				// new JSONArray; the literal "[]" is skipped as no readings.
				String kunYomiValue=properties.getString("kun_yomi");
				if(!kunYomiValue.equals("[]")){
					JSONArray jsonkunYomiValues=new JSONArray(kunYomiValue);
					for(int i=0;i<jsonkunYomiValues.length();i++){
						kunYomi.add(jsonkunYomiValues.getString(i));
					}
				}
				// The same variable is reused for on_yomi, which is handled the same way as
				// kun_yomi.
				kunYomiValue=properties.getString("on_yomi");
				if(!kunYomiValue.equals("[]")){
					JSONArray jsonkunYomiValues=new JSONArray(kunYomiValue);
					for(int i=0;i<jsonkunYomiValues.length();i++){
						onYomi.add(jsonkunYomiValues.getString(i));
					}
				}
				
				// english_meaning is a real JSON array, unlike the readings, which arrive as
				// strings.
				JSONArray english_meanings=properties.getJSONArray("english_meaning");
				for(int i=0;i<english_meanings.length();i++){
					english_meaning.add(english_meanings.getString(i));
					}

				JSONArray kanjiWordsJSON=properties.getJSONArray("kanjiWords");
				for(int i=0;i<kanjiWordsJSON.length();i++){
					JSONObject word=kanjiWordsJSON.getJSONObject(i);
					// Each word's jlptlevel is later used as an array index in getHTML, so it has
					// to lie between 0 and 5.
					kanjiWords.add(new KanjiWord(word.getString("kanji"), word.getString("hiragana"), word.getInt("jlptlevel"), word.getString("english")));
				}
				

				if (properties.has("primaryKunYomi")) {
					JSONObject primaryKunYomiObject = properties.getJSONObject("primaryKunYomi");
					if (primaryKunYomiObject != null) {

						// Primary kun'yomi and on'yomi words are given a fixed level of 3, as
						// their JSON carries no level.
						primaryKunYomi = new KanjiWord(primaryKunYomiObject.getString("kanji"),
								primaryKunYomiObject.getString("hiragana"), 3, primaryKunYomiObject.getString("english"));

					}
				}

				if (properties.has("onYomiWords")) {
					JSONArray onYomiWordsArray = properties.getJSONArray("onYomiWords");
					for (int i=0;i<onYomiWordsArray.length();i++) {
						JSONObject onYomiWordObject = onYomiWordsArray.getJSONObject(i);
						KanjiWord onYomiWord=new KanjiWord(onYomiWordObject.getString("wordKanji"), onYomiWordObject.getString("wordReading"), 3, onYomiWordObject.getString("meaning"));
						onYomiWords.put(onYomiWordObject.getString("onReading"),onYomiWord);		
					}
				}
				
			} catch (JSONException e) {
				Timber.d("Kanji Error: " + e.getMessage());
			}
	}

	/**
	 * Only the first meaning entry is used; with firstTwoOnly it is split on commas and at most
	 * two parts are kept, so "sun,day,era" gives "sun, day".
	 */
	public String getEnglishMeaningAsString(boolean firstTwoOnly) {
		String s = "";

		if (english_meaning.size() == 0) {
			s = "";
		} else if(!firstTwoOnly){
			s = english_meaning.get(0);
		} else {
			String[] splitString = english_meaning.get(0).split(",");
			if (splitString.length == 0) {
				s = "";
			} else if (splitString.length == 1) {
				s = splitString[0];
			} else {
				s = splitString[0] + ", " + splitString[1];
			}
		}
		return s;
	}

	/**
	 * Each reading gets a leading comma, and the first character is then dropped: ["a","b"] builds
	 * ",a,b" and returns "a,b".
	 */
	public String getKunYomiAsString() {
		String s = "";

		if (kunYomi.size() == 0) {
			s = "";
		} else{
			for (int i=0;i<kunYomi.size();i++) {
				s = s + "," + kunYomi.get(i);
			}
			s=s.substring(1);
		}
		return s;
	}

	public String getOnYomiAsString() {
		String s = "";
		if (onYomi.size() == 0) {
			s = "";
		} else{
			for (int i=0;i<onYomi.size();i++) {
				s = s + "," + onYomi.get(i);
			}
			s=s.substring(1);
		}
		return s;
	}



	/**
	 * Words are bucketed into section by jlptlevel and emitted from level 5 down to 1, each
	 * non-empty bucket under its own header; words at level 0 are bucketed but not emitted.
	 */
	public String getHTML(){
		String html="";
		if(kanjiWords.size()==0){
			html="<div style='font-size:18pt;background-color:#b7bbff;margin:4px;padding:4px;text-align:center'>No words found</div>";
		} else {
			String[] section={"","","","","",""};

			int level;
			for(int i=0;i<kanjiWords.size();i++){
				level=kanjiWords.get(i).jlptlevel;
				// The word's position in the whole kanjiWords list is passed in, so row shading
				// alternates over the full list, not within one level.
				section[level]=section[level]+kanjiWords.get(i).getHTML(i);
			}
			for(int i=5;i>=1;i--){
				if(section[i].length()>1) {
					html = html + "<div style='font-size:18pt;background-color:#b7bbff;margin:4px;padding:4px;text-align:center'>JLPT Level " + i + "</div>";
					html = html + section[i];
				}
			}

		}

		return html;
	}

	/**
	 * ORing with 0x10000 forces five hex digits and substring(1) drops the leading 1, giving four
	 * zero-padded digits; a "0" prefix makes five. For 'a' (0x61): "10061" becomes "0061", then
	 * "00061". Only the first UTF-16 char is used.
	 */
	public String getLiteralAsHex(){
		return "0"+Integer.toHexString(literal.charAt(0)|0x10000).substring(1);
	}
}
