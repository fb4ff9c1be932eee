/*
 * Lists AlarmSound entries as checkbox rows. The row for a playing sound also shows five bars
 * whose heights keep rising and falling. onBindViewHolder fills the title and checkbox, forwards
 * taps to the OnItemClickListener, and hands a playing row's bar views to startAnimation. The five
 * ValueAnimator fields are shared by the whole adapter and drive a single row, which is recorded
 * in mAnimatedHolder. startAnimation replaces any running set, and onViewRecycled cancels them
 * when that row is recycled.
 */
package timecalculator.geomehedeniuc.com.timecalc.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;
import java.util.Random;

import timecalculator.geomehedeniuc.com.timecalc.R;
import timecalculator.geomehedeniuc.com.timecalc.domain.AlarmSound;

public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.ItemViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<AlarmSound> mAlarmSoundList;

    /**
     * Pixel height of the bar area, read in the constructor; every bar's upper limit is this value
     * minus whole multiples of mOneDP.
     */
    private int mMaxBarHeightAudioPlaying = 0;
    /**
     * One animator per bar. All five are created together in startAnimation, so after the first
     * playing bind none of them is null.
     */
    private ValueAnimator mValueAnimator1;
    private ValueAnimator mValueAnimator2;
    private ValueAnimator mValueAnimator3;
    private ValueAnimator mValueAnimator4;
    private ValueAnimator mValueAnimator5;
    /**
     * The row whose bars the animators drive.
     */
    private ItemViewHolder mAnimatedHolder;
    private Random mRandom;
    /**
     * Pixel size of one dp, truncated by the int cast; for example, a getDimension result of 2.625
     * is stored as 2.
     */
    private final int mOneDP;

    /**
     * Milliseconds for one sweep between a bar's two heights; with REVERSE, a full up-and-down
     * cycle takes 400 ms.
     */
    public static final int ANIM_DURATION = 200;

    public SoundListAdapter(Context context, List<AlarmSound> alarmSoundList, OnItemClickListener onItemClickListener) {

        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mAlarmSoundList = alarmSoundList;
        this.mMaxBarHeightAudioPlaying = (int) context.getResources().getDimension(R.dimen.height_bar_audio_playing);
        this.mOneDP = (int) context.getResources().getDimension(R.dimen._1dp);
        this.mRandom = new Random();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_layout, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        AlarmSound alarmSound = mAlarmSoundList.get(position);
        if (alarmSound != null) {
            holder.mTxtSoundName.setText(alarmSound.getTitle());
            holder.mMaterialCheckBox.setChecked(alarmSound.isSelected());
            holder.mRootView.setOnClickListener(view -> mOnItemClickListener.onItemClicked(alarmSound));
            // Only this branch touches the animators. The else branch just hides the bars, leaving
            // cancellation to onViewRecycled and the next startAnimation.
            if (alarmSound.isPlayingSound()) {
                holder.mContainerAnimationView.setVisibility(View.VISIBLE);
                // Recorded so onViewRecycled can recognise this holder. A playing row bound later
                // takes over the shared animators, and this holder is then no longer tracked.
                mAnimatedHolder = holder;
                startAnimation(
                        holder.mViewAnim1,
                        holder.mViewAnim2,
                        holder.mViewAnim3,
                        holder.mViewAnim4,
                        holder.mViewAnim5);
            } else {
                holder.mContainerAnimationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The animators stop when the row they drive goes to the pool, as every row does when the
     * list changes; the playing row's next bind starts them again.
     */
    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Reference comparison: only the holder that last received the animators stops them.
        // Reaching this branch means startAnimation ran for this holder, so none of the five
        // animators is null.
        if (holder == mAnimatedHolder) {
            mAnimatedHolder = null;
            mValueAnimator1.cancel();
            mValueAnimator2.cancel();
            mValueAnimator3.cancel();
            mValueAnimator4.cancel();
            mValueAnimator5.cancel();
        }
    }

    /**
     * Starts five endlessly reversing animators, one per bar, each replacing the previous one in
     * its field so only one set runs. Bars 1 and 5 rise while bars 2 and 4 fall, keeping
     * neighbours out of step. For example, with mOneDP 3 and a 60 px area, bar 1 moves 6 to 42,
     * bars 2 and 4 move 48 to 6, and bar 3 moves 3 to 54.
     */
    private void startAnimation(
            View animView1, View animView2, View animView3, View animView4, View animView5) {

        // Cancel before dropping the reference, otherwise the old animator would keep resizing the
        // previous row's bar with nothing left to stop it.
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        mValueAnimator1 = ValueAnimator.ofInt(mOneDP * 2, mMaxBarHeightAudioPlaying - mOneDP * 6);
        // Writing the height and calling setLayoutParams again makes the view request a new
        // layout, so the bar visibly resizes each frame.
        mValueAnimator1.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = animView1.getLayoutParams();
            layoutParams.height = val;
            animView1.setLayoutParams(layoutParams);
        });
        mValueAnimator1.setDuration(ANIM_DURATION);
        // With INFINITE and REVERSE the bar swings up and down until cancel is called.
        mValueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator1.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator1.start();


        if (mValueAnimator2 != null) {
            mValueAnimator2.cancel();
            mValueAnimator2 = null;
        }
        // Starts high and falls, the opposite of bar 1, so adjacent bars move in opposite
        // directions.
        mValueAnimator2 = ValueAnimator.ofInt(mMaxBarHeightAudioPlaying - mOneDP * 4, mOneDP * 2);
        mValueAnimator2.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = animView2.getLayoutParams();
            layoutParams.height = val;
            animView2.setLayoutParams(layoutParams);
        });
        mValueAnimator2.setDuration(ANIM_DURATION);
        mValueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator2.start();

        if (mValueAnimator3 != null) {
            mValueAnimator3.cancel();
            mValueAnimator3 = null;
        }
        // Widest range of the five, from 1 dp up to 2 dp below the top.
        mValueAnimator3 = ValueAnimator.ofInt(mOneDP, mMaxBarHeightAudioPlaying - mOneDP * 2);
        mValueAnimator3.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = animView3.getLayoutParams();
            layoutParams.height = val;
            animView3.setLayoutParams(layoutParams);
        });
        mValueAnimator3.setDuration(ANIM_DURATION);
        mValueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator3.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator3.start();

        if (mValueAnimator4 != null) {
            mValueAnimator4.cancel();
            mValueAnimator4 = null;
        }
        // Same range and direction as bar 2, mirroring it around the centre bar.
        mValueAnimator4 = ValueAnimator.ofInt(mMaxBarHeightAudioPlaying - mOneDP * 4, mOneDP * 2);
        mValueAnimator4.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = animView4.getLayoutParams();
            layoutParams.height = val;
            animView4.setLayoutParams(layoutParams);
        });
        mValueAnimator4.setDuration(ANIM_DURATION);
        mValueAnimator4.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator4.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator4.start();

        if (mValueAnimator5 != null) {
            mValueAnimator5.cancel();
            mValueAnimator5 = null;
        }
        // Same range as bar 1, so the two outer bars move together.
        mValueAnimator5 = ValueAnimator.ofInt(mOneDP * 2, mMaxBarHeightAudioPlaying - mOneDP * 6);
        mValueAnimator5.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = animView5.getLayoutParams();
            layoutParams.height = val;
            animView5.setLayoutParams(layoutParams);
        });
        mValueAnimator5.setDuration(ANIM_DURATION);
        mValueAnimator5.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator5.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator5.start();
    }

    @Override
    public int getItemCount() {
        return mAlarmSoundList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtSoundName;
        private MaterialCheckBox mMaterialCheckBox;
        private View mRootView;
        private View mViewAnim1;
        private View mViewAnim2;
        private View mViewAnim3;
        private View mViewAnim4;
        private View mViewAnim5;
        private View mContainerAnimationView;

        public ItemViewHolder(View view) {

            super(view);

            mRootView = view.findViewById(R.id.root_view);
            mTxtSoundName = view.findViewById(R.id.txt_sound_name);
            mMaterialCheckBox = view.findViewById(R.id.checkbox);
            mViewAnim1 = view.findViewById(R.id.anim_view_1);
            mViewAnim2 = view.findViewById(R.id.anim_view_2);
            mViewAnim3 = view.findViewById(R.id.anim_view_3);
            mViewAnim4 = view.findViewById(R.id.anim_view_4);
            mViewAnim5 = view.findViewById(R.id.anim_view_5);
            mContainerAnimationView = view.findViewById(R.id.container_animation_audio_playing);
        }
    }

    /**
     * Receives the tapped sound. The checkbox and bars reflect the item's flags only when its row
     * is bound again.
     */
    public interface OnItemClickListener {

        void onItemClicked(AlarmSound alarmSound);
    }
}
