/*
 * Shows a list of LanguageViewModel items as tappable rows, one inflated item_language layout per
 * row. ItemViewHolder looks up each row's views once. onBindViewHolder then sets text, layout
 * direction, background and visibilities from the item at that position, and sends taps to the
 * OnItemClickListener. The list is read by reference, so changes to the items appear only when
 * rows are bound again.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.ui.LanguageViewModel;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ItemViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<LanguageViewModel> mLanguageViewModelList;

    /**
     * The list is stored as given, not copied. The listener is called without a null check, so it
     * must be non-null.
     */
    public LanguagesAdapter(Context context, List<LanguageViewModel> languageViewModelList, OnItemClickListener onItemClickListener) {

        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mLanguageViewModelList = languageViewModelList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        LanguageViewModel languageViewModel = mLanguageViewModelList.get(position);
        // A null entry skips every setter, so the reused row keeps whatever its previous binding
        // put there.
        if (languageViewModel != null) {
            // Direction is set per row, so a right-to-left language's row is mirrored on its own
            // while the other rows stay as they are.
            holder.mRootView.setLayoutDirection(languageViewModel.isRTL() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            if (languageViewModel.isSelected()) {
                holder.mRootView.setBackgroundResource(R.drawable.bg_language_selected);
            } else {
                // ID_NULL is 0, which removes the background; without this a reused row that was
                // selected would keep the highlight.
                holder.mRootView.setBackgroundResource(ResourcesCompat.ID_NULL);
            }

            // The name goes into both TextViews, and the selection flag below makes exactly one of
            // them visible.
            holder.mTxtLanguageSelected.setText(languageViewModel.getLanguageName());
            holder.mTxtLanguageNotSelected.setText(languageViewModel.getLanguageName());
            holder.mTxtLanguageInEnglish.setText(languageViewModel.getLanguageNameInEnglish());
            holder.mTxtLanguageSelected.setVisibility(languageViewModel.isSelected() ? View.VISIBLE : View.GONE);
            holder.mTxtLanguageNotSelected.setVisibility(languageViewModel.isSelected() ? View.GONE : View.VISIBLE);
            holder.mImgIsSelected.setVisibility(languageViewModel.isSelected() ? View.VISIBLE : View.GONE);
            // The lambda captures this position's item, so a tap reports the item bound here until
            // the row is bound again.
            holder.mRootView.setOnClickListener(view -> mOnItemClickListener.onItemClicked(languageViewModel));
        }
    }

    @Override
    public int getItemCount() {
        return mLanguageViewModelList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtLanguageSelected;
        private TextView mTxtLanguageInEnglish;
        private TextView mTxtLanguageNotSelected;
        private ImageView mImgIsSelected;
        private View mRootView;

        public ItemViewHolder(View itemView) {

            super(itemView);

            mTxtLanguageSelected = itemView.findViewById(R.id.txt_language_name_selected);
            mTxtLanguageInEnglish = itemView.findViewById(R.id.txt_language_in_english);
            mTxtLanguageNotSelected = itemView.findViewById(R.id.txt_language_name_not_selected);
            mImgIsSelected = itemView.findViewById(R.id.img_selected);
            mRootView = itemView.findViewById(R.id.root_view);
        }
    }

    /**
     * Receives the tapped row's view model; the adapter itself never changes which language is
     * selected.
     */
    public interface OnItemClickListener {

        void onItemClicked(LanguageViewModel languageViewModel);

    }

}
