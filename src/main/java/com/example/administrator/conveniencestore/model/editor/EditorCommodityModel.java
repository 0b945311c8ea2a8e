/*
 * Builds UserApi calls through RxService: a product lookup by code and a category list by parent
 * id. Each call is passed through RxUtil's scheduler helper before the presenter subscribes.
 */
package com.example.administrator.conveniencestore.model.editor;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetByCodeBean;
import com.example.penglibrary.bean.ListByParenTidBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class EditorCommodityModel implements EditorCommodityContract.Model {
    @Override
    public Observable<GetByCodeBean> getbycode(String code) {
        // Every lookup sends the same fixed second argument, which callers cannot change.
        return RxService.createApi(UserApi.class).getbycode(code, "00").compose(RxUtil.<GetByCodeBean>rxSchedulerHelper());
    }

    @Override
    public Observable<ListByParenTidBean> listbyparentid(Integer parent_id) {
        return RxService.createApi(UserApi.class).listbyparentid(parent_id).compose(RxUtil.<ListByParenTidBean>rxSchedulerHelper());
    }
}
