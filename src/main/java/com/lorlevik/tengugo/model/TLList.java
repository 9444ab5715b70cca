/*
 * A list node that always reports having children, plus a static helper that picks up to a
 * requested number of items from a list. The helper starts at a random position, skips one item by
 * ID and skips any item the validator rejects.
 */
package com.lorlevik.tengugo.model;

import com.lorlevik.tengugo.model.question.QuestionOptionValidator;
import com.lorlevik.tengugo.util.MathUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class TLList extends TLObject
{
    public TLList(String ID,
                  String type,
                  String name,
                  String body,
                  JSONObject properties)
    {
        super(ID, type, name, body);

        hasChildren = true;
    }

    // Walks the list from a random start, wrapping around once, collecting valid items other than the excluded one.
    public static ArrayList<TLObject> randomPeek(ArrayList<TLObject> allItems,
                                                 int desiredResultSize,
                                                 TLObject excludeThisObject,
                                                 QuestionOptionValidator validator)
    {
        ArrayList<TLObject> returnList = new ArrayList<>();

        int randomIndex = MathUtil.getRandomInt(allItems.size());
        int currentIndex = randomIndex;
        // The excluded item lowers the cap by one, but the cap can still be reached: 5 items, 3
        // wanted and one excluded gives at most 3. Fewer come back when the validator rejects
        // items.
        int maxAllowableCount = Math.min(desiredResultSize, allItems.size() - (excludeThisObject == null ? 0 : 1));

        while (returnList.size() < maxAllowableCount) {
            if (currentIndex >= allItems.size()) currentIndex = 0;
            if (excludeThisObject == null || allItems.get(currentIndex).getID().equals(excludeThisObject.getID()) == false) {
                if (validator.isValid(allItems.get(currentIndex))) {
                    returnList.add(allItems.get(currentIndex));
                }
            }

            currentIndex++;
            // The modulo catches a full pass even when the start is 0: with 5 items, index 5 gives
            // 0 before the wrap resets it.
            if (currentIndex % allItems.size() == randomIndex) break;
        }

        return returnList;
    }


}
