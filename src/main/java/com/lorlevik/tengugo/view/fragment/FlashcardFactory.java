/*
 * Chooses the flashcard fragment for an object by its type string: "JapaneseWord" gets its own
 * fragment, and any other type gets the generic one, which then receives the object.
 */
package com.lorlevik.tengugo.view.fragment;

import com.lorlevik.tengugo.model.TLObject;

public class FlashcardFactory {

    public static FlashcardBaseFragment getFlashcardFragment(TLObject tlObject) {
        FlashcardBaseFragment frag;
        switch (tlObject.getType()) {
            case "JapaneseWord":
                frag = new FlashcardJapaneseWordFragment();
                break;
            default:
                frag = new FlashcardGenericFragment();
        }
        frag.setTLObject(tlObject);
        return frag;
    }
}
