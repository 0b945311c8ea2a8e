/*
 * Turns the Model's category responses into View calls. listbyparentidsid feeds the left list and
 * decides between data and the empty state, while listChildTypes feeds the grid. Both share one
 * Model call and add their subscriptions to mRxManager, and both report a failed request through
 * showNetworkException.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import com.example.penglibrary.bean.ListByParenTidSidBean;

import java.util.ArrayList;

import rx.Observer;

public class CommodityManagementPresenter extends CommodityManagementContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    void listbyparentidsid(Integer parent_id) {
        mRxManager.add(mModel.listbyparentidsid(parent_id)
                .subscribe(new Observer<ListByParenTidSidBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the network message and the empty state.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                        mView.setEmpty();
                    }

                    @Override
                    public void onNext(ListByParenTidSidBean listByParenTidSidBean) {
                        // Only a response whose code is 100 with at least one category reaches
                        // setGetGoodsTypeListBean; any other code or an empty list shows the empty
                        // state.
                        if (listByParenTidSidBean.getCode() == 100) {
                            if (listByParenTidSidBean.getExtend().getGoods_Types().size() == 0) {
                                mView.setEmpty();
                            } else {
                                mView.setGetGoodsTypeListBean(listByParenTidSidBean.getExtend().getGoods_Types());
                            }
                        } else {
                            mView.setEmpty();
                        }

                    }
                })
        );
    }

    @Override
    void listChildTypes(Integer parent_id) {
        mRxManager.add(mModel.listbyparentidsid(parent_id)
                .subscribe(new Observer<ListByParenTidSidBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the network message and empties the grid, so no
                    // children of the previous category stay on show.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                        mView.setChildGoodsTypeListBean(new ArrayList<>());
                    }

                    @Override
                    public void onNext(ListByParenTidSidBean listByParenTidSidBean) {
                        // No code check here: whatever list comes back, empty or not, replaces the
                        // grid.
                        mView.setChildGoodsTypeListBean(listByParenTidSidBean.getExtend().getGoods_Types());
                    }
                })
        );
    }
}
