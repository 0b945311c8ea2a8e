/*
 * Ties the keyword search screen together. The View shows pages or an empty state, the Presenter
 * fetches the first or next page for a word, and the Model returns each page as an Observable.
 */
package com.example.administrator.conveniencestore.model.commodity.search;

import com.example.penglibrary.bean.ListByKeyWordBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SearchAdditionContract {

    interface Model extends BaseModel {
        Observable<ListByKeyWordBean> listbykeyword(String word, Integer pagenum);
    }

    interface View extends BaseView {
        void setEmpty();
        void setListByKeyWordBean(int page,List<ListByKeyWordBean.ExtendBean.GoodsBeansBean> listBeans);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getNextPage(String word);
        public abstract void getFirstPage(String word);
    }
}
