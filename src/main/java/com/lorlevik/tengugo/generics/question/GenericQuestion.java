/*
 * A four-answer multiple-choice question built from already evaluated template text, with the
 * correct answer placed at a random position. The Question overrides expose its question text and
 * its audio, and playAudio reports audio only when a non-empty name is set. The @Parcel annotation
 * lets Parceler carry it between Android components.
 */
package com.lorlevik.tengugo.generics.question;

import com.lorlevik.tengugo.model.question.Question;
import com.lorlevik.tengugo.util.MathUtil;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class GenericQuestion extends Question {
    String questionText;
    String audio;

    String answer1_Text;
    String answer2_Text;
    String answer3_Text;
    String answer4_Text;

    public GenericQuestion() {
    }

    /**
     * When options is not null it must hold at least four strings, and index 0 is taken as the
     * correct answer. When it is null, the result is a placeholder with only body, question text
     * and audio set.
     */
    public GenericQuestion(String questionHTML, String questionText,
                           ArrayList<String> options, String audio) {
        super("BOGUS_ID_FOR_GENERIC_QUESTION", "GenericQuestion", "BOGUS_NAME_FOR_GENERIC_QUESTION");

        this.body = questionHTML;
        this.questionText = questionText;
        this.audio = audio;

        // Error placeholders are built without options.
        if (options == null) {
            return;
        }

        this.answer1_Text = options.get(0);
        this.answer2_Text = options.get(1);
        this.answer3_Text = options.get(2);
        this.answer4_Text = options.get(3);

        this.correctAnswer = answer1_Text;

        ArrayList<String> fakeOptions = new ArrayList<>();
        fakeOptions.add(answer2_Text);
        fakeOptions.add(answer3_Text);
        fakeOptions.add(answer4_Text);

        // Randomize the order of the options.

        this.correctOptionIndex = MathUtil.getRandomInt(this.optionCount);

        // Each slot gets the correct answer at the random index and the next wrong answer
        // elsewhere. For example, with optionCount 4 and index 2, options become [answer2,
        // answer3, answer1, answer4].
        for (int i = 0; i < this.optionCount; i++) {
            if (i == this.correctOptionIndex)
                this.options.add(answer1_Text);
            else {
                this.options.add(fakeOptions.remove(0));
            }
        }
    }
    
    @Override
    public boolean playAudio() {
        return this.audio != null && this.audio.length() > 0;
    }

    @Override
    public String audioFile() {
        return this.audio;
    }

    @Override
    public String getQuestionText() {
        return this.questionText;
    }
}
