/*
 * Declares the HTTP calls a store-owner client makes: login and registration, verification codes,
 * shop settings, goods and categories, vouchers, messages, contacts, orders, business payments and
 * feedback. Retrofit turns each method into a request on its relative path, and the RxJava adapter
 * returns an rx Observable that emits the parsed bean. Parameters travel three ways: @Query in the
 * URL, @Field in a form-encoded body, or @Part in a multipart body for the advertise picture
 * upload. Several methods share one path but send different fields, such as those on shop/0,
 * shop/update and clienOrder/shopOrderList.
 */
package com.example.penglibrary;

import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.bean.AddByShopBean;
import com.example.penglibrary.bean.CheckPhoneBean;
import com.example.penglibrary.bean.DelBean;
import com.example.penglibrary.bean.DelByVidBean;
import com.example.penglibrary.bean.DelBylidBean;
import com.example.penglibrary.bean.GetAllBean;
import com.example.penglibrary.bean.GetAllBySidBean;
import com.example.penglibrary.bean.GetAndroidVerionBean;
import com.example.penglibrary.bean.GetBannerPriceBean;
import com.example.penglibrary.bean.GetByCodeBean;
import com.example.penglibrary.bean.GetByShopAuthSidBean;
import com.example.penglibrary.bean.GetBySidBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.GetClientMonthDayPortBean;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.GetDateShopOrderListBean;
import com.example.penglibrary.bean.GetRealnameAuthPriceBean;
import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.penglibrary.bean.GetTopTipListBean;
import com.example.penglibrary.bean.GetVouCherAllBySidBean;
import com.example.penglibrary.bean.ListByKeyWordBean;
import com.example.penglibrary.bean.ListByParenTidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.bean.ListTypeSBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.OrderItemBean;
import com.example.penglibrary.bean.OrderListPortBean;
import com.example.penglibrary.bean.SendBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;
import com.example.penglibrary.bean.SetPwdBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.bean.ShopManagerGoodsBean;
import com.example.penglibrary.bean.ShopManasBean;
import com.example.penglibrary.bean.ShopPayBean;
import com.example.penglibrary.bean.ShopRefundRealnameBean;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.example.penglibrary.bean.UpdateBean;
import com.example.penglibrary.bean.UpdateManagerBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.example.penglibrary.bean.VouCherAddBean;
import com.example.penglibrary.bean.WelcomePageBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {
    /**
     * 登陆接口
     * @param phone
     * @param verifycode
     * @param pwd
     * @return
     */
    @POST("shop/login")
    @FormUrlEncoded
    Observable<Loginbean> login(@Field("phone")String phone, @Field("verifycode") String verifycode, @Field("password") String pwd);

    /**
     * 令牌登陆接口
     * @param token
     * @return
     */
    @POST("shop/loginbytoken")
    @FormUrlEncoded
    Observable<Loginbean> loginbytoken(@Field("token") String token);

    /**
     *注册接口
     * @param phone
     * @param verifycode
     * @return
     */
    @POST("shop/reg")
    @FormUrlEncoded
    Observable<Loginbean> reg(@Field("phone")String phone, @Field("verifycode") String verifycode);

    /**
     *获取验证码
     * @param status
     * @param phone
     * @return
     */
    @GET("shop/getcode")
    Observable<GetCodeBean> getYzmCode(@Query("status")String status, @Query("phone") String phone);

    /**
     *商家管理获获取欢迎页面
     * @param sid
     * @return
     */
    @GET("shop/0")
    Observable<ShopsBean>  manager(@Query("sid") Integer sid);

    /**
     * 门店管理页面
     * @param sid
     * @return
     */
    @GET("shop/0")
    Observable<ShopManasBean>  shop(@Query("sid") Integer sid);

    /**
     * Like the other shop/0 calls, this one sends its parameter, versionCode, as a query parameter.
     */
    @GET("shop/0")
    Observable<GetAndroidVerionBean>  shop(@Query("versionCode") String versionCode);
    /**
     * 营业状态修改
     * @param sid
     * @param sbusinesshours
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("shop/update")
    Observable<UpdateBean>  update(@Field("sid")Integer sid, @Field("sbusinesshours")String sbusinesshours, @Field("flag")String flag);

    /**
     * 配送费 运费修改
     * @param sid
     * @param sfreightprice
     * @param sdeliveryprice
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("shop/update")
    Observable<UpdateManagerBean>  update(@Field("sid")Integer sid,
                                   @Field("sfreightprice")String sfreightprice,
                                   @Field("sdeliveryprice") String  sdeliveryprice,
                                   @Field("flag")String flag);
    /**
     *扫描二维码查询条码商品
     * @param barcode
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getbycode")
    Observable<GetByCodeBean>  getbycode(@Field("barcode")String barcode, @Field("flag")String flag);
    /**
     *删除商品
     * @param sgid
     * @return
     */

     @DELETE("shopgoods/0")
    Observable<DelBean>  del(@Query("sgid")Integer sgid);
    /**
     *修改回显信息
     * @param sgid
     * @return
     */
    @GET("shopgoods/0")
    Observable<ShopManagerGoodsBean>  managerishop(@Query("sgid")Integer sgid);

    /**
     *上架 下架接口
     */
    @FormUrlEncoded
    @POST("shopgoods/save")
    Observable<ShopGoodSaveBean> shopgood(@Field("sid")Integer sid, @Field("sgid")Integer sgid, @Field("sgstatus")Integer sgstatus, @Field("flag") String flag);

    /**
     * 修改密码
     * @param sid
     * @param pwdold
     * @param pwd
     * @param pwd2
     * @return
     */
    @FormUrlEncoded
    @POST("shop/setpwd")
    Observable<SetPwdBean> setpwd(@Field("sid") Integer sid, @Field("pwdold") String pwdold, @Field("pwd") String pwd, @Field("pwd2") String pwd2);

    //查询该商家下集合
    @GET("message/getBySid")
    Observable<GetBySidBean> getBySid(@Query("sid") Integer sid);
    //消息中心 发送
    @POST("message/send")
    @FormUrlEncoded
    Observable<SendBean> send(@Field("sid") Integer sid,@Field("phonestr") String phonestr,@Field("context") String context);

    //订单轮播页面
    @GET("banner/listtypes")
    Observable<ListTypeSBean> listtypes(@Query("sid") Integer sid, @Query("pagenum") Integer pagenum);
    //添加代金卷
    @POST("voucher/add")
    @FormUrlEncoded
    Observable<VouCherAddBean> add(@Field("sid") Integer sid, @Field("vmoney") String vmoney, @Field("vcondition") String vcondition, @Field("vtotalnum") Integer vtotalnum, @Field("starttime") String starttime, @Field("overtime") String overtime);
    //查询所有的代金券
    @GET("voucher/getAllBySid")
    Observable<GetVouCherAllBySidBean> getbysid(@Query("sid") Integer sid, @Query("pagenum") Integer pagenum);
    //根据VID删除代金卷
    @POST("voucher/delByVid")
    @FormUrlEncoded
    Observable<DelByVidBean> delByVid(@Field("vid") String vid);


    //商铺聊天选择
    @POST("shop/getChatUser")
    @FormUrlEncoded
    Observable<GetChatUserBean> getChatUser(@Field("slongtitude")String slongtitude, @Field("slatitude")String slatitude, @Field("sex")String  sex);


    @POST("shop/updateShopChatId")
    @FormUrlEncoded
    Observable<UpDateShopChatIdBean> updateShopChatId(@Field("sid")String sid, @Field("chatid")String chatid);
    //商铺端_版本查询
    @POST("common/getAndroidVerion")
    @FormUrlEncoded
    Observable<GetAndroidVerionBean> getAndroidVerion(@Field("versionCode")String versionCode);

    //监测手机号码是否注册
    @GET("shop/checkphone")
    Observable<CheckPhoneBean> checkphone(@Query("phone") String phone);

    //获取顶部公告
    @GET("topTip/getTopTipList")
    Observable<GetTopTipListBean> getTopTipList();

    //获取所有门店类型
    @GET("authtype/getAll")
    Observable<GetAllBean> getAll();

    //获取欢迎页
    @GET("advertise/getAllByAdtype")
    Observable<WelcomePageBean> getAllByAdtypeget();

    //    上传新的欢迎页
    @POST("picUtils/uploadOrDelAdvertisePic")
    @Multipart()
    Observable<ResponseBody> uploadOrDelAdvertisePic(@Part MultipartBody.Part file);

    //查询某个门店下的所有联系人接口
    @GET("linkman/getAllBySid")
    Observable<GetAllBySidBean> getAllBySid(@Query("sid") Integer sid);

    //添加联系人接口
    @POST("linkman/add")
    @FormUrlEncoded
    Observable<AddBean> add(@Field("sid") Integer sid, @Field("name") String name, @Field("phone") String phone);

    //获取横幅价格
    @GET("authtype/getBannerPrice")
    Observable<GetBannerPriceBean> getBannerPrice();

    //获取实名认证价格
    @GET("authtype/getRealnameAuthPrice")
    Observable<GetRealnameAuthPriceBean> getRealnameAuthPrice();

//    根据联系人的id删除某联系人接口

    @POST("linkman/delBylid")
    @FormUrlEncoded
    Observable<DelBylidBean> delBylid(@Field("lid") String lid);

//    根据商家获取订单数量和金额
@FormUrlEncoded
@POST("order/getShopOrderTotalNumAndMoney")
Observable<GetShopOrderTotalNumAndMoneyBean> getShopOrderTotalNumAndMoney(@Field("sid") String sid, @Field("showType") String showType);

    //零售助手日订单列表
    @FormUrlEncoded
    @POST("clienOrder/shopOrderList")
    Observable<GetShopOrderListBean> shopOrderList(@Field("sid") String sid, @Field("ostatus") String ostatus, @Field("ostatusAll") String ostatusAll, @Field("pagenum") String pagenum, @Field("pagecount") String pagecount);

    //零售助手日期订单列表
    @FormUrlEncoded
    @POST("clienOrder/shopOrderList")
    Observable<GetDateShopOrderListBean> shopOrderListData(@Field("sid") String sid, @Field("ostatusAll") String ostatusAll,
                                                           @Field("startDate") String startDate,
                                                           @Field("endDate") String endDate,
                                                           @Field("pagenum") String pagenum, @Field("pagecount") String pagecount);


    //零售助手根据具体日期查询该企业端每天订单 用量接口
    @FormUrlEncoded
    @POST("clienOrder/getClientMonthDayPort")
    Observable<GetClientMonthDayPortBean> getClientMonthDayPort(@Field("sid") String sid);

    //零售助手业务办理
    @FormUrlEncoded
    @POST("businessOrder/shopPay")
    Observable<ShopPayBean> shopPay(@Field("suid") String statId, @Field("buytype") String buytype, @Field("paytype") String paytype,
                                    @Field("usetype") String usetype, @Field("money") String money,
                                    @Field("time") String time, @Field("timeunit") String timeunit);

    //零售助手退征信流程
    @FormUrlEncoded
    @POST("businessOrder/shopRefundRealname")
    Observable<ShopRefundRealnameBean> shopRefundRealname(@Field("suid") String statId);

    //零售助手业务续费
    @FormUrlEncoded
    @POST("businessOrder/shopPay")
    Observable<ShopPayBean> shopPays(@Field("suid") String statId, @Field("buytype") String buytype, @Field("paytype") String paytype,
                                     @Field("usetype") String usetype, @Field("money") String money, @Field("typestatus") String typestatus);


//    根据订单id获取订单支付详情
@FormUrlEncoded
@POST("clienOrder/orderItem")
Observable<OrderItemBean> orderItem(@Field("oid")String oid);

//    商家订单列表
@FormUrlEncoded
@POST("clienOrder/orderListPort ")
Observable<OrderListPortBean> orderListPort (@Field("sid")String sid);


    //修改订单状态
    @FormUrlEncoded
    @POST("clienOrder/updateStatus")
    Observable<UpdateStatusBean> updateStatus(@Field("oid")String oid,@Field("ostatus")String ostatus);


    /**
     * 门店基本信息
     * @param sid
     * @return
     */
    @GET("shopauth/getbysid")
    Observable<GetByShopAuthSidBean> getbysid(@Query("sid") Integer sid);

    /**
     * 根据子分类id查询商品分类
     * @param sonId
     * @return
     */
    @GET("goodstype/getbysonid")
    Observable<GetBySonidBean> getbysonid(@Query("son_id") Integer sonId);
    /**
     *分类查询
     * @param parentId
     * @return
     */
    @GET("goodstype/listbyparentid")
    Observable<ListByParenTidBean> listbyparentid(@Query("parent_id") Integer parentId);
    /**
     *查询门店商品的所有消息
     * @param sid
     * @param gtid
     * @param status
     * @param pagesize
     * @return
     */
    @GET("shopgoods/listbysidandgtid")
    Observable<GetBySonidBean> listbysidandgtid(@Query("sid") Integer sid,@Query("gtid") Integer gtid, @Query("status")Integer status,@Query("pagesize")Integer pagesize);


    /**
     * Sends the same parent_id query as listbyparentid and adds sid: parentId 3 and sid 12 give
     * goodstype/listbyparentidsid?parent_id=3&sid=12. Retrofit drops null query values, so a null
     * sid sends a request with only parent_id.
     */
    @GET("goodstype/listbyparentidsid")
    Observable<ListByParenTidSidBean> listbyparentidsid(@Query("parent_id")Integer parentId,@Query("sid")Integer sid);


    /**
     * Retrofit URL-encodes keyword, so spaces and non-ASCII text can be passed as typed. For
     * example, keyword "milk" with pagenum 1 and pagesize 20 gives
     * goods/listbykeyword?keyword=milk&pagenum=1&pagesize=20. The caller chooses both the page
     * number and the page size, and this method adds no default for either.
     */
    @GET("goods/listbykeyword")
    Observable<ListByKeyWordBean> listbykeyword(@Query("keyword")String keyword,@Query("pagenum")Integer pagenum,@Query("pagesize")Integer pagesize);


    /**
     * A second version below takes sid as a String, and both post the same two form fields to
     * feedback/addbyshop. Java picks the overload from the static type of the first argument, so a
     * bare null literal there matches both and does not compile. A typed null variable does
     * compile, and its field is then left out of the body.
     */
    @FormUrlEncoded
    @POST("feedback/addbyshop")
    Observable<AddByShopBean> addbyshop(@Field("sid") Integer sid, @Field("fcontent") String fcontent);


    /**
     * Lets callers that keep the shop id as text skip the conversion. For sid "12" or Integer 12
     * the body is the same: sid=12 and the encoded fcontent.
     */
    @FormUrlEncoded
    @POST("feedback/addbyshop")
    Observable<AddByShopBean> addbyshop(@Field("sid") String sid, @Field("fcontent") String fcontent);

    /**
     * All three values are plain Strings, so uids carries every recipient in a single form field.
     * This interface does no joining or splitting of ids, so the caller must build that string in
     * whatever form the endpoint accepts. Retrofit leaves out a null vid, uids or sid rather than
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("voucheruser/sendVoucherToUsers")
    Observable<SendVoucherToUsersBean> sendVoucherToUsers(@Field("vid") String vid, @Field("uids") String uids, @Field("sid") String sid);


}
