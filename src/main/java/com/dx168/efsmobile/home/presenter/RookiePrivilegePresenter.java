/*
 * Loads two independent parts of a rookie privilege screen and passes each to the view given at
 * construction. The parts are the articles for the WPCL tag and the invest camp data from the
 * stock school list. loadData starts both requests at once. onDestroy cancels both stored
 * subscriptions and then drops the view.
 */
package com.dx168.efsmobile.home.presenter;

import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.home.view.RookiePrivilegeView;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RookiePrivilegePresenter{
    private RookiePrivilegeView view;

    private Subscription articleSub;
    private Subscription investSub;

    public RookiePrivilegePresenter(RookiePrivilegeView view) {
        this.view = view;
    }


    public void loadData(){
        getArticles();
        getInvestCamp();
    }


    public void getInvestCamp(){
        // The current user's name is read when this is called. Failures go to an empty error
        // handler, so unlike getArticles the view is not told.
        investSub = ApiFactory.getAnswerApi()
                .getStockSchoolList(UserHelper.getInstance().getUserInfo().getCtxsUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.code == 1) {
                        view.onGetInvestCampSuccess(bean);
                    }
                }, e -> {
                });
    }

    private void getArticles(){
        articleSub = ApiFactory.getInfoApi()
                .getArticlesByTag(Server.VARIANT.serverId,ArticleWebViewActivity.ArticleTag.WPCL.tagId,null,3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An unsuccessful result and a stream error both lead to showError, so the
                    // view has a single failure path for articles.
                    if (result.isSuccess()){
                        view.renderArticles(result.data);
                    }else {
                        view.showError();
                    }
                }, e -> view.showError());

    }

    /**
     * Unsubscribing comes before clearing the view. The subscribe lambdas use view without a null
     * check, so cancelling them first keeps them from reaching the cleared field.
     */
    public void onDestroy() {
        if (investSub != null){
            investSub.unsubscribe();
        }

        if (articleSub != null){
            articleSub.unsubscribe();
        }

        view = null;
    }
}
