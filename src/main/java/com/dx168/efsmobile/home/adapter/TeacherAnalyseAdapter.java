/*
 * Shows teacher articles in a RecyclerView and opens the tapped article in ArticleWebViewActivity.
 * refresh replaces the whole list and redraws it. onBindViewHolder loads the author photo with
 * Glide, fills the text fields, and builds a claimed-count label from a stored per-teacher number
 * plus a fixed offset. Taps go to the inner holder's showDetail, which tracks a streak of daily
 * taps in SharedPreferences and asks the article page to show a dialog once the streak reaches
 * three.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TeacherAnalyseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TeacherArticleBean> mDatas;
    /**
     * Prefix of the SharedPreferences key holding the stored count, joined with a teacher's
     * teacherNo.
     */
    public static final String KEY_MSJP_ = "key_msjp_";

    public TeacherAnalyseAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removals on dataList do not
     * change it. dataList must be non-null, because addAll on null throws.
     */
    public void refresh(List<TeacherArticleBean> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.list_item_home_professor_analyse, null);
        ProfessorAnalyseViewHolder viewHolder = new ProfessorAnalyseViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfessorAnalyseViewHolder viewHolder = (ProfessorAnalyseViewHolder) holder;
        TeacherArticleBean data = mDatas.get(position);

        GlideApp.with(mContext)
                .load(data.photoUrl)
                .placeholder(R.drawable.img_default_news_small)
                .error(R.drawable.img_default_news_small)
                .into(viewHolder.mAuthorPhotoIv);

        //软广数据
        int num = 0;
        // An empty teacherNo skips the stored lookup, and the count starts from 0.
        if (!TextUtils.isEmpty(data.teacherNo)) {
            num = SharedPreferenceUtil.getInt(mContext, KEY_MSJP_ + data.teacherNo, 0);
        }

        // teacherName must be non-null, since switching on a null String throws
        // NullPointerException. Each listed name adds its own fixed offset and any other name adds
        // 383, so a stored 20 for an unlisted teacher shows as 403.
        switch (data.teacherName) {
            case "王晓明":
                num += 1604;
                break;
            case "赵志强":
                num += 553;
                break;
            case "孙建华":
                num += 880;
                break;
            case "周文涛":
                num += 960;
                break;
            default:
                num += 383;
                break;
        }

        DataHelper.setText(viewHolder.tvMsjpLqzfNum, num + "人已领");

        viewHolder.mAuthorNameTv.setText(data.teacherName);
        viewHolder.mAuthorTagTv.setText(data.label);
        viewHolder.mTitleTv.setText(data.title);
        viewHolder.mReadNumTv.setText(String.valueOf(data.clickNumber));
        // 显示时间
        viewHolder.mTimeTv.setText(DateUtil.formatHomeNewsPublishTime(data.showTime));

        // Hides the divider under the last row only; every other row shows it.
        viewHolder.mBottomLine.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }


    /**
     * An inner class rather than a static one, so showDetail and the navigation helpers can read
     * the adapter's mDatas and mContext.
     */
    class ProfessorAnalyseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_msjp_lqzf_num)
        ImageView ivMsjpLqzfNum;
        @BindView(R.id.tv_msjp_lqzf_num)
        TextView tvMsjpLqzfNum;

        @BindView(R.id.iv_author_photo)
        ImageView mAuthorPhotoIv;
        @BindView(R.id.tv_author_name)
        TextView mAuthorNameTv;
        @BindView(R.id.tv_author_tag)
        TextView mAuthorTagTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_read_num)
        TextView mReadNumTv;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        private ProfessorAnalyseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cl_root)
        void showDetail() {
            // getAdapterPosition returns a negative value when the holder has no current adapter
            // position, and the size check keeps the index inside the current list; in either case
            // the tap is ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) return;
            if (adapterPosition >= mDatas.size()) return;
            TeacherArticleBean data = mDatas.get(adapterPosition);

            // 记录连续点击的天数，达到3次时打开带弹窗的详情页
            if (!SharedPreferenceUtil.getBoolean(mContext, "key_pushCancel", false)) {
                String saveDate = SharedPreferenceUtil.getString(mContext, "key_pushSaveDate", "");
                int historyCount = SharedPreferenceUtil.getInt(mContext, "key_pushSaveDateCount", 0);
                // A save date of yesterday extends the streak. Reaching 3 opens the page with the
                // dialog and writes nothing, so the stored count and date stay unchanged. A save
                // date of today keeps the count; any other restarts it at 1 with today's date.
                if (!TextUtils.isEmpty(saveDate)) {
                    try {
                        if (DateUtil.isYesterday(saveDate)) {
                            historyCount += 1;
                            // For example, a stored date of yesterday with count 2 gives 3, and
                            // the page opens with the dialog. Nothing is saved, so every later tap
                            // that day again sees yesterday and count 2 and also opens with the
                            // dialog. The next day the stored date is older than yesterday, and
                            // the count restarts at 1.
                            if (historyCount >= 3) {
                                goToTeacherAnalyseWebView(data, true);
                            } else {
                                SharedPreferenceUtil.saveInt(mContext, "key_pushSaveDateCount", historyCount);
                                SharedPreferenceUtil.saveString(mContext, "key_pushSaveDate", DateUtil.millis2String(System.currentTimeMillis()));
                                goToTeacherAnalyseWebView(data);
                            }

                        } else {
                            SharedPreferenceUtil.saveInt(mContext, "key_pushSaveDateCount", DateUtil.isToday(saveDate) ? historyCount : 1);
                            SharedPreferenceUtil.saveString(mContext, "key_pushSaveDate", DateUtil.millis2String(System.currentTimeMillis()));
                            goToTeacherAnalyseWebView(data);
                        }
                    } catch (ParseException e) {
                        // An unparsable stored date opens the article without the dialog and
                        // leaves the stored date and count as they were.
                        e.printStackTrace();
                        goToTeacherAnalyseWebView(data);
                    }
                } else {
                    // No stored date yet, so this tap starts the streak at 1 with today's date.
                    SharedPreferenceUtil.saveInt(mContext, "key_pushSaveDateCount", 1);
                    SharedPreferenceUtil.saveString(mContext, "key_pushSaveDate", DateUtil.millis2String(System.currentTimeMillis()));
                    goToTeacherAnalyseWebView(data);
                }
            } else {
                // Reached once key_pushCancel is true: the streak is not tracked, and the article
                // always opens without the dialog.
                goToTeacherAnalyseWebView(data);
            }


        }

        private void goToTeacherAnalyseWebView(TeacherArticleBean data) {
            goToTeacherAnalyseWebView(data, false);
        }

        /**
         * Records the analytics click event, then starts the article page; showDialog travels as
         * the show_dialog_flag extra.
         */
        private void goToTeacherAnalyseWebView(TeacherArticleBean data, boolean showDialog) {
            SensorsAnalyticsData.sensorsCommonClick(mContext, "home_bottom_msjp_article");
            Intent intent = ArticleWebViewActivity.buildIntent(mContext, data.id, 1);
            intent.putExtra("show_dialog_flag", showDialog);
            mContext.startActivity(intent);
        }
    }
}
