/*
 * Builds a multiple-choice question from a JSON properties object, taking answer 1 as the correct
 * text and the other three as wrong ones, then places the correct text at a random slot in the
 * options list.
 */
package com.lorlevik.tengugo.model.question;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.util.MathUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class MultipleChoiceQuestion extends Question {

    private static String TAG = "MultipleChoiceQuestion.";
    String answer1_Text;
    String answer2_Text;
    String answer3_Text;
    String answer4_Text;

    /**
     * Used by MultipleChoiceQuestion$$Parcelable.read, which then assigns every field directly.
     */
    public MultipleChoiceQuestion() {}

    public MultipleChoiceQuestion(String ID, String type, String name, String body, JSONObject properties) {


        // The super constructor also creates the empty options list that the loop below fills.
        super(ID, "MultipleChoiceQuestion", name);
        ArrayList<String> fakeOptions = new ArrayList<>();


        try {
            // With no properties, placeholder texts are used. If a key is missing, getString
            // throws JSONException, which is only logged, and construction goes on with the
            // answers that were set before it.
            if(properties==null) {
                answer1_Text = "Correct Answer";
                answer2_Text = "Wrong Answer";
                answer3_Text = "Wrong Answer";
                answer4_Text = "Wrong Answer";
            }
            else{
                answer1_Text = properties.getString("answer_1_text");
                answer2_Text = properties.getString("answer_2_text");
                answer3_Text = properties.getString("answer_3_text");
                answer4_Text = properties.getString("answer_4_text");
            }
            this.body = body;
        }catch (JSONException e){
            Timber.d(TAG + "MultipleChoiceQuestion -- Error: " + e.getMessage());
        }
            correctAnswer = answer1_Text;

            fakeOptions.add(answer2_Text);
            fakeOptions.add(answer3_Text);
            fakeOptions.add(answer4_Text);


            // The first answer is the correct one; place it at a random position among the options
            correctOptionIndex = MathUtil.getRandomInt(optionCount);

            // The loop needs correctOptionIndex between 0 and optionCount-1 and exactly
            // optionCount-1 entries in fakeOptions. Worked case: index 2 gives options answer2,
            // answer3, answer1, answer4.
            for (int i = 0; i < optionCount; i++) {
                if (i == correctOptionIndex) {
                    options.add(answer1_Text);
                } else {
                    options.add(fakeOptions.remove(0));
                }


        }
    }

    public String getOption(TLObject choice){
        String option = "OOPS";

        return option;
    }

    @Override
    public String getQuestionText() {
        return body;
    }

}
