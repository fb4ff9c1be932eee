/*
 * Binds the language-choice screen to its layout and offers intent builders for starting it.
 * During onCreate the activity registers itself on its own view-change notifier, puts back
 * whatever notifier was current before, and then sets the layout. Each setContentView overload
 * fires that notifier, so onViewChanged runs after every content change. onViewChanged looks up
 * the list and the two buttons, sends their clicks to the parent's handlers and calls setupViews
 * last, so the parent's setup always sees bound fields.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

public final class ChooseLanguageActivity_
    extends ChooseLanguageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity: init_ registers listeners on it, and the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one so that
        // registerOnViewChangedListener in init_ lands on it; the previous notifier is restored
        // right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned, so whatever the parent
        // prepares there is in place when setupViews runs through onViewChanged.
        setContentView(R.layout.activity_choose_language);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, so they read the views of the HasViews passed
        // in, which here is this activity.
        mLanguageList = hasViews.internalFindViewById(R.id.language_list);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // A button id missing from the layout leaves that view null and skips its listener.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseLanguageActivity_.this.onBtnCloseClick();
                }

            });
        }
        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseLanguageActivity_.this.onBtnSaveClicked();
                }
            });
        }

        // setupViews runs last, after the list field and both listeners are bound.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseLanguageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseLanguageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
