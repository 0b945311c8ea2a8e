/*
 * Defines the contract for the goods management details screen as three nested parts: a View that
 * receives each request's result through a setter, an abstract Presenter bound to this Model and
 * View, and a Model that returns an RxJava Observable for each request. Control runs from the View
 * calling a Presenter method, which calls the Model method of the same name and sends the emitted
 * bean to the matching View setter. The Presenter methods are package-private, so subclasses and
 * callers must sit in this package.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import com.example.penglibrary.bean.DelBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.bean.ShopManagerGoodsBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 *  商品管理详情契约类
 */
public interface DetailsManagementContract {
    interface View extends BaseView {
        /***
         *  商品分类list
         * @param goodsTypeListBean
         */
        void  setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypeListBean);

        /***
         * 商品列表
         * @param commodity_list_bean
         */
        void setGetBySonidBean(List<GetBySonidBean.ExtendBean.ShopGoodsListBean> commodity_list_bean);

        /**
         * Takes no data; in this package the presenter calls it when the goods list request fails,
         * returns code 200, or returns a null or empty list.
         */
        void setEmpty();

        /**
         * 删除商品
         * @param delBean
         */
        void  setDelBean(DelBean delBean);

        /**
         * 上下架
         * @param shopGoodSaveBean
         */
        void  setShopGoodSaveBean(ShopGoodSaveBean shopGoodSaveBean);

        /**
         *  商品管理信息
         * @param shopManagerGoodsBean
         */
        void  setShopManager(ShopManagerGoodsBean.ExtendBean shopManagerGoodsBean);

    }
    abstract   class  Presenter extends BasePresenter<DetailsManagementContract.Model,DetailsManagementContract.View>{

        abstract void listbyparentidsid(Integer parent_id);

        abstract void listbysidandgtid( Integer gtid, Integer status);

        abstract void  del(Integer sgid);

        abstract  void  shopgood(Integer  sgid, Integer sgstatus);

        abstract void managerishop(Integer  sgid);
    }
    interface Model extends BaseModel {
        /**
         * 获取商品分类列表
         * @param parent_id
         * @return
         */
        Observable<ListByParenTidSidBean> listbyparentidsid(Integer parent_id);

        Observable<GetBySonidBean> listbysidandgtid(Integer gtid, Integer status);

        Observable<DelBean>  del(Integer sgid);

        Observable<ShopGoodSaveBean> shopgood(Integer  sgid,Integer  sgstatus);

        Observable<ShopManagerGoodsBean> managerishop(Integer  sgid);

    }
}
