/*
 * Builds the flat row list for a stock's risk tree. getData requests risk ratios, risk items and
 * risk details for the stock code and zips the three responses. It copies their payloads into a
 * StockRiskWrapper only when all three succeeded. produceRiskDataList then turns that wrapper into
 * a header, root and branch rows, and a closing statement. The list or any error is delivered to
 * the nested IView on the main thread, and onDestroy cancels the pending request.
 */
package com.dx168.efsmobile.quote.presenter;

import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.data.CommonResult;
import com.nortevio.data.StockRiskWrapper;
import com.nortevio.data.quote.RiskData;
import com.nortevio.data.quote.RiskDetail;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.RiskTreeApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class RiskTreePresenter implements IPresenter{

    /**
     * The view contract is the nested IView below, not the shared base IView used by the other
     * presenters.
     */
    private final IView mView;
    private final String mCode;
    /**
     * Overwritten by each getData call, so onDestroy only cancels the latest request.
     */
    private Subscription subscribe;

    public RiskTreePresenter (IView iView , String code){
        mView = iView;
        mCode = code;
    }

    public void getData(){

        RiskTreeApi riskTreeApiProvider = ApiFactory.getRiskTreeApi();
        Observable<CommonResult<ArrayList<StockRiskWrapper.StockRiskRatio>>> riskData =  riskTreeApiProvider.getStockRiskRatios(mCode);
        Observable<CommonResult<ArrayList<StockRiskWrapper.StockRiskItem>>> riskSummary = riskTreeApiProvider.getStockRiskItems(mCode);
        Observable<CommonResult<List<RiskDetail>>> riskDetails = riskTreeApiProvider.queryRiskDetail(mCode);

        // zip emits once, after all three requests have answered; an error in any of them goes
        // straight to the error callback.
        subscribe = Observable.zip(riskData, riskSummary, riskDetails, new Func3<CommonResult<ArrayList<StockRiskWrapper.StockRiskRatio>>,
                CommonResult<ArrayList<StockRiskWrapper.StockRiskItem>>,
                CommonResult<List<RiskDetail>>,
                List<RiskData>>() {

            @Override
            public List<RiskData> call(CommonResult<ArrayList<StockRiskWrapper.StockRiskRatio>> stockRiskRatioCommonResult,
                                       CommonResult<ArrayList<StockRiskWrapper.StockRiskItem>> arrayListCommonResult,
                                       CommonResult<List<RiskDetail>> listCommonResult) {
                StockRiskWrapper data = new StockRiskWrapper();

                // If any of the three responses is unsuccessful, the wrapper keeps its default
                // fields and none of the payloads is copied.
                if (stockRiskRatioCommonResult.isSuccess()
                        &&arrayListCommonResult.isSuccess()
                        &&listCommonResult.isSuccess()) {
                    data.stockRiskRatios = stockRiskRatioCommonResult.data;
                    data.stockRiskItems = arrayListCommonResult.data;
                    data.RiskDetailList = listCommonResult.data;
                }

                List<RiskData> list = produceRiskDataList(data);
                return list;
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<RiskData>>() {
            @Override
            public void call(List<RiskData> data) {
                mView.onLoadDataSuccess(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.onLoadDataError();
            }
        });
    }

    private List<RiskData> produceRiskDataList(StockRiskWrapper data) {

        List<RiskData> riskDataList = new ArrayList<>();
        // 第一部分，仓位风险综合报告等头部数据
        RiskData.RiskHeader header = new RiskData.RiskHeader();
        header.stockRiskRatios = data.stockRiskRatios;
        header.stockRiskItems = data.stockRiskItems;
        // The header is always the first row.
        riskDataList.add(header);


        // Holds the root id of the previous kept detail; the start value -1 forces a root row
        // before the first one.
        int classify = -1; //分类，为二级树使用
        for (RiskDetail riskDetail : data.RiskDetailList) {
            // 遍历风险列表数据，调整成为 risk tree 格式需求的数据结构
            RiskData.RiskType riskType = RiskData.RiskType.getRiskType(riskDetail.riskType);
            // A detail whose type code getRiskType does not recognise produces no rows at all.
            if (riskType == null) {
                continue;
            }

            // A root row is emitted whenever the root id changes between consecutive details. For
            // example, details with roots A, A, B, A give the rows root A, branch, branch, root B,
            // branch, root A, branch.
            if (classify != riskType.getRootId()) {
                // 表示这里是一个分类根节点
                RiskData.RiskRoot root = new RiskData.RiskRoot();
                // The root's itemId comes from the detail's own classify field, not from the root
                // id used for grouping.
                root.itemId = riskDetail.classify;
                root.name = riskType.getRootName();

                classify = riskType.getRootId();

                riskDataList.add(root);
            }

            RiskData.RiskBranch riskBranch = new RiskData.RiskBranch();
            riskBranch.name = riskType.getBranchName();
            riskBranch.riskLevel = RiskData.RiskLevel.getRiskLevel(riskDetail.isHigh);
            riskBranch.description = riskDetail.speaking;
            riskBranch.itemId = riskDetail.riskType;
            riskBranch.isUnfolded = riskBranch.riskLevel != RiskData.RiskLevel.FREE;  //默认展开风险等级不为FREE的

            // Each branch gets exactly one leaf, holding the detail's expanded text.
            RiskData.RiskLeaf riskLeaf = new RiskData.RiskLeaf();
            riskLeaf.content = riskDetail.speakingOpen;

            List<RiskData.RiskLeaf> leafList = new ArrayList<>();
            leafList.add(riskLeaf);

            riskBranch.riskLeaves = leafList;
            riskDataList.add(riskBranch);
        }

        // 最后一部分，免责申明
        RiskData.RiskStatement statement = new RiskData.RiskStatement();
        // The statement row is always last, even when no detail was kept.
        riskDataList.add(statement);
        return riskDataList;
    }

    @Override
    public void loadNormal() {
        getData();
    }

    @Override
    public void loadPullToRefresh() {
        // Pull-to-refresh shows the loading state first; loadNormal fetches without it.
        if (mView != null) mView.showLoading();
        getData();
    }

    @Override
    public void loadMore(String item) {

    }

    @Override
    public void loadMore(long itemId) {

    }


    @Override
    public void onCreated() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Callbacks the risk tree screen implements; success and error arrive on the Android main
     * thread.
     */
    public interface IView{
        /**
         * 加载失败回调接口
         */
        void onLoadDataError();

        /**
         * 加载结束回调接口
         */
        void onLoadDataSuccess(List<RiskData> data);

        /**
         * 刷新前加载
         */
        void showLoading();



    }


}
