/*
 * Declares the roles for the paged banner list. The model fetches one page of banners, the
 * presenter walks through pages, and the view receives each page or an empty state.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.hot;

import com.example.penglibrary.bean.ListTypeSBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HotClassificationContract {
    interface Model extends BaseModel {
        Observable<ListTypeSBean> listtypes(Integer pageNum);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getNextPage();
        public abstract void getFirstPage();
    }

    interface View extends BaseView {
        /**
         * pageNum tells the view whether to replace the data (page 1) or append to it.
         */
        void setListTypeSBean(int pageNum, List<ListTypeSBean.ExtendBean.BannersBean> bannersBean);
        void setEmpty();
    }
}
