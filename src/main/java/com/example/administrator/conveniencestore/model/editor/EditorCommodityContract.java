/*
 * Contract for the product-editing screen. The model fetches a product by its scanned code and a
 * category list by parent id, and the presenter routes each reply to one of the view's setters. A
 * category reply goes to setListByParenTidBean or to setChildGoodsTypeListBean, depending on which
 * presenter method asked. A code lookup that does not come back with success goes to
 * setCodeNotFound.
 */
package com.example.administrator.conveniencestore.model.editor;

import com.example.penglibrary.bean.GetByCodeBean;
import com.example.penglibrary.bean.ListByParenTidBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 管理商品
 */

public interface EditorCommodityContract {
    interface Model extends BaseModel {
        /**
         * 根据扫描二维码查看商品
         *
         * @param code
         * @return
         */
        Observable<GetByCodeBean> getbycode(String code);

        /**
         * 商品分类列表
         *
         * @param parent_id
         * @return
         */
        Observable<ListByParenTidBean> listbyparentid(Integer parent_id);
    }

    interface View extends BaseView {
        void setGetByCodeBean(GetByCodeBean getByCodeBean);

        void setListByParenTidBean(List<ListByParenTidBean.ExtendBean.GoodsTypesBean> goodsTypes);


        void setChildGoodsTypeListBean(List<ListByParenTidBean.ExtendBean.GoodsTypesBean> goodsTypes);

        /**
         * For one lookup, this is called in place of setGetByCodeBean, never together with it.
         */
        void setCodeNotFound();

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getbycode(String code);

        abstract void listbyparentid(Integer parent_id);

        /**
         * Same request as listbyparentid, but the reply goes to setChildGoodsTypeListBean, so two
         * category levels can load into different targets.
         */
        abstract void listChildTypes(Integer parent_id);
    }
}
