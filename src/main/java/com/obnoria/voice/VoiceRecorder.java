/*
 * Records microphone audio as AAC in an MPEG-4 file, reports elapsed time once per second, then
 * converts the recording to mp3 with ffmpeg. startRecording prepares the cache folder, gives the
 * mp4 and the mp3 one shared timestamp name, and starts both the recorder and a one-second timer.
 * completeRecoding stops the recorder and, only while that timer is still live, disposes it and
 * starts conversion. The listener gets the formatted time during recording and the mp3 path after
 * ffmpeg finishes, while a non-cancelable progress dialog covers the conversion.
 */
package com.obnoria.voice;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import com.nortevio.tools.FileUtils;
import com.nortevio.tools.LifecycleCallBacks;
import com.obnoria.voice.utils.VoiceUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Mp3 格式 录制，编码
 *
 * MediaRecorder 录制 得到 mp4(AAC) 文件，然后通过 ffmpeg 命令进行转码成 mp3
 */
public class VoiceRecorder {

    static final String EXTENSION = ".mp4";
    static final String EXTENSION_MP3 = ".mp3";
    private boolean isRecording = false;
    /**
     * True from the start of the ffmpeg conversion until its onFinish callback, readable through
     * isToMp3ing().
     */
    private boolean isToMp3ing=false;
    private VoiceRecorderListener voiceRecorderListener;

    /**
     * Subscription of the one-second timer; completeRecoding uses its live state to decide whether
     * a conversion is due.
     */
    private Disposable disposable;

    /**
     * Built for each conversion against the current top activity and set back to null when
     * dismissed.
     */
    private ProgressDialog progressDialog;

    public boolean isToMp3ing() {
        return isToMp3ing;
    }

    /**
     * recorderTime runs on the main thread once per elapsed second; recorderComplete receives the
     * absolute mp3 path after ffmpeg finishes.
     */
    public interface VoiceRecorderListener {
        void recorderComplete(String path);

        void recorderTime(long duration, String formatTime);
    }

    public void setVoiceRecorderListener(VoiceRecorderListener voiceRecorderListener) {
        this.voiceRecorderListener = voiceRecorderListener;
    }

    private MediaRecorder recorder;
    private String voiceFolder;

    /**
     * 语音文件目录
     */
    File directory;
    /**
     * 语音文件
     */
    private File file;
    /**
     * Same base name as file with the .mp3 extension; ffmpeg writes it from file.
     */
    private File mp3File;

    /**
     * Only resolves the cache folder path; the folder itself is created or handled at each
     * startRecording.
     */
    public VoiceRecorder(Context context) {
        voiceFolder = FileUtils.getVoiceCacheDir(context);
    }


    /**
     * 开始录音
     */
    public void startRecording() {
        try {
            //取得文件名称
            String fileName = getVoiceName();
            directory = new File(voiceFolder);
            //判断文件目录
            if (!directory.exists()) {
                directory.mkdirs();
            } else {
                // An existing folder is passed to FileUtils.deleteFileWithoutDir before the new
                // files are named in it.
                FileUtils.deleteFileWithoutDir(voiceFolder);
            }

            //新建音频文件
            file = new File(voiceFolder, fileName.concat(EXTENSION));
            //新建mp3文件
            mp3File = new File(voiceFolder, fileName.concat(EXTENSION_MP3));

            // Any recorder left from an earlier session is released before a new one is built.
            releaseRecorder();
            // The setters below follow the order MediaRecorder requires: source, then output
            // format, then encoder and its parameters, all before prepare and start.
            recorder = new MediaRecorder();

            //设置音频的来源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            //设置音频输出格式为 MPEG_4
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            //设置音频编码方式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            //设置声道，单声道
            recorder.setAudioChannels(1);

            //音频的采样频率 22050Hz
            recorder.setAudioSamplingRate(22050);

            //音频的编码比特率
            recorder.setAudioEncodingBitRate(192000);

            //设置录音文件存放的路径
            recorder.setOutputFile(file.getAbsolutePath());

            //准备录制
            recorder.prepare();

            //开始录制
            recorder.start();
            isRecording = true;

        } catch (Exception e) {
            // On any setup failure the recorder is released and the method returns before the
            // timer starts, so isRecording is not set.
            e.printStackTrace();
            Log.d("jsL", ": startRecordException" + e.getMessage());
            releaseRecorder();
            return;
        }

        // interval emits 0 after the first second, then 1, 2 and so on, on an io thread; observeOn
        // delivers each tick, and so each listener call, on the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Ticks of 300 seconds and above are not reported; the timer keeps running
                        // until completeRecoding disposes it.
                        if (value >= MAX_DURATION) {
                            Log.d("jsL", ": startRecord1MAX_DURATION" + MAX_DURATION);
                            return;
                        }
                        if (voiceRecorderListener != null) {
                            //计算分钟，秒显示的值
                            long minutes = value / 60;
                            // Example: value 65 gives minutes 1 and seconds 5, padded to "1:05";
                            // value 125 gives "2:05".
                            long seconds = value % 60;
                            String s = seconds < 10 ? "0" + seconds : seconds + "";
                            voiceRecorderListener.recorderTime(value, minutes + ":" + s);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("jsL", ": startRecord1onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Limit in seconds for reported ticks, so the displayed time stops at "4:59".
     */
    static final int MAX_DURATION = 300;

    /**
     * 取得音频文件名
     *
     * @return String
     */
    private String getVoiceName() {
        // Milliseconds since the epoch, shared by the mp4 and mp3 names so the pair can be
        // matched.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 完成录音
     */
    public void completeRecoding() {
        Log.d("jsL", ": startRecordcompleteRecoding");
        // Only acts on a recorder that startRecording created and that has not yet been released.
        if (recorder != null) {
            isRecording = false;
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // such as when it is stopped right after starting; the unusable mp4 is then
                // deleted, so the later conversion finds no file and does nothing.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.d("jsL", ": completeRecodingException" + e.getMessage());
                deleteAmr();
            }
            releaseRecorder();
        }
        // Disposing the live timer here means a repeated call finds it already disposed and skips
        // a second conversion.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            originToMp3();
        }
    }

    /**
     * 释放录音实体类对象
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        releaseRecorder();
    }

    public boolean isRecording() {
        return isRecording;
    }


    /**
     * 将录音文件转换为 mp3
     */
    private void originToMp3() {
        Log.d("jsL", ": startRecordfile.exists()" + file.getAbsolutePath() + file.exists() + mp3File.getAbsolutePath());
        if (file == null) {
            return;
        }
        if (mp3File == null) {
            return;
        }
        // A leftover mp3 at the output path is removed before ffmpeg writes there.
        if (mp3File.exists()) {
            mp3File.delete();
        }
        // When the mp4 is missing, as after a failed stop, nothing is converted and no listener
        // callback fires.
        if (file.exists()) {
            isToMp3ing = true;

            if (progressDialog == null) {
                // ProgressDialog needs an activity context, so it is built on the top activity
                // that LifecycleCallBacks reports; setCancelable(false) keeps it up until a
                // subscriber callback dismisses it.
                progressDialog = new ProgressDialog(LifecycleCallBacks.getTopActivity());
                progressDialog.setMessage("录音转码中，请稍候……");
                progressDialog.setCancelable(false);
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Placed before -i, the 22050 Hz and single-channel options apply to reading the input
            // and match the recorder settings; the .mp3 output extension makes ffmpeg pick an mp3
            // encoder.
            String[] commands = new String[]{"ffmpeg", "-ar", "22050", "-ac", "1", "-i",file.getAbsolutePath(), mp3File.getAbsolutePath()};
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    // Only this callback resets isToMp3ing and reports the mp3 path.
                    isToMp3ing = false;
                    Log.d("jsL", ": originToMp3onComplete");
                    if (voiceRecorderListener != null) {
                        Log.d("jsL", ": originToMp3onComplete" + mp3File.getAbsolutePath());
                        voiceRecorderListener.recorderComplete(mp3File.getAbsolutePath());
                    }
                    changeToMp3DialogDismiss();
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    Log.d("jsL", ": originToMp3onNext" + progress);
                }

                @Override
                public void onCancel() {
                    changeToMp3DialogDismiss();
                }

                @Override
                public void onError(String msg) {
                    Log.d("jsL", ": originToMp3onError" + msg);
                    Log.d("jsL", ": originToMp3onError" + file.getAbsolutePath());
                    Log.d("jsL", ": originToMp3onError" + mp3File.getAbsolutePath());
                    changeToMp3DialogDismiss();
                }
            });
        }
    }

    /**
     * Setting the field to null makes the next conversion build a new dialog on whichever activity
     * is on top then.
     */
    private void changeToMp3DialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 删除原始录音文件
     */
    public void deleteAmr() {
        // Deletes the recorded mp4 source file; the mp3 is left in place.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除 mp3
     */
    public void deleteMp3() {
        if (mp3File != null && mp3File.exists()) {
            mp3File.delete();
        }
    }

    /**
     * 获取 mp3 路径
     */
    public String getMp3Path() {
        // Returns an empty string rather than null when no mp3 exists, so callers test for
        // emptiness.
        if (mp3File != null && mp3File.exists()) {
            return mp3File.getAbsolutePath();
        }
        return "";
    }

    /**
     * 播放音频
     */
    public void playMp3() {
        if (mp3File != null && mp3File.exists()) {
            // Playback goes through the single static player in VoiceUtils.
            VoiceUtils.play(mp3File.getAbsolutePath());
        }
    }

    /**
     * 暂停播放
     */
    public void pauseMp3() {
        if (mp3File != null && mp3File.exists()) {
            // VoiceUtils.pause stops and releases the player, so the next playMp3 starts from the
            // beginning.
            VoiceUtils.pause();
        }
    }
}
