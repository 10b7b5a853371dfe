/*
 * Loads one column's article list page by page through the info API and hands each page or an
 * error to ColumnDetailView. A timestamp cursor, lastTime, links the calls: a refresh resets it to
 * the current time, and each non-empty page moves it to the last article's showTime. unSub
 * disposes only the request made most recently.
 */
package com.dx168.efsmobile.information.presenter;

import com.nortevio.data.ColumnDetailBean;
import com.dx168.efsmobile.information.view.ColumnDetailView;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ColumnDetailPresenter {
    public static final int PAGE_SIZE = 15;
    private ColumnDetailView view;
    private Disposable columnSub;
    private int pageSize = PAGE_SIZE;
    private int id = -1;    //栏目id
    /**
     * The paging cursor is sent as a millisecond string, so the first request asks for articles up
     * to the moment the presenter was built.
     */
    private String lastTime = System.currentTimeMillis()+"";

    public ColumnDetailPresenter(ColumnDetailView view, int id){
        this.view = view;
        this.id = id;
    }
    public void unSub(){
        if(columnSub!=null && !columnSub.isDisposed()){
            columnSub.dispose();
        }
    }
    public void loadData(Boolean isRefresh) {
        // A refresh drops the cursor and starts again from now. Otherwise the call continues from
        // where the last page ended.
        if(isRefresh){
            lastTime = System.currentTimeMillis()+"";
        }

        columnSub = ApiFactory.getInfoApi()
                .queryColumnDetail(Server.VARIANT.serverId,id+"", lastTime, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        commonResult -> {
                            if(commonResult.isSuccess() && commonResult.data!=null){
                                ColumnDetailBean bean = commonResult.data;
                                // An empty page leaves the cursor unchanged, so the next load asks
                                // for the same time bound again.
                                if(!bean.articleList.isEmpty()){
                                    lastTime = bean.articleList.get(bean.articleList.size()-1).showTime+"";
                                }
                                view.renderDatas(isRefresh,bean.articleList);
                            }else{
                                view.showError(isRefresh);
                            }
                        },e->{
                            view.showError(isRefresh);
                        });
    }
}
