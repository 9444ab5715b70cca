/*
 * Records quiz attempts in the user database and derives progress figures from them, looking up
 * quiz definitions in the core database. newQuizHistory inserts an attempt row and returns its ID.
 * The answer methods then raise that row's counters, and a wrong answer also adds a
 * quizHistoryDetail row. Static caches persist across calls: the quiz total, each quiz's passing
 * score once read successfully, and the passed-quiz count, which is reused while the attempt row
 * count is unchanged. UserDBHelper and CoreDBHelper must both be initialized first.
 */
package com.lorlevik.tengugo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.model.quiz.QuizHistoryDetail;
import com.lorlevik.tengugo.util.DateUtil;
import com.lorlevik.tengugo.util.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public class QuizHistoryFactory {

  /**
   * Sentinel meaning not yet computed; as a negative value it can never equal a count(*) result.
   */
  private static final int UNSET_COUNT = -1234;

  private static int quizCount = UNSET_COUNT;
  /**
   * Attempt row count at which passedQuizCountCache was computed; setting it to UNSET_COUNT forces
   * a recount.
   */
  private static int quizHistoryCountForPassedQuizCountCache = UNSET_COUNT;
  private static int passedQuizCountCache = UNSET_COUNT;

  private static String TAG = "QuizHistoryFactory";

  /**
   * Maps a quiz ID to the passing score read from TLObject; entries are only ever added.
   */
  private static Hashtable quizPassingScoreCache = new Hashtable();

  public static int getPercentOfCompletedQuizzes() {

    quizCount = getQuizCount();
    int passedQuizCount = getPassedQuizCount();

    // Example: 3 passed of 8 quizzes is 0.375 * 100 = 37.5, which Math.round makes 38. With a quiz
    // count of 0, a passed count of 0 gives NaN and rounds to 0, while a positive count gives
    // infinity and rounds to Integer.MAX_VALUE.
    float percent =
        Math.round(((float) passedQuizCount / quizCount) * 100f);

    // Caps cases where the passed count exceeds the quiz count, including the division by zero
    // above.
    if (percent > 100f) percent = 100f;

    return (int) percent;

  }

  /**
   * Recomputed when the total number of quizHistory rows changes, or after a right answer, which
   * clears the cache.
   */
  public static int getPassedQuizCount() {

    int quizHistoryCount = getQuizHistoryCount();
    int result = 0;

    // Has Quiz History changed?
    if (quizHistoryCount == quizHistoryCountForPassedQuizCountCache) {
      // On the first call the key is UNSET_COUNT, which never matches a real row count, so the
      // query always runs once.
      return passedQuizCountCache;
    } else {

      String qSelectChildren = null;
      Cursor searchResult = null;

      try {

        // Takes each quiz's best ratio of correct answers to total. The CAST avoids integer
        // division, which would turn any partial score into 0.
        qSelectChildren =
            " select  quizID , max(CAST(questionsAnsweredCorrectly AS REAL) / questionsTotal)  from quizHistory GROUP BY quizID";

        searchResult = UserDBHelper.getDB().rawQuery(qSelectChildren, null);

        Timber.d(TAG + ".getPassedQuizCount() - Found " + searchResult.getCount() + " children");

        while (searchResult.moveToNext()) {

          String quizID = searchResult.getString(0);
          // Example: 7 of 9 correct is 0.7778, and times 100 that is 77.78, which the int cast
          // truncates to 77, so a passing score of 78 is not met.
          int maxScore = (int) (100 * searchResult.getFloat(1));

          // Each quiz ID costs a core-database lookup unless its passing score is already cached.
          if (maxScore >= getQuizPassingScore(quizID)) {
            result++;
          }
        }
        searchResult.close();
        // The cache and its key are stored only after the whole loop, so a failure keeps the old
        // cache and returns the partial count.
        passedQuizCountCache = result;
        quizHistoryCountForPassedQuizCountCache = quizHistoryCount;

      } catch (Exception ex) {

        Timber.d(TAG + ".getPassedQuizCount() - Error getting passed quiz count: " + ex.getMessage());

      } finally {
        if (searchResult != null && !searchResult.isClosed()) {
          searchResult.close();
        }
      }
      return result;
    }
  }

  /**
   * Reads passingScore from the quiz's TLObject properties JSON. Only successful reads are cached,
   * so a failure is retried on the next call. A 0 or a failure means 100, as in
   * Quiz.getPassingScore.
   */
  public static int getQuizPassingScore(String quizID) {

    String qQuizCount = null;
    SQLiteStatement statement = null;
    int result = 0;
    boolean isAlreadyCached;

    isAlreadyCached = quizPassingScoreCache.containsKey(quizID);

    if (!isAlreadyCached) {

      try {
        qQuizCount = "select properties from TLObject where objectID = ?";

        statement = CoreDBHelper.getDB().compileStatement(qQuizCount);
        statement.bindString(1, quizID);
        // When no TLObject row matches, simpleQueryForString throws, and the quiz ends up with
        // 100.
        String propertiesString = statement.simpleQueryForString();
        JSONObject jsonProperties = null;

        // Blank properties leave jsonProperties null. getInt then throws, and 100 is returned.
        if (propertiesString.trim().length() > 0) {
          jsonProperties = new JSONObject(propertiesString);
        }

        // A missing passingScore key throws JSONException, so that quiz is left uncached.
        result = jsonProperties.getInt("passingScore");

        quizPassingScoreCache.put(quizID , result);
      } catch (Exception ex) {

        Timber.d(
            TAG + ".getQuizPassingScore() - Error getting Quiz Passing Score: " + ex.getMessage());

      } finally {
        if (statement != null) statement.close();
      }
    } else {
      result = ((Integer) quizPassingScoreCache.get(quizID)).intValue();
    }

    // A cached 0 still becomes 100 here; other values, even above 100, pass through unchanged.
    return (result != 0) ? result : 100;

  }

  public static int getQuizHistoryCount() {

    String qQuizHistoryCount = null;
    SQLiteStatement statement = null;
    int result = 0;

    try {
      qQuizHistoryCount = "select count(*) from quizHistory";

      statement = UserDBHelper.getDB().compileStatement(qQuizHistoryCount);

      // Stays 0 on failure, so an empty history and an error look the same.
      result = (int) statement.simpleQueryForLong();

    } catch (Exception e) {

      Timber.d(TAG + ".getQuizHistoryCount() - Error getting Quiz History Count");

    } finally {
      if (statement != null) statement.close();
    }

    return result;

  }

  public static int getQuizHistoryCountForQuiz(String quizID) {

    String qQuizHistoryCount = null;
    SQLiteStatement statement = null;
    int result = 0;

    try {
      qQuizHistoryCount = "select count(*)  from quizHistory where quizID = ? ";

      statement = UserDBHelper.getDB().compileStatement(qQuizHistoryCount);
      // Returns 0 both for a quiz with no attempts and on failure.
      statement.bindString(1, quizID);

      result = (int) statement.simpleQueryForLong();

    } catch (Exception e) {

      Timber.d(TAG + ".getQuizHistoryCountForQuiz() - Error getting Quiz History Count");

    } finally {
      if (statement != null) statement.close();
    }

    return result;

  }

  public static int getQuizCount() {

    String qQuizCount = null;
    SQLiteStatement statement = null;

    // Once a query succeeds, its count is reused. A failed query leaves UNSET_COUNT, so -1234 is
    // returned and the next call tries again.
    if (quizCount == UNSET_COUNT) {

      try {
        qQuizCount = "select count(*) from TLObject where objectType = 'GenericQuiz'";

        statement = CoreDBHelper.getDB().compileStatement(qQuizCount);

        quizCount = (int) statement.simpleQueryForLong();

      } catch (Exception e) {

        Timber.d(TAG + ".getQuizCount() - Error getting Quiz Count");

      } finally {
        if (statement != null) statement.close();
      }
    }
    return quizCount;

  }


  public static QuizHistory newQuizHistory(String quizID, int questionsTotal) {


    LocalDateTime startDate = LocalDateTime.now();
    String quizHistoryID;

    // questionsTotal is an int joined into the SQL text, while quizID and the formatted start date
    // are bound. Both answer counters start at 0 and endDate is not written.
    String insertQuizHistory =
        " insert into quizHistory(quizHistorySource,quizID,startDate,questionsTotal,questionsAnsweredCorrectly,questionsAnsweredIncorrectly) "
            + " values('local',?,?,"
            + questionsTotal + ",0,0)";

    // Insert errors are not caught here. The new row raises the attempt count, so
    // getPassedQuizCount recounts on its next call.
    UserDBHelper.getDB().execSQL(insertQuizHistory,
        new Object[] {quizID, DateUtil.LocalDateTimeToString(startDate)});

    // Must follow the insert on the same connection, because last_insert_rowid reports that
    // connection's latest insert; a failed lookup yields the ID "-1".
    quizHistoryID = Integer.toString(DBHelper.getLastAutoIncrement(UserDBHelper.getDB()));

    QuizHistory result = new QuizHistory(quizHistoryID, quizID, questionsTotal, startDate);

    return result;

  }


  public static int getMaxScoreForQuiz(String quizID) {

    String qSelectChildren = null;
    Cursor searchResult = null;
    int result;

    // Cached values include -1 for a quiz with no attempts, so such quizzes skip the query until
    // the entry is cleared.
    if (QuizHistoryCache.getMaxScoreForQuiz(quizID) != null)

    {
      result = QuizHistoryCache.getMaxScoreForQuiz(quizID);
    } else {

      result = -1;

      // An aggregate without GROUP BY returns one row even with no matches, so count(*), not the
      // cursor's row count, shows whether attempts exist.
      qSelectChildren =
          " select count(*), max(CAST(questionsAnsweredCorrectly AS REAL) / questionsTotal)  from quizHistory where quizID = ? ";

      try {

        searchResult = UserDBHelper.getDB().rawQuery(qSelectChildren, new String[] {quizID});

        Timber.d(TAG + ".getMaxScoreForQuiz() - Found " + searchResult.getCount() + " children");

        if (searchResult.getCount() == 0) {
          return -1;
        }

        searchResult.moveToNext();
        int rowCount = searchResult.getInt(0);
        // Example: a best attempt of 3 of 4 gives 0.75, a score of 75. With no attempts max is
        // NULL, and rowCount makes the result -1.
        int maxScore = (int) (100 * searchResult.getFloat(1));

        if (rowCount == 0) {
          result = -1;
        } else {
          result = maxScore;
        }

        searchResult.close();

        // questionAnsweredCorrectly does not clear this entry, so the value stays until
        // QuizHistoryCache is cleared.
        QuizHistoryCache.setMaxScoreForQuiz(quizID, result);

      } catch (Exception ex) {

        // Failures are logged and nothing is cached, so the next call queries again.
        Timber.d(
            TAG + ".getMaxScoreForQuiz() - Error populating children for " + quizID + ": " + ex
                .getMessage());

      } finally {
        if (searchResult != null && !searchResult.isClosed()) {
          searchResult.close();
        }
      }
    }

    return result;
  }


  public static ArrayList<QuizHistory> getQuizHistoryForQuiz(String quizID) {

    long startTime = System.currentTimeMillis();

    String qSelectChildren = null;
    Cursor searchResult = null;

    Timber.d(TAG + ".getQuizHistoryForQuiz() - Populate children for " + quizID);
    ArrayList<QuizHistory> result = new ArrayList<QuizHistory>();

    // Sorted by quizHistoryID descending, so the highest ID comes first.
    qSelectChildren =
        " select quizHistoryID,quizID,startDate,endDate,questionsTotal,questionsAnsweredCorrectly,questionsAnsweredIncorrectly from quizHistory where quizID = ?  order by quizHistoryID DESC";

    try {

      Timber.d(TAG + ".getQuizHistoryForQuiz() - Start Query");
      searchResult = UserDBHelper.getDB().rawQuery(qSelectChildren, new String[] {quizID});
      Timber.d(TAG + ".getQuizHistoryForQuiz() - End Query");

      Timber.d(TAG + ".getQuizHistoryForQuiz() - Found " + searchResult.getCount() + " children");

      while (searchResult.moveToNext()) {

        // The integer ID becomes a string to match the IDs that newQuizHistory returns.
        String quizHistoryID = Integer.toString(searchResult.getInt(0));
        String startDateAsString = searchResult.getString(2);
        // endDate is kept as a raw string and may be null, while startDate is parsed.
        String endDate = searchResult.getString(3);
        int questionsTotal = searchResult.getInt(4);
        int questionsAnsweredCorrectly = searchResult.getInt(5);
        int questionsAnsweredIncorrectly = searchResult.getInt(6);

        LocalDateTime startDate = DateUtil.StringToLocalDateTime(startDateAsString);

        QuizHistory retreivedQuizHistory =
            new QuizHistory(quizHistoryID, quizID, questionsTotal, startDate, endDate,
                questionsAnsweredCorrectly, questionsAnsweredIncorrectly);

        result.add(retreivedQuizHistory);
      }
      searchResult.close();

      Timber.d(TAG + ".getQuizHistoryForQuiz() - Closed Cursor");
    } catch (Exception ex) {

      // On failure the histories read so far are still returned.
      Timber.d(
          TAG + ".getQuizHistoryForQuiz() - Error populating children for " + quizID + ": " + ex
              .getMessage());

    } finally {
      if (searchResult != null && !searchResult.isClosed()) {
        searchResult.close();
      }
    }

    LogUtil.timing(TAG + ".getQuizHistoryForQuiz()", startTime);


    return result;
  }


  public static QuizHistory getQuizHistory(String quizHistoryID) {

    String qSelectChildren = null;
    Cursor searchResult = null;

    QuizHistory result = null;

    Timber.d(TAG + ".getQuizHistory() - Searching for " + quizHistoryID);

    qSelectChildren =
        " select quizHistoryID,quizID,startDate,endDate,questionsTotal,questionsAnsweredCorrectly,questionsAnsweredIncorrectly from quizHistory where quizHistoryID = ?"
            + " ";

    try {
      searchResult = UserDBHelper.getDB().rawQuery(qSelectChildren, new String[] {quizHistoryID});

      Timber.d(TAG + ".getQuizHistory() - Found " + searchResult.getCount() + " children");

      {
        // Only the first row is read. If nothing matches, reading the unpositioned cursor throws,
        // the error is logged and null is returned.
        searchResult.moveToNext();

        String quizID = searchResult.getString(1);

        String startDateAsString = searchResult.getString(2);
        String endDate = searchResult.getString(3);
        int questionsTotal = searchResult.getInt(4);
        int questionsAnsweredCorrectly = searchResult.getInt(5);
        int questionsAnsweredIncorrectly = searchResult.getInt(6);

        LocalDateTime startDate = DateUtil.StringToLocalDateTime(startDateAsString);

        // The ID passed in is reused instead of reading column 0.
        result =
            new QuizHistory(quizHistoryID, quizID, questionsTotal, startDate, endDate,
                questionsAnsweredCorrectly, questionsAnsweredIncorrectly);

      }
      searchResult.close();
    } catch (Exception e) {

      Timber.d(
          TAG + ".getQuizHistory() - Error populating children for " + quizHistoryID + ": " + e
              .getMessage());

    } finally {
      if (searchResult != null && !searchResult.isClosed()) {
        searchResult.close();
      }
    }

    return result;
  }

  public static ArrayList<QuizHistoryDetail> getQuizHistoryDetails(String quizHistoryID) {

    String qSelectChildren = null;
    Cursor searchResult = null;

    Timber.d(TAG + ".getQuizHistoryDetails() - Populate children for " + quizHistoryID);
    ArrayList<QuizHistoryDetail> result = new ArrayList<QuizHistoryDetail>();

    // Ordered by ascending detail ID.
    qSelectChildren =
        " select quizHistoryDetailID,quizHistoryID,questionType,targetID,questionID,questionText,userAnswer,correctAnswer from quizHistoryDetail where quizHistoryID = ?"
            + "  order by quizHistoryDetailID";

    try {

      searchResult = UserDBHelper.getDB().rawQuery(qSelectChildren, new String[] {quizHistoryID});

      Timber.d(TAG + ".getQuizHistoryDetails() - Found " + searchResult.getCount() + " children");

      while (searchResult.moveToNext()) {

        String quizHistoryDetailID = Integer.toString(searchResult.getInt(0));
        String questionType = searchResult.getString(2);
        String targetID = searchResult.getString(3);
        String questionID = searchResult.getString(4);
        String questionText = searchResult.getString(5);
        String userAnswer = searchResult.getString(6);
        String correctAnswer = searchResult.getString(7);

        QuizHistoryDetail retreivedQuizHistoryDetail = new QuizHistoryDetail(quizHistoryDetailID,
            quizHistoryID, questionType, targetID, questionID, questionText, userAnswer,
            correctAnswer);

        result.add(retreivedQuizHistoryDetail);
      }
      searchResult.close();
    } catch (Exception ex) {

      // On failure the details read so far are still returned.
      Timber.d(
          TAG + ".getQuizHistoryDetails() - Error populating children for " + quizHistoryID + ": "
              + ex.getMessage());
    } finally {
      if (searchResult != null && !searchResult.isClosed()) {
        searchResult.close();
      }
    }
    return result;
  }

  /**
   * Only increments the counter; no detail row is written. SQL errors propagate to the caller. The
   * passed count is recomputed on its next call; the max score cache is not cleared here.
   */
  public static void questionAnsweredCorrectly(String quizHistoryID) {
    UserDBHelper.getDB().execSQL(
        "update quizHistory set questionsAnsweredCorrectly = questionsAnsweredCorrectly + 1 where quizHistoryID = ?",
        new Object[] {quizHistoryID});
    // Resetting the key makes the next getPassedQuizCount miss the cache even though the row count
    // is unchanged.
    quizHistoryCountForPassedQuizCountCache = UNSET_COUNT;
  }

  public static void questionAnsweredIncorrectly(String quizHistoryID, String questionType,
      String targetID, String questionID, String questionText, String userAnswer,
      String correctAnswer) {

    // Each statement commits on its own. If the insert fails after the update, the raised counter
    // stays and the error is only logged. The cache key is left alone because the best-score ratio
    // depends only on the correct count.
    try {
      UserDBHelper.getDB().execSQL(
          "update quizHistory set questionsAnsweredIncorrectly = questionsAnsweredIncorrectly + 1 where quizHistoryID = ?",
          new Object[] {quizHistoryID});

      // questionTextFormat is always stored as 'text'.
      String insertQuizHistoryDetail =
          " insert into quizHistoryDetail(quizHistoryID,questionType,targetID,questionID,questionText,questionTextFormat,userAnswer,correctAnswer) "
              + " values(?,?,?,?,?,'text',?,?)";

      UserDBHelper.getDB().execSQL(insertQuizHistoryDetail, new Object[] {quizHistoryID,
          questionType, targetID, questionID, questionText, userAnswer, correctAnswer});

    } catch (Exception ex) {

      Timber.d(TAG + ".questionAnsweredIncorrectly() - Error for " + quizHistoryID + ": " + ex
          .getMessage());
    }
  }
}
