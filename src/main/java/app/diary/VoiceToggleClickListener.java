/*
 * Click handler for the diary voice control that keeps ViewDiaryActivity.playing, the play/pause
 * icon and the activity's MediaPlayer in step. A click is first checked against the shared
 * LuvdaHelpers.lastClickTime. When the activity is not playing, an existing player is resumed;
 * with no player, diary.voiceUrl is downloaded into a cache file and handed to VoicePlayer. When
 * it is playing, the handler pauses.
 */
package app.diary;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity.VoicePlayer;

import java.io.File;

import app.model.Diary;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

/**
 * 日记语音的播放/暂停点击监听。
 *
 * 切换播放状态，
 *  已暂停 -> 播放音频，更换图标为暂停
 *  播放中 -> 暂停音频，更换图标为播放
 *
 * 若还没有播放器，
 * 从 [MainActivity.Companion.getBucketId] 下载到本地缓存目录文件 `voicetemp.m4a`，
 * 并在完成后交给 [VoicePlayer]
 */
public final class VoiceToggleClickListener implements View.OnClickListener {

    public final /* synthetic */ ViewDiaryActivity activity;
    /**
     * minutes and seconds are not used here beyond passing them to VoicePlayer.
     */
    public final /* synthetic */ long minutes;
    public final /* synthetic */ long seconds;

    public VoiceToggleClickListener(final ViewDiaryActivity viewDiaryActivity, final long minutes, final long seconds) {
        this.activity = viewDiaryActivity;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void onClick(final View view) {
        final ViewDiaryActivity activity = this.activity;
        final long minutes = this.minutes;
        final long seconds = this.seconds;
        ig.h_2.e(activity, "this$0");
        // 1 秒内的重复点击忽略
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            return;
        }
        // The window is measured against a static field, so whatever last stored a time there also
        // starts this listener's one-second wait.
        LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
        if (!activity.playing) {
            // 从暂停到播放
            activity.playing = true;
            ((ImageView)activity.findViewByIdCached(R.id.viewdiary_voiceimage)).setImageResource(R.drawable.ic_recorder_pause);
            final MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
                activity.playing = true;
                return;
            }
            // 开始播放(首次)，下载音频文件
            final yd.k_2 root = yd.c_2.c(MainActivity.Companion.getBucketId()).e();
            final Diary diary = activity.diary;
            if (diary == null) {
                ig.h_2.i("oDiary");
                throw null;
            }
            // voiceUrl serves as a child path under the bucket's root reference.
            final yd.k_2 child = root.d(diary.voiceUrl);
            // 在缓存目录创建临时 m4a 文件，作为下载目标
            File externalCacheDir = activity.getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = activity.getCacheDir();
            }
            // The name is fixed, so each first play writes to the same cache file, and
            // deleteOnExit asks Java to remove it when the VM exits.
            final File file = new File(externalCacheDir, "voicetemp.m4a");
            file.deleteOnExit();
            final yd.p_2 downloadTask = child.m(file);
            // 下载成功后交给 VoicePlayer 处理
            final VoicePlayer voicePlayer = new VoicePlayer(activity, file, minutes, seconds);
            // playing and the pause icon are set before the download ends. A click during the
            // download takes the pause branch, finds no player, and only flips the flag and icon
            // back.
            downloadTask.b.a(null, null, new SuccessCallback(((kotlin.jvm.functions.Function1) voicePlayer)::invoke, 18));
        }
        else {
            // 播放中，切换为暂停
            activity.playing = false;
            ((ImageView)activity.findViewByIdCached(R.id.viewdiary_voiceimage)).setImageResource(R.drawable.ic_recorder_play);
            final MediaPlayer mediaPlayer2 = activity.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.pause();
            }
        }
    }
}
