/*
 * Lists the questions of one quiz attempt, each row showing the question in a web view alongside
 * the user's answer and the correct answer. Binding builds a WebViewHelper from the question text
 * and the web view's context, generates body HTML from it and loads that HTML into the row's web
 * view. The two text fields are set directly from the QuizHistoryDetail.
 */
package com.lorlevik.tengugo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.model.quiz.QuizHistoryDetail;
import com.lorlevik.tengugo.util.WebViewHelper;

import java.util.List;

public class QuizHistoryDetailAdapter extends RecyclerView.Adapter<QuizHistoryDetailAdapter.ViewHolder> {

    List<QuizHistoryDetail> mDataset;

    public QuizHistoryDetailAdapter(List<QuizHistoryDetail> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public QuizHistoryDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_history_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(QuizHistoryDetailAdapter.ViewHolder holder, int position) {
        holder.row = mDataset.get(position);
        // A new helper is built on every bind, so a recycled row's web view is reloaded with the
        // current question.
        WebViewHelper webViewHelper = new WebViewHelper(mDataset.get(position).getQuestionText(), holder.webView.getContext());
        String htmlContent = webViewHelper.generateBodyHTML(false, "#dddddd");
        webViewHelper.loadHTML(holder.webView, htmlContent, holder.webView.getContext(), null);

        // txtWrongAnswer shows the user's answer whether or not it matches the correct one.
        holder.txtWrongAnswer.setText(mDataset.get(position).getUserAnswer());
        holder.txtCorrectAnswer.setText(mDataset.get(position).getCorrectAnswer());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public QuizHistoryDetail row;

        @Bind(R.id.webView) WebView webView;
        @Bind(R.id.txtWrongAnswer) TextView txtWrongAnswer;
        @Bind(R.id.txtCorrectAnswer) TextView txtCorrectAnswer;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
