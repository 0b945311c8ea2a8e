/*
 * Retrofit service interface in which each method maps to a POST endpoint and returns an RxJava
 * Observable. The avatar methods send multipart file parts and get back a parsed BaseResponse,
 * while the two message methods send uid and side as form fields and return the raw ResponseBody.
 */
package com.valvivo.library.net;

import com.valvivo.library.base.BaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface CommonApis {

    /** 用户头像上传 */
    @Multipart
    @POST("User/Avatar")
    Observable<BaseResponse<String>> Avatar(@Part MultipartBody.Part file);

    /**
     * Multi-file form of Avatar: all parts in the list go into one multipart request, and the
     * response holds a list of strings.
     */
    @Multipart
    @POST("User/Avatara")
    Observable<BaseResponse<List<String>>> Avatara(@Part List<MultipartBody.Part> file);

    /**消息中心红点*/
    @POST("Login/message_count")
    @FormUrlEncoded
    Observable<ResponseBody> message_count(@Field("uid") String uid, @Field("side") String side);

    /**
     * Posts to Login/message with the same uid and side fields as message_count.
     */
    @POST("Login/message")
    @FormUrlEncoded
    Observable<ResponseBody> message(@Field("uid") String uid, @Field("side") String side);

}
