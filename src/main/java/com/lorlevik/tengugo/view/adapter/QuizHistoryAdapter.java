/*
 * Shows a quiz's past attempts as list rows and routes a tap on a row to one of two callbacks.
 * onBindViewHolder copies each QuizHistory's wrong-answer count, percentage score and start date
 * into the row. It picks a perfect, pass or fail icon by comparing the score with the quiz's
 * passing score, and records the score and a failed flag on the holder. The holder's click handler
 * reads those values to call pushFailure for failed attempts and pushShare otherwise.
 */
package com.lorlevik.tengugo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.util.DateUtil;

import java.util.List;

public class QuizHistoryAdapter extends RecyclerView.Adapter<QuizHistoryAdapter.ViewHolder> {

    public interface QuizHistoryClickListener
    {
        void pushShare(String quizHistoryID, int score);
        void pushFailure(String quizHistoryID);
    }

    List<QuizHistory> mDataset;
    QuizHistoryClickListener mListener;
    Quiz mQuiz;

    public QuizHistoryAdapter(List<QuizHistory> myDataset, QuizHistoryClickListener listener, Quiz quiz) {
        mDataset = myDataset;
        mListener = listener;
        mQuiz = quiz;
    }

    @Override
    public QuizHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_history, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(QuizHistoryAdapter.ViewHolder holder, int position) {
        // QuizHistory must be a TLObject for this assignment to compile; onClick later reads its
        // ID.
        holder.row = mDataset.get(position);

        QuizHistory quizHistory = mDataset.get(position);

        // Set before the score check so every bind rewrites this text on a recycled holder; the
        // perfect-score branch then replaces it.
        holder.txtQuizDetails.setText(quizHistory.getQuestionsAnsweredIncorrectly() +" wrong");
        holder.score = quizHistory.getQuestionsAnsweredCorrectlyAsPercent();

        //Differentiate between a perfect score and a passed score
        if (holder.score == 100)
        {
            holder.txtQuizDetails.setText("Perfect Score");
            holder.imgQuizResultIcon.setImageResource(R.drawable.quiz_result_perfect);
            holder.failed = false;
        }
        else if (holder.score >= mQuiz.getPassingScore())
        {
            holder.imgQuizResultIcon.setImageResource(R.drawable.quiz_result_pass);
            holder.failed = false;
        }
        else
        {
            // Below the passing score, e.g. 65 against a passing score of 70, the row gets the
            // fail icon and failed is true, so a tap calls pushFailure. Each branch assigns failed
            // because a recycled holder would otherwise keep the previous row's value.
            holder.imgQuizResultIcon.setImageResource(R.drawable.quiz_result_fail);
            holder.failed = true;
        }

        holder.txtScore.setText(holder.score +"%");

        holder.txtDate.setText(DateUtil.LocalDateTimeToFriendlyString(quizHistory.getStartDate()));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Inner class so onClick can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TLObject row;
        public boolean failed = false;
        public int score = 0;

        @Bind(R.id.imgQuizResultIcon) ImageView imgQuizResultIcon;
        @Bind(R.id.txtScore) TextView txtScore;
        @Bind(R.id.txtDate) TextView txtDate;
        @Bind(R.id.txtQuizDetails) TextView txtQuizDetails;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (failed)
                mListener.pushFailure(row.getID());
            else
                mListener.pushShare(row.getID(), score);
        }
    }
}
