/*
 * Loads the shop dashboard data. onStart fires the shop-details request for the stored shop id and
 * then the order-totals request, and each result bean is forwarded to the view's matching setter.
 * Subscriptions go into mRxManager from the base presenter, and both requests report any error
 * through the view's showNetworkException. Nothing here orders the two results, so either view
 * update may arrive first.
 */
package com.example.administrator.conveniencestore.model.supermarket;

import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.utils.LocalDataManager;

import rx.Observer;

public class SupermarketPresenter extends SupermarketContract.Presenter {


    @Override
    public void onStart() {
        manager(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid());
        getShopOrderTotalNumAndMoney();
    }

    @Override
    void manager(Integer sid) {
        mRxManager.add(mModel.manager(sid)
                .subscribe(new Observer<ShopsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the network toast; the screen keeps its previous values.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(ShopsBean shopsBean) {
                        mView.setManager(shopsBean);
                    }
                }));
    }

    @Override
    void getShopOrderTotalNumAndMoney() {
        mRxManager.add(mModel.getShopOrderTotalNumAndMoney()
                .subscribe(new Observer<GetShopOrderTotalNumAndMoneyBean>() {
                    // Completion needs no action, because onNext has already passed the bean to
                    // the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handled like the shop request: the view reports a network exception, and
                        // the totals views keep their current text because no setter is called.
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(GetShopOrderTotalNumAndMoneyBean getShopOrderTotalNumAndMoneyBean) {
                        mView.setShopOrderTotalNumAndMoney(getShopOrderTotalNumAndMoneyBean);
                    }
                }));
    }
}
