// Stand-in for RxFFmpeg (not served): there is no native ffmpeg and no encoder here, so a command's output file (its last
// argument) is written as a copy of its input (after -i) and the command completes; the app's convert-then-play flow runs.
// A missing input, or an output that exists already (no -y), fails through the subscriber's onError, as ffmpeg would.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.fromCallable(() -> {
            int in = Arrays.asList(command).indexOf("-i");
            if (in < 0 || in + 2 >= command.length) throw new IllegalArgumentException("no input or output");
            Files.copy(Paths.get(command[in + 1]), Paths.get(command[command.length - 1]));
            RxFFmpegProgress done = new RxFFmpegProgress();
            done.progress = 100;
            return done;
        });
    }
}
