/*
 * Defines the three roles of the category screen: the Model fetches categories by parent id, the
 * View shows a top-level list, a child list or the empty state, and the Presenter exposes the two
 * requests that link them.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface CommodityManagementContract {
    //    model
    interface Model extends BaseModel {

        /**
         * The one fetch both presenter requests share; the parent id selects which level of
         * categories comes back.
         */
        Observable<ListByParenTidSidBean> listbyparentidsid(Integer parent_id);
    }

    //    view
    interface View extends BaseView {

        void setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypes);

        void setChildGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypes);

        void setEmpty();
    }

    //    presenter
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Results go to setGetGoodsTypeListBean or setEmpty.
         */
        abstract void listbyparentidsid(Integer parent_id);

        /**
         * Results go to setChildGoodsTypeListBean.
         */
        abstract void listChildTypes(Integer parent_id);
    }
}
