/*
 * Holder that shows a grid of book ads and reports clicks on them. feedData keeps the list and
 * builds a SimpleAdapter whose rows are maps of cover URL, title and reader-count text, with a
 * custom binder that loads the covers through Glide. A grid item click logs an event and opens the
 * book URL. It then posts a click report and, on success, writes the returned number into that
 * book's playCount and calls feedData again to rebuild the grid.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.information.InfoAdCollect;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.InScrollGridView;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BooksBannerHolder extends RecyclerView.ViewHolder implements SpecialHolderImpl<List<InfoAdCollect.BookAd>> {
    public static final int LAYOUT_ID = R.layout.item_interest_books_banner;
    /**
     * These map keys are shared by buildBookItems and the SimpleAdapter from-array; they pair in
     * order with the three view ids, so both places must use the same keys.
     */
    private static final String KEY_BOOK_IMG = "key_book_img";
    private static final String KEY_BOOK_TITLE = "key_book_title";
    private static final String KEY_BOOK_READ = "key_book_read";
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lv_books)
    InScrollGridView lvBooks;
    /**
     * Set by feedData; item clicks index into it by grid position, so it must be the same list the
     * current adapter was built from.
     */
    private List<InfoAdCollect.BookAd> bookDatas;

    public BooksBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initView();
    }

    protected void initView() {
        tvMore.setOnClickListener(v -> {
            SensorsAnalyticsData.track(itemView.getContext(), "zx_cnxh_book_more");
            WechatHelper.getInstance().launchMiniProgram(itemView.getContext(), "MINI_PROGRAM_ORIGINAL_ID", "");
        });
        lvBooks.setOnItemClickListener((parent, view, position, id) -> {
            SensorsAnalyticsData.track(itemView.getContext(), "zx_cnxh_book");
            InfoAdCollect.BookAd bookAd = bookDatas.get(position);
            // A failure to start the web page is printed and swallowed, so the click report below
            // still runs.
            try {
                itemView.getContext().startActivity(WebViewActivity.buildIntent(itemView.getContext(), bookAd.adUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //点击上报
            ApiFactory.getInfoApi().adClick(bookAd.id, UserHelper.getInstance().getUserInfo().getUsername())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonResult -> {
                        // lvBooks becomes null once the binding is unbound, so a response that
                        // arrives after the view is gone skips the refresh; failed results and
                        // errors change nothing.
                        if (!commonResult.isSuccess() || lvBooks == null) return;
                        // The response data is stored as playCount in the shared BookAd object.
                        bookAd.playCount = commonResult.data;
                        feedData(bookDatas);
                    }, throwable -> {
                    });
        });
    }

    private List<Map<String, Object>> buildBookItems(List<InfoAdCollect.BookAd> bookDatas) {
        return new ArrayList<Map<String, Object>>() {{
            for (final InfoAdCollect.BookAd book : bookDatas) {
                // Counts above 100000 go through DataHelper.formatNum; smaller ones, including
                // exactly 100000, are shown as plain digits, so 5000 becomes "5000" ahead of the
                // reader suffix.
                String readNum = book.playCount > 100000 ? DataHelper.formatNum(book.playCount, 1, 2) : book.playCount + "";
                add(new HashMap<String, Object>() {{
                    put(KEY_BOOK_IMG, book.coverPic);
                    put(KEY_BOOK_TITLE, book.adTitle);
                    put(KEY_BOOK_READ, readNum + "人同时在读");
                }});
            }
        }};
    }

    @Override
    public void feedData(List<InfoAdCollect.BookAd> data) {
        bookDatas = data;
        SimpleAdapter adapter = new SimpleAdapter(itemView.getContext(), buildBookItems(data), R.layout.item_interest_book,
                new String[]{KEY_BOOK_IMG, KEY_BOOK_TITLE, KEY_BOOK_READ},
                new int[]{R.id.iv_book, R.id.tv_title, R.id.tv_read_num});
        // Returning true tells SimpleAdapter this view is handled, so only the image view gets the
        // Glide load; the two TextViews return false and get the default text binding.
        adapter.setViewBinder((view, data1, textRepresentation) -> {
            if (view instanceof ImageView && data1 instanceof String) {
                DefaultDrawableCreator.getInstance().get(view, drawable -> {
                    GlideApp.with(view.getContext()).load(data1.toString()).placeholder(drawable).error(drawable).into((ImageView) view);
                });
                return true;
            }
            return false;
        });
        lvBooks.setAdapter(adapter);
    }
}
