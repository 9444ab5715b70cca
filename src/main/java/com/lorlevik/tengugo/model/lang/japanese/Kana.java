/*
 * Holds one kana as a TLObject, reading its native value, reading, type, pronunciation, media file
 * paths and three example words from a JSON properties object. The path getters return the stored
 * paths with a fixed leading directory cut off by character count. Parsing stops at the first
 * missing or wrongly typed key, leaving later fields at their defaults.
 */
package com.lorlevik.tengugo.model.lang.japanese;

import com.lorlevik.tengugo.model.TLObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Kana extends TLObject {

	String reading;
	String nativeValue;
	String kanaType;
	String pronounciation;

	String audioFilePathOGG;
	String audioFilePathMP3;
	String animationFilePath;
	String animationFilePathSmall;
	String animationFilePathBig;

	String strokeDiagramFilePath;

	/**
	 * Three fixed example-word slots, each with native, romaji and English strings plus an int;
	 * the numbered getters below return them unchanged.
	 */
	String exampleWord_1_native;
	String exampleWord_1_romaji;
	String exampleWord_1_english;
	int exampleWord_1_charIndex;
	String exampleWord_2_native;
	String exampleWord_2_romaji;
	String exampleWord_2_english;
	int exampleWord_2_charIndex;
	String exampleWord_3_native;
	String exampleWord_3_romaji;
	String exampleWord_3_english;
	int exampleWord_3_charIndex;
	ArrayList<java.lang.Object> examples;

	public Kana(String ID, String type, String name, String body,
			JSONObject properties) {
		super(ID, type, name, body);

		// With null properties every string stays null and every char index stays 0.
		if (properties != null)
			try {

				this.nativeValue = properties.getString("nativeValue");
				this.reading = properties.getString("reading");
				this.kanaType = properties.getString("kanaType");

				this.pronounciation = properties.getString("pronounciation");

				this.audioFilePathOGG = properties
						.getString("audioFilePathOGG");
				this.audioFilePathMP3 = properties
						.getString("audioFilePathMP3");
				this.animationFilePath = properties
						.getString("animationFilePath");
				this.animationFilePathSmall = properties
						.getString("animationFilePathSmall");
				this.animationFilePathBig = properties
						.getString("animationFilePathBig");
				this.strokeDiagramFilePath = properties
						.getString("strokeDiagramFilePath");

				this.exampleWord_1_native = properties
						.getString("exampleWord_1_native");
				this.exampleWord_1_romaji = properties
						.getString("exampleWord_1_romaji");
				this.exampleWord_1_english = properties
						.getString("exampleWord_1_english");
				this.exampleWord_1_charIndex = properties
						.getInt("exampleWord_1_charIndex");

				this.exampleWord_2_native = properties
						.getString("exampleWord_2_native");
				this.exampleWord_2_romaji = properties
						.getString("exampleWord_2_romaji");
				this.exampleWord_2_english = properties
						.getString("exampleWord_2_english");
				this.exampleWord_2_charIndex = properties
						.getInt("exampleWord_2_charIndex");

				this.exampleWord_3_native = properties
						.getString("exampleWord_3_native");
				this.exampleWord_3_romaji = properties
						.getString("exampleWord_3_romaji");
				this.exampleWord_3_english = properties
						.getString("exampleWord_3_english");
				this.exampleWord_3_charIndex = properties
						.getInt("exampleWord_3_charIndex");

			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	public String getReading() {
		return reading;
	}

	public String getNativeValue() {
		return nativeValue;
	}

	public String getPronounciation() {
		return pronounciation;
	}

	/**
	 * Cuts off as many characters as "/audio/" has, 7, without checking the prefix:
	 * "/audio/ka.mp3" becomes "ka.mp3". There is no catch, so a null or shorter path throws to the
	 * caller.
	 */
	public String getaudioFilePathMP3() {
		String extraPath = "/audio/";
		return audioFilePathMP3.substring(extraPath.length());
	}

	/**
	 * Works on animationFilePathSmall and cuts 18 characters, the length of "/images/animation/";
	 * a null or too-short path is caught and gives an empty string.
	 */
	public String getAnimationFilePath() {
		String s = "";
		try {
			String largePathPart = "/images/animation/";
			s = animationFilePathSmall.substring(largePathPart.length());
		} catch (Exception e) {
			s = "";
		}
		return s;
	}

	/**
	 * Cuts 22 characters, the length of "/images/strokeDiagram/", so "/images/strokeDiagram/a.png"
	 * gives "a.png"; null or too-short paths give an empty string.
	 */
	public String getStrokeDiagramFilePath() {
		String s = "";
		try {
			String extraPath = "/images/strokeDiagram/";
			s = strokeDiagramFilePath.substring(extraPath.length());
		} catch (Exception e) {
			s = "";
		}
		return s;
	}

	public String getExampleWord1Native() {
		return exampleWord_1_native;
	}

	public String getExampleWord1Romaji() {
		return exampleWord_1_romaji;
	}

	public String getExampleWord1English() {
		return exampleWord_1_english;
	}

	public int getExampleWord1CharIndex() {
		return exampleWord_1_charIndex;
	}

	public String getExampleWord2Native() {
		return exampleWord_2_native;
	}

	public String getExampleWord2Romaji() {
		return exampleWord_2_romaji;
	}

	public String getExampleWord2English() {
		return exampleWord_2_english;
	}

	public int getExampleWord2CharIndex() {
		return exampleWord_2_charIndex;
	}

	public String getExampleWord3Native() {
		return exampleWord_3_native;
	}

	public String getExampleWord3Romaji() {
		return exampleWord_3_romaji;
	}

	public String getExampleWord3English() {
		return exampleWord_3_english;
	}

	public int getExampleWord3CharIndex() {
		return exampleWord_3_charIndex;
	}
}
