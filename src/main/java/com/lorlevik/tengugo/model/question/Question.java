/*
 * Base question model over TLObject. It holds the option list, the correct answer text and its
 * index, with defaults that subclasses override: placeholder text, every choice valid, and no
 * audio.
 */
package com.lorlevik.tengugo.model.question;

import com.lorlevik.tengugo.model.TLObject;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Question extends TLObject implements QuestionOptionValidator {

    /**
     * Static, so it is shared by all instances. MultipleChoiceQuestion uses it as the number of
     * option slots it fills.
     */
    protected static int optionCount = 4;
    protected ArrayList<String> options;
    protected String correctAnswer = null;
    protected int correctOptionIndex;

    /**
     * Leaves options null. The Parcel wrapper's read uses this constructor and sets every field
     * afterwards.
     */
    public Question() {
    }

    public Question(String ID, String type, String name) {

        super(ID, type, name, "");
        options = new ArrayList<String>();
    }

    public String getQuestionText(){
        return "ABSTRACT";
    }

    @Override
    public boolean isValid(TLObject choice) {
        return true;
    }

    public boolean playAudio() {
        return false;
    }

    public String audioFile(){
        return "";
    }

    /**
     * Returns the list itself, so callers can change the question's options through it.
     */
    public ArrayList<String> getOptions() {
        return options;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
