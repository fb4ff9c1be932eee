/*
 * Shows a dialog about background restriction with two buttons. Each button first tells the
 * optional listener which one was pressed, then closes the dialog.
 */
package timecalculator.geomehedeniuc.com.timecalc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Tells the user that the system restricts the app in the background, with Settings and Cancel.
 * The listener is set after newInstance, so it is gone when the fragment is recreated.
 */
public class BackgroundRestrictedDialogFragment extends DialogFragment {

    /**
     * Callbacks fire before dismiss, so a listener runs while the dialog is still attached.
     */
    public interface OnEventsListener {
        void onSettingsClick();

        void onCancelClick();
    }

    private OnEventsListener mOnEventsListener;

    public static BackgroundRestrictedDialogFragment newInstance() {
        return new BackgroundRestrictedDialogFragment();
    }

    public void setOnEventsListener(OnEventsListener onEventsListener) {
        mOnEventsListener = onEventsListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_background_restricted_rationale, container, false);
        view.findViewById(R.id.btn_setting).setOnClickListener(v -> {
            // Without a listener the tap still closes the dialog; it just reports nothing.
            if (mOnEventsListener != null) {
                mOnEventsListener.onSettingsClick();
            }
            dismiss();
        });
        // Cancel works like Settings: it reports to the listener if one is set, then dismisses.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mOnEventsListener != null) {
                mOnEventsListener.onCancelClick();
            }
            dismiss();
        });
        return view;
    }
}
