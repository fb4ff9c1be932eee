/*
 * Shows a permission rationale dialog with Allow and Deny. Each button reports to the optional
 * listener, then dismisses. The layout comes from getLayoutId, so subclasses reuse the buttons and
 * callbacks with their own layout.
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
 * Explains why alarms and timers need notifications, with Allow and Deny. The listener is set
 * after newInstance, so it is gone when the fragment is recreated.
 */
public class NotificationPermissionRationaleDialogFragment extends DialogFragment {

    public interface OnEventsListener {
        void onBtnAllowPressed();

        void onBtnDenyPressed();
    }

    private OnEventsListener mOnEventsListener;

    public static NotificationPermissionRationaleDialogFragment newInstance() {
        return new NotificationPermissionRationaleDialogFragment();
    }

    public void setOnEventsListener(OnEventsListener onEventsListener) {
        mOnEventsListener = onEventsListener;
    }

    /**
     * A subclass layout must keep the btn_allow and btn_deny ids; if either is missing,
     * findViewById returns null and setting its click listener throws.
     */
    protected int getLayoutId() {
        return R.layout.fragment_notifications_permissions_rationale;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        view.findViewById(R.id.btn_allow).setOnClickListener(v -> {
            // The listener runs before dismiss; with no listener the tap only closes the dialog.
            if (mOnEventsListener != null) {
                mOnEventsListener.onBtnAllowPressed();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_deny).setOnClickListener(v -> {
            // Deny follows the same order as Allow: it reports first, then closes.
            if (mOnEventsListener != null) {
                mOnEventsListener.onBtnDenyPressed();
            }
            dismiss();
        });
        return view;
    }
}
