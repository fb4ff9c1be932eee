/*
 * Binding waits until the parent's onCreate has finished. onCreate installs this activity's own
 * notifier, registers itself as its listener, runs the parent's onCreate, puts back the previous
 * notifier and only then sets the layout. setContentView fires the notifier, and onViewChanged
 * then fills the drawer fields, hooks the menu button and runs setupViews. So the parent's
 * onCreate runs with its view fields still null, and onResume sees them set.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import timecalculator.geomehedeniuc.com.timecalc.R;

/**
 * Subclass that binds layout views into the parent's fields and wires the drawer button. The
 * manifest's launcher and every rebuilt task start this class rather than the parent.
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so the swap has to come first for
        // the listener to land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView. The notify call uses the field
        // directly, so binding still reaches this activity's listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_time_calculator);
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
        // Every later setContentView call binds the fields again and runs setupViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mDrawerLayout = hasViews.internalFindViewById(R.id.drawer_layout);
        mNavigationView = hasViews.internalFindViewById(R.id.navigation_view);
        View view_btn_drawer_menu = hasViews.internalFindViewById(R.id.btn_drawer_menu);
        if (view_btn_drawer_menu!= null) {
            view_btn_drawer_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MainActivity_.this.onBtnDrawerMenuClick();
                }
            });
        }

        // Called last so that setupViews sees every bound field.
        setupViews();
    }
}
