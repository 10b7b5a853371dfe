// Stand-in for RxFFmpeg (not served): one progress report of a running command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public int progress;
    public long progressTime;
}
