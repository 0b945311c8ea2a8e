/*
 * Declares the parts of the shop-management screen. The Model fetches the shop's details by shop
 * id, plus the shop's order totals and counts for today and yesterday. The Presenter mirrors those
 * two requests, and the View gets each result bean through setManager and
 * setShopOrderTotalNumAndMoney. The totals call takes no id.
 */
package com.example.administrator.conveniencestore.model.supermarket;

import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.penglibrary.bean.ShopsBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface SupermarketContract {

    interface View extends BaseView {


        void setManager(ShopsBean shopsBean);

        void setShopOrderTotalNumAndMoney(GetShopOrderTotalNumAndMoneyBean getShopOrderTotalNumAndMoneyBean);

    }


    interface Model extends BaseModel {

        //专卖店管理
        Observable<ShopsBean> manager(Integer sid);
        //获取店铺今天昨天订单金额和数量
        Observable<GetShopOrderTotalNumAndMoneyBean> getShopOrderTotalNumAndMoney();


    }

    abstract class Presenter extends BasePresenter<Model, View> {


        abstract void manager(Integer sid);

        abstract void getShopOrderTotalNumAndMoney();


    }

}
