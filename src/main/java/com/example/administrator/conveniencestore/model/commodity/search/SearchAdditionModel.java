/*
 * Fetches one page of keyword search results from UserApi's listbykeyword with a fixed third
 * argument of 16, composing RxUtil's scheduler helper onto the Observable.
 */
package com.example.administrator.conveniencestore.model.commodity.search;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ListByKeyWordBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class SearchAdditionModel implements SearchAdditionContract.Model {

    @Override
    public Observable<ListByKeyWordBean> listbykeyword(String word, Integer pagenum) {
        return RxService.createApi(UserApi.class)
                .listbykeyword(word, pagenum, 16)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
