/*
 * Screen for choosing an alarm or timer sound. onCreate seeds the injected view model with the
 * sound type and current URI from the intent, and keeps the requesting source. setupViews binds
 * the sound list, banner, alarm-stream volume slider and source-specific titles. A row click stops
 * any preview, updates the selection and loops the clicked sound on the alarm stream if the row is
 * now marked as playing. The shared MediaPlayer and settings observer are released in onDestroy,
 * and Save returns the chosen sound's URI and title.
 */
package timecalculator.geomehedeniuc.com.timecalc.activities;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.TimeCalculatorApplication;
import timecalculator.geomehedeniuc.com.timecalc.adapter.SoundListAdapter;
import timecalculator.geomehedeniuc.com.timecalc.ads.AdsHelper;
import timecalculator.geomehedeniuc.com.timecalc.billing.BillingManager;
import timecalculator.geomehedeniuc.com.timecalc.customViews.VolumeSlider;
import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSound;
import timecalculator.geomehedeniuc.com.timecalc.repo.SettingsRepository;
import timecalculator.geomehedeniuc.com.timecalc.utils.LocaleHelper;
import timecalculator.geomehedeniuc.com.timecalc.viewModel.SelectSoundActivityViewModel;

@EActivity(R.layout.activity_select_sound)
public class SelectSoundActivity extends BaseActivity {

    /**
     * These values of EXTRA_SOURCE_REQUEST choose the title and slider label; any other value
     * leaves the layout's own texts.
     */
    public static final int SOURCE_REQUEST_ALARM = 1;
    public static final int SOURCE_REQUEST_TIMER = 2;

    public static final String EXTRA_SOUND_TYPE = "EXTRA_SOUND_TYPE";
    public static final String EXTRA_SOURCE_REQUEST = "EXTRA_SOURCE_REQUEST";
    public static final String EXTRA_SELECTED_SOUND_URI = "EXTRA_SELECTED_SOUND_URI";
    public static final String EXTRA_SELECTED_SOUND_TITLE = "EXTRA_SELECTED_SOUND_TITLE";

    private SoundListAdapter mSoundListAdapter;

    @ViewById(R.id.sound_list)
    RecyclerView mSoundListView;

    @ViewById(R.id.adView)
    BannerView mAdView;

    @ViewById(R.id.container_ad_banner)
    View mContainerAdBanner;

    @ViewById(R.id.alarm_volume_slider2)
    VolumeSlider mVolumeSlider;

    @ViewById(R.id.txt_activity_title)
    TextView mTxtActivityTitle;

    @ViewById(R.id.txt_volume_slider_label)
    TextView mTxtVolumeSliderLabel;

    @Inject
    SelectSoundActivityViewModel mViewModel;

    private BillingManager mBillingManager;
    /**
     * Non-null only between a preview start and stopAudioPlayback, which releases it and sets it
     * back to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Kept so that onDestroy can unregister this same observer.
     */
    private ContentObserver mVolumeObserver;
    private int mSourceRequest;

    /**
     * Routes the player to the alarm usage and stream, then prepares it synchronously and starts
     * it. Any exception is caught and printed, so no preview plays.
     */
    private void startAudioPlayback(Uri uri) {

        try{
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentDeviceVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

            if(mMediaPlayer == null) {
                //We need a new MediaPlayer object.
                mMediaPlayer = new MediaPlayer();
            }

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);

            // setDataSource needs an idle player. That holds because the click handler calls
            // stopAudioPlayback, which releases and clears the player, before every start.
            mMediaPlayer.setDataSource(this, uri);
            // Looping keeps the preview going until another row is clicked or the screen is
            // destroyed.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setVolume(currentDeviceVolume, currentDeviceVolume);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player exists, so it can run before every start and again in onDestroy.
     */
    private void stopAudioPlayback() {
        if(mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeCalculatorApplication.getComponent().inject(this);
        // Without extras, the sound type is notification sounds and the source is alarm. The
        // selected URI is null when its extra is missing.
        mViewModel.setSoundType(getIntent().getIntExtra(EXTRA_SOUND_TYPE, RingtoneManager.TYPE_NOTIFICATION));
        mViewModel.setSelectedURI(getIntent().getStringExtra(EXTRA_SELECTED_SOUND_URI));
        mSourceRequest = getIntent().getIntExtra(EXTRA_SOURCE_REQUEST, SOURCE_REQUEST_ALARM);
        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if(mViewModel.isAppPremium()) {
                    mAdView.setVisibility(View.GONE);
                    mContainerAdBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview is stopped before the list is detached, so the player is released along with
        // the screen.
        stopAudioPlayback();
        // Detaching the adapter recycles the rows, which stops the bars of a playing sound.
        mSoundListView.setAdapter(null);
        getApplicationContext().getContentResolver().unregisterContentObserver(mVolumeObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeCalculatorApplication.setupStatusBar(this);
    }

    @Click(R.id.btn_close)
    public void onBtnCloseClick(){
        onBackPressed();
    }

    @Click(R.id.btn_save)
    public void onBtnSaveClicked(){
        // Without a selection, Save is ignored. The URI is sent as a string, so the caller must
        // parse it back.
        AlarmSound selectedAlarmSound = mViewModel.getSelectedAlarmSound();
        if(selectedAlarmSound != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_SELECTED_SOUND_URI, selectedAlarmSound.getURI().toString());
            returnIntent.putExtra(EXTRA_SELECTED_SOUND_TITLE, selectedAlarmSound.getTitle());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @AfterViews
    public void setupViews() {
        // Stopping first means at most one preview plays. Playback restarts only for the row the
        // view model marks as playing after the click.
        SoundListAdapter.OnItemClickListener listener = item -> {
            stopAudioPlayback();

            mViewModel.onAlarmSoundClicked(item);
            mSoundListAdapter.notifyDataSetChanged();

            if(item.isPlayingSound()) {
                startAudioPlayback(item.getURI());
            }
        };
        mSoundListAdapter = new SoundListAdapter(this, mViewModel.getSoundList(), listener);
        mSoundListView.setAdapter(mSoundListAdapter);
        mSoundListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        checkAndShowAds();
        setupAlarmVolumeSlider();
        setupScreenSpecificStringsBasedOnSourceRequest();
    }

    private void setupScreenSpecificStringsBasedOnSourceRequest() {
        if(mSourceRequest == SOURCE_REQUEST_ALARM) {
            mTxtActivityTitle.setText(LocaleHelper.getResources(this).getString(R.string.alarm_sound));
            mTxtVolumeSliderLabel.setText(LocaleHelper.getResources(this).getString(R.string.alarm_volume));
        } else if(mSourceRequest == SOURCE_REQUEST_TIMER) {
            mTxtActivityTitle.setText(LocaleHelper.getResources(this).getString(R.string.timer_sound));
            mTxtVolumeSliderLabel.setText(LocaleHelper.getResources(this).getString(R.string.timer_volume));
        }
    }

    private void setupAlarmVolumeSlider() {
        // Sends the hardware volume keys to the alarm stream while this screen is shown, the same
        // stream the slider controls.
        setVolumeControlStream(AudioManager.STREAM_ALARM);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentDeviceVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int maxDeviceVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        //Ensure a minimum value of 1 for the streamMinVolume
        int minDeviceVolume;
        // getStreamMinVolume exists only from Android P; earlier versions use 1. For example, a
        // reported minimum of 0 becomes 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minDeviceVolume = Math.max(audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM), 1);
        } else {
            minDeviceVolume = 1;
        }
        // Lists every index from 1 up to the stream maximum; a maximum of 7 gives 1 through 7, and
        // 0 is never offered.
        List<Integer> streamVolumeList = new ArrayList<>();
        for (int i = 1; i <= maxDeviceVolume; i++) {
            streamVolumeList.add(i);
        }
        mVolumeSlider.setVolumeList(streamVolumeList, currentDeviceVolume, minDeviceVolume);
        mVolumeSlider.setOnVolumeSelectedListener(new VolumeSlider.OnVolumeSelectedListener() {
            @Override
            public void onVolumeSelected(Integer volume) {
                Log.e("VOLDBG", "onVolumeSelected: " + volume);
                    // Flag 0 changes the alarm volume without showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
            }

            @Override
            public void onTurnedOff() {
                Log.e("VOLDBG", "onTurnedOff: " );

            }

        });


        // Watches the system settings, so volume changes made outside the app move the slider. The
        // observer is removed in onDestroy.
        getApplicationContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI,
                true,
                mVolumeObserver = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        // Any change under system settings re-reads the alarm stream, because the
                        // callback does not say which setting changed.
                        int currentAlarmStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                        Log.e("VOLDBG", "System volume changed outside: " + currentAlarmStreamVolume);
                        mVolumeSlider.setCurrentValue(currentAlarmStreamVolume);
                    }
                });
    }

    private void checkAndShowAds() {
        // The banner shows only when the app is neither premium nor temporarily ad-free; the
        // stored ads type chooses non-personalized ads.
        if(!mViewModel.isAppPremium() && !mViewModel.isAppAdsFreeTemporarily()) {
            mAdView.setVisibility(View.VISIBLE);
            mContainerAdBanner.setVisibility(View.VISIBLE);

            AdsHelper.showAds(mAdView, this, mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
        } else {
            mAdView.setVisibility(View.GONE);
            mContainerAdBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The Close button also calls this, so both ways out report RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
