package com.lorlevik.tengugo.view.fragment;

/**
 * The flashcard of a Japanese word, shown through the generic flashcard.
 */
public class FlashcardJapaneseWordFragment extends FlashcardGenericFragment {
}
