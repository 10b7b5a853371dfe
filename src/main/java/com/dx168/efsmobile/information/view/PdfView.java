/*
 * Shows a PDF from a URL and caches the download in the app cache directory. loadUrl names the
 * cache file after the URL's last path segment and reuses that file only when its size equals the
 * length saved in shared preferences under the same name. Otherwise the file is downloaded on an
 * IO thread and written to the cache path. Back on the main thread, the reported length is
 * recorded and the file is loaded. A centred progress bar added in the constructor is hidden on a
 * cache hit, on success or on error.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nortevio.tools.FileUtils;
import com.nortevio.tools.SharedPreferenceUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PdfView extends PDFView {

    private final ProgressBar progressBar;

    public PdfView(Context context, AttributeSet set) {
        super(context, set);
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, layoutParams);
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A URL without a slash has no file name to cache under, so it is ignored.
        if (!url.contains("/")) {
            return;
        }
        // For example, a URL ending in /docs/report.pdf is cached as <cacheDir>/pdf/report.pdf and
        // keyed as report.pdf.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        Context context = getContext();
        File downPdfFile = new File(context.getCacheDir().getPath() + "/pdf/" + fileName);
        // -1 stands for no recorded length. File lengths are never negative, so a missing entry
        // always forces a download.
        long downPdfFileLength = SharedPreferenceUtil.getLong(context,
                SP_NAME,
                fileName,
                -1L);
        // A partial or stale file fails this check; for example, 40000 bytes on disk against a
        // recorded 52000 triggers a fresh download.
        if (downPdfFile.exists() && downPdfFile.length() == downPdfFileLength) {
            progressBar.setVisibility(View.GONE);
            fromFile(downPdfFile)
                    .load();
        } else {
            // Empties any old content before the download writes to the same path.
            deleteFile(downPdfFile);
            RetrofitFactory.getDownloadRetrofit("https://download.example/")
                    .create(DownloadApi.class)
                    .download(url)
                    .flatMap(new Func1<ResponseBody, Observable<Pair<Boolean, Long>>>() {
                        @Override
                        public Observable<Pair<Boolean, Long>> call(ResponseBody responseBody) {
                            // This runs on the IO scheduler because subscribeOn applies upstream.
                            // The write result and the server-reported length travel together as a
                            // pair. If the server reports no length (-1), the saved value can
                            // never match, and the file is fetched again on the next call.
                            boolean writeDown = FileUtils.writeFile(downPdfFile,
                                    responseBody.byteStream());
                            long pdfFileLength = responseBody.contentLength();
                            return Observable.just(new Pair<>(writeDown,
                                    pdfFileLength));
                        }
                    })
                    .filter(new Func1<Pair<Boolean, Long>, Boolean>() {
                        @Override
                        public Boolean call(Pair<Boolean, Long> p) {
                            // A failed write emits nothing, so the success callback does not run
                            // and no length is saved.
                            return p.first;
                        }
                    })
                    .map(new Func1<Pair<Boolean, Long>, Long>() {
                        @Override
                        public Long call(Pair<Boolean, Long> p) {
                            return p.second;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long fileLength) {
                            // This runs on the main thread because of observeOn. The length is
                            // saved only after a successful write, so the next loadUrl can reuse
                            // the file.
                            progressBar.setVisibility(View.GONE);
                            SharedPreferenceUtil.saveLong(context,
                                    SP_NAME,
                                    fileName,
                                    fileLength);
                            fromFile(downPdfFile)
                                    .load();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors only hide the bar; nothing is saved, so the next call
                            // downloads again.
                            throwable.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Only an existing, non-empty file is replaced by an empty one; a missing or zero-length file
     * is left as it is.
     */
    private void deleteFile(File downPdfFile) {
        if (downPdfFile.exists() && downPdfFile.length() > 0) {
            downPdfFile.delete();
            try {
                downPdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared-preferences file holding the recorded length for each cached file name.
     */
    private static final String SP_NAME = "PdfView";
}
