package com.lorlevik.tengugo.model.question;

import com.lorlevik.tengugo.model.TLObject;

/**
 * Decides whether an object may serve as an option of a question.
 */
public interface QuestionOptionValidator {

    boolean isValid(TLObject choice);
}
