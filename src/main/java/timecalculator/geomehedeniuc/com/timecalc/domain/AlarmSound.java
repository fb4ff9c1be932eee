/*
 * Pairs an Android Uri with a display title for one sound choice, plus three flags for default,
 * selected and playing state, all false at construction.
 */
package timecalculator.geomehedeniuc.com.timecalc.domain;

import android.net.Uri;

public class AlarmSound {

    private String mTitle;
    /**
     * The Uri has no setter, so it stays the one passed to the constructor; only the title can
     * change afterward.
     */
    private Uri mURI;

    private boolean mIsDefault;
    private boolean mIsSelected;
    private boolean mIsPlayingSound;

    public AlarmSound(Uri uri, String title) {

        mURI = uri;
        mTitle = title;
    }

    public Uri getURI() {
        return mURI;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setDefault(boolean aDefault) {
        mIsDefault = aDefault;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isSelected() {

        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isPlayingSound() {
        return mIsPlayingSound;
    }

    public void setPlayingSound(boolean playingSond) {
        mIsPlayingSound = playingSond;
    }
}
