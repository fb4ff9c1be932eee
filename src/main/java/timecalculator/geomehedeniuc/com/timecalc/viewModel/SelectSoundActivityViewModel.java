package timecalculator.geomehedeniuc.com.timecalc.viewModel;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSound;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;

/**
 * Lists the system sounds of one RingtoneManager type, with the default sound first. The sound
 * type and selected URI must be set before the first getSoundList call, since the list is built
 * once and cached.
 */
public class SelectSoundActivityViewModel {

    /**
     * Alarm sound type, as a {@link RingtoneManager} type
     */
    private int mSoundType;

    /**
     * The previously selected alarm sound URI
     */
    private String mSelectedURI;

    /**
     * The reference to the {@link Context} instance used to initialize the {@link RingtoneManager}
     * instance
     */
    private Context mContext;

    /**
     * Alarm Sound list
     */
    private List<AlarmSound> mAlarmSoundList;

    /**
     * The ringtone manager
     */
    private RingtoneManager mRingtoneManager;

    private SettingsRepository mSettingsRepository;

    @Inject
    public SelectSoundActivityViewModel(Context context,
                                        SettingsRepository settingsRepository) {
        mContext = context;
        // The manager is created once here. Its type is set later in getSoundList, because
        // mSoundType is not known yet at construction.
        mRingtoneManager = new RingtoneManager(mContext);
        mSettingsRepository = settingsRepository;
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public boolean isAppAdsFreeTemporarily() {
        return mSettingsRepository.isAppAdsFreeTemporarily();
    }

    public SettingsRepository.ADS_TYPE getAdsType() {
        return mSettingsRepository.getAdsType();
    }

    /**
     * Method returns the alarm sound list, also setting the default sound item
     *
     * @return the alarm sound list
     */
    public List<AlarmSound> getSoundList() {
        if (mAlarmSoundList == null) {
            mAlarmSoundList = new ArrayList<>();

            // We add the default sound first
            Uri defaultSelectedSound = getDefaultSelectedSound();
            // The default entry uses the default URI for the type, not a cursor row. So it can
            // appear as well as the same sound's own entry, and both may be marked selected if
            // their URI strings match mSelectedURI.
            Ringtone defaultRingtone = RingtoneManager.getRingtone(mContext, defaultSelectedSound);
            AlarmSound alarmSoundDefault = new AlarmSound(defaultSelectedSound,
                    defaultRingtone.getTitle(mContext));
            alarmSoundDefault.setDefault(true);
            // The match compares strings, so a null mSelectedURI selects nothing.
            alarmSoundDefault.setSelected(alarmSoundDefault.getURI().toString().equals(mSelectedURI));
            mAlarmSoundList.add(alarmSoundDefault);

            // And then we add the rest of the sounds

            /**
             * We need to set the sound type we're looking for so that the RingtoneManager
             * cursor ignores the others
             */
            mRingtoneManager.setType(mSoundType);
            // The cursor holds one row per sound of the chosen type.
            Cursor cursor = mRingtoneManager.getCursor();

            // The loop stops when the cursor has no more rows. An empty cursor leaves only the
            // default entry.
            while (cursor.moveToNext()) {
                String soundId = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
                String soundTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                // The row's URI column is the collection URI. The item URI is that URI plus "/"
                // plus the row id, for example a base URI followed by "/12".
                String collectionURI = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
                // We get the sound URI by combining URI column with the ID one
                Uri soundURI = Uri.parse(collectionURI + File.separator + soundId);

                AlarmSound alarmSound = new AlarmSound(soundURI, soundTitle);
                alarmSound.setSelected(alarmSound.getURI().toString().equals(mSelectedURI));
                mAlarmSoundList.add(alarmSound);
            }
            cursor.close();
        }

        return mAlarmSoundList;
    }

    /**
     * Method returns the default sound URI for the current sound type
     *
     * @return the default sound URI
     */
    public Uri getDefaultSelectedSound() {
        return RingtoneManager.getDefaultUri(mSoundType);
    }

    /**
     * When an item from the list is clicked, this method is called
     *
     * @param alarmSoundClicked the alarm sound item that was clicked
     */
    public void onAlarmSoundClicked(AlarmSound alarmSoundClicked) {
        for (AlarmSound alarmSound : getSoundList()) {
            alarmSound.setSelected(false);

            // Clicking the selected item again toggles its playback. Any other item stops playing,
            // so at most one sound plays.
            if (alarmSound.getURI().equals(alarmSoundClicked.getURI())) {
                alarmSound.setPlayingSound(!alarmSound.isPlayingSound());
            } else {
                alarmSound.setPlayingSound(false);
            }

            // Selection does not toggle. The clicked item stays selected on repeated clicks, and
            // others are cleared above.
            if (alarmSound.getURI().equals(alarmSoundClicked.getURI())) {
                alarmSound.setSelected(true);
            }
        }
    }

    /**
     * Must be a RingtoneManager type and set before the first getSoundList call.
     */
    public void setSoundType(int soundType) {
        this.mSoundType = soundType;
    }

    public void setSelectedURI(String selectedURI) {
        this.mSelectedURI = selectedURI;
    }

    /**
     * May return null when no entry's URI matched mSelectedURI and nothing was clicked.
     */
    public AlarmSound getSelectedAlarmSound() {
        for (AlarmSound sound : getSoundList()) {
            if (sound.isSelected()) {
                return sound;
            }
        }
        return null;
    }
}
