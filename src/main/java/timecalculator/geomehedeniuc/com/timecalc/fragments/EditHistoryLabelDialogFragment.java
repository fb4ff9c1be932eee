package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.domain.History;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.EditHistoryLabelDialogFragmentViewModel;

/**
 * Edits the label of one history entry. Save writes a copy of the entry through the view model,
 * then reports the copy to the listener and closes.
 *
 * A copy is saved because HistoryManager.update rewrites the input and result text of the object
 * it receives into English; the caller's list entry must keep its localized text.
 */
public class EditHistoryLabelDialogFragment extends DialogFragment {

    private static final String ARG_HISTORY = "ARG_HISTORY";

    @Inject
    EditHistoryLabelDialogFragmentViewModel mViewModel;

    private OnLabelChangedListener mOnLabelChangedListener;

    private EditText mEdtLabel;

    public interface OnLabelChangedListener {
        void onLabelChanged(History history);
    }

    public static EditHistoryLabelDialogFragment newInstance(History history) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_HISTORY, history);

        EditHistoryLabelDialogFragment fragment = new EditHistoryLabelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set after newInstance, so it is lost when the fragment is recreated; a save then still
     * happens, without the callback.
     */
    public void setOnLabelChangedListener(OnLabelChangedListener onLabelChangedListener) {
        mOnLabelChangedListener = onLabelChangedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimeCalculatorApplication.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_history_label, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEdtLabel = view.findViewById(R.id.edt_label);

        // On a recreation the EditText restores what was typed, so the stored label is only put
        // in the first time.
        if (savedInstanceState == null) {
            mEdtLabel.setText(getHistoryArgument().getCalculationLabel());
            mEdtLabel.setSelection(mEdtLabel.length());
        }
        mEdtLabel.requestFocus();

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> onBtnSaveClick());
    }

    private void onBtnSaveClick() {
        History historyToSave = copyOf(getHistoryArgument());
        historyToSave.setCalculationLabel(mEdtLabel.getText().toString());

        mViewModel.setHistory(historyToSave);
        mViewModel.save();

        if (mOnLabelChangedListener != null) {
            mOnLabelChangedListener.onLabelChanged(historyToSave);
        }

        dismiss();
    }

    private History getHistoryArgument() {
        return (History) requireArguments().getSerializable(ARG_HISTORY);
    }

    /**
     * History has no id setter, and an update needs the id, so the copy is made through
     * serialization, which keeps every field.
     */
    private static History copyOf(History history) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(history);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (History) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy the history entry", e);
        }
    }
}
