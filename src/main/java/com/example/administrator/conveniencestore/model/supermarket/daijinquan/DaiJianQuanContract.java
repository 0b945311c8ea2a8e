/*
 * Ties the voucher screen together. The View takes pages, the empty state and delete results. The
 * Model returns Observables for one page of the shop's vouchers and for a delete by vid, and the
 * Presenter drives paging with first-page and next-page requests.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import com.example.penglibrary.bean.DelByVidBean;
import com.example.penglibrary.bean.GetVouCherAllBySidBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface DaiJianQuanContract {

    interface View extends BaseView {
        /**
         * page starts at 1; a null list makes the view only end load-more.
         */
        void setVouchers(int page, List<GetVouCherAllBySidBean.ExtendBean.VouchersBean> vouchers);

        void setEmpty();
        void setdelByVid(DelByVidBean delByVidBean);
    }

    interface Model extends BaseModel {
        Observable<GetVouCherAllBySidBean> getbysid(Integer pagenum);
        Observable<DelByVidBean>delByVid(String vid);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getNextPage();

        public abstract void getFirstPage();

        abstract void delByVid(String vid);
    }
}
