/*
 * Shows calculation history rows in a RecyclerView, each with the input text and "= " followed by
 * the result. The adapter reads the list it was given by reference, so its size and contents at
 * bind time decide what is shown. In share mode each row shows a radio button reflecting the
 * item's isSelected flag; a tap toggles that button and then reports the row index to the
 * OnItemClickListener.
 */
package timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.oldTimeCalculator.viewmodels.CalculationHistoryViewModel;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ItemViewHolder> {


    private List<CalculationHistoryViewModel> mCalculationHistoryViewModelList;
    private boolean mIsInShareMode;
    private OnItemClickListener mOnItemClickListener;
    public HistoryListAdapter(List<CalculationHistoryViewModel> calculationHistoryViewModelList,
                              OnItemClickListener onItemClickListener){
        this.mCalculationHistoryViewModelList = calculationHistoryViewModelList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // Both branches set visibility, and share mode always sets the checked state, because
        // recycled holders keep whatever the previous row left.
        if (mIsInShareMode){
            holder.mRadioButton.setVisibility(View.VISIBLE);
            if (mCalculationHistoryViewModelList.get(position).isSelected()){
                holder.mRadioButton.setChecked(true);
            } else {
                holder.mRadioButton.setChecked(false);
            }
        } else {
            holder.mRadioButton.setVisibility(View.GONE);
        }

        holder.mTxtUserInput.setText(mCalculationHistoryViewModelList.get(position).getCalculationHistory().getInput());
        holder.mTxtResult.setText("= " + mCalculationHistoryViewModelList.get(position).getCalculationHistory().getResult());

        // The listener is replaced on every bind and reports the position captured for that bind.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsInShareMode){
                    // Only the button is toggled here; the item's isSelected flag is not changed
                    // in this class, so the next bind shows whatever the list item holds.
                    holder.mRadioButton.setChecked(!holder.mRadioButton.isChecked());
                }

                // A null listener is allowed; the tap then only toggles the button in share mode.
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCalculationHistoryViewModelList.size();
    }

    /**
     * Stores the flag without notifying; rows change only when the caller triggers a rebind such
     * as notifyDataSetChanged.
     */
    public void setIsInShareMode(boolean isInShareMode){
        this.mIsInShareMode = isInShareMode;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        AppCompatRadioButton mRadioButton;
        TextView mTxtUserInput;
        TextView mTxtResult;
        View mRootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTxtUserInput = itemView.findViewById(R.id.txt_user_input);
            mTxtResult = itemView.findViewById(R.id.txt_result);
            mRadioButton = itemView.findViewById(R.id.radio_button);
            mRootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int index);
    }
}
