/*
 * Shows stored calculation history, one row per History: formatted input and result, creation date
 * and time, an optional label, and edit-label, share and delete buttons. Input and result strings
 * pass through TimeCalculatorV2FragmentViewModel.getFormattedDisplayValue and then Html.fromHtml
 * before display. Every tap is forwarded to OnItemClickListener only if one was supplied; with a
 * null listener the rows are display-only.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.TimeCalculatorV2FragmentViewModel;

/**
 * Binds History entries to rows. The list is held by reference, so changes need a notify call from
 * the owner.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemViewHolder> {

    private Context mContext;

    private List<History> mHistoryList;

    private HistoryAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Package-visible, unlike the other fields. It is built once and reused for every row.
     */
    DateTimeFormatter mDateTimeFormatter;

    public HistoryAdapter(Context context,
                          List<History> historyList,
                          HistoryAdapter.OnItemClickListener onItemClickListener) {

        mContext = context;
        mOnItemClickListener = onItemClickListener;

        mHistoryList = historyList;

        // Quoted literal puts ", " between date and time, e.g. 03/11/2024, 14:05.
        mDateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy', 'HH:mm");
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_new, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        final History history = mHistoryList.get(position);

        // A null entry leaves the recycled holder's previous text and listeners in place, so that
        // row still shows and acts on the History it held before.
        if (history != null) {

            // Input and result are run through the shared display formatter and rendered as HTML
            // markup.
            holder.mTxtInput.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel
                    .getFormattedDisplayValue(history.getCalculationInput())));

            // The result is formatted the same way as the input, so both show the same markup
            // styling.
            holder.mTxtResult.setText(Html.fromHtml(TimeCalculatorV2FragmentViewModel
                    .getFormattedDisplayValue(history.getCalculationResult())));

            // getCreatedDate goes straight to the formatter; Joda prints a null instant as the
            // current time.
            holder.mTxtDate.setText(mDateTimeFormatter.print(history.getCreatedDate()));

            // Tapping input or result passes the raw stored string, not the HTML-formatted text.
            holder.mTxtInput.setOnClickListener(view -> {
                // The null check lets the adapter be used with no listener; taps then do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onValueSelected(history.getCalculationInput());
                }
            });

            holder.mTxtResult.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onValueSelected(history.getCalculationResult());
                }
            });

            holder.mBtnDelete.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // The position is the one captured at bind time; it can be stale if items are
                    // added or removed without a full rebind.
                    mOnItemClickListener.onDeleteClick(history, position);
                }
            });

            // Share and edit-label pass the History object itself, which the owner may change and
            // then redraw with a notify call.
            holder.mBtnShare.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onShareClick(history);
                }
            });

            holder.mBtnEditLabel.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onEditLabelClick(history);
                }
            });

            // A null or empty label hides the label row.
            if (history.getCalculationLabel() != null &&
                    !history.getCalculationLabel().isEmpty()) {

                // Text and visibility are both set on every bind because holders are recycled
                // between labelled and unlabelled entries.
                holder.mTxtLabel.setText(history.getCalculationLabel());
                holder.mTxtLabel.setVisibility(View.VISIBLE);

            } else {
                holder.mTxtLabel.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Includes null entries, which bind as untouched rows.
        return mHistoryList.size();
    }

    /**
     * onValueSelected gets the stored input or result string before any HTML formatting.
     * onDeleteClick also gets the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onValueSelected(String value);

        void onShareClick(History history);

        void onDeleteClick(History history, int position);

        void onEditLabelClick(History history);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtDate;
        private TextView mTxtInput;
        private TextView mTxtResult;
        private TextView mTxtLabel;

        private View mBtnEditLabel;
        private View mBtnShare;
        private View mBtnDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTxtDate = itemView.findViewById(R.id.value_date);
            mTxtInput = itemView.findViewById(R.id.value_input);
            mTxtResult = itemView.findViewById(R.id.value_result);
            mTxtLabel = itemView.findViewById(R.id.value_label);
            mBtnEditLabel = itemView.findViewById(R.id.edit_label);
            mBtnShare = itemView.findViewById(R.id.btn_share);
            mBtnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
