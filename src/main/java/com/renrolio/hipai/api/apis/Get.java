/*
 * Declares the Retrofit interface for the account, category, date, notice and version calls. Each
 * method returns an RxJava Observable that sends its HTTP request when subscribed and emits the
 * reply converted to the declared entity type. Five methods share the path tools/submit_ajax.ashx
 * and differ only by the action value and the parameters they send. Paths are relative, so they
 * resolve against the base URL of whatever Retrofit instance builds this interface. No method here
 * depends on another's result; callers supply every token, code and timestamp.
 */
package com.renrolio.hipai.api.apis;

import com.renrolio.hipai.entity.CategoryBean;
import com.renrolio.hipai.entity.CategoryPrice;
import com.renrolio.hipai.entity.NoticeResult;
import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.SystemDate;
import com.renrolio.hipai.entity.UpdateVersion;
import com.renrolio.hipai.entity.UploadMemberResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface Get {

    @FormUrlEncoded
    @POST("tools/submit_ajax.ashx")
    Observable<Result> Register(@Query("action") String action,
                                @Query("address") String address,
                                @Query("cityid") int cityid,
                                @Query("date") String date,
                                @Query("manager") String manager,
                                @Query("remember") boolean remember,
                                @Query("txtMobile") String txtMobile,
                                @Field("txtPassword") String txtPassword,
                                @Query("txtUserName") String txtUserName,
                                @Query("membercard") String membercard,
                                @Query("fatherid") String fatherid,
                                @Query("businesslicense") String businesslicense,
                                @Query("commerc") int commerc,
                                @Query("group_id") int group_id,
                                @Query("name") String name,
                                @Query("phone1") String phone1,
                                @Query("phone2") String phone2,
                                @Query("productType") int productType,
                                @Query("shoper") String shoper,
                                @Query("smsCode") int smsCode,
                                @Query("txtCode") String txtCode,
                                @Query("website") String website);

    /**
     * Same split as Register: userName and txtCode travel in the URL and only the password goes in
     * the form body.
     */
    @FormUrlEncoded
    @POST("tools/submit_ajax.ashx")
    Observable<Result> uploadPwd(@Query("action") String action,
                                 @Query("userName") String userName,
                                 @Field("txtPassword") String txtPassword,
                                 @Query("txtCode") String txtCode);

    /**
     * Same form-and-query split as uploadPwd, with the user name sent under txtUserName instead of
     * userName.
     */
    @FormUrlEncoded
    @POST("tools/submit_ajax.ashx")
    Observable<Result> Login(@Query("action") String action,
                             @Query("txtUserName") String txtUserName,
                             @Field("txtPassword") String txtPassword,
                             @Query("txtCode") String txtCode);

    /**
     * Unlike Login, this is a plain GET with no body, so userName, appId and txtCode are all sent
     * as query parameters.
     */
    @GET("tools/submit_ajax.ashx")
    Observable<Result> ScanLogin(@Query("action") String action,
                                 @Query("userName") String userName,
                                 @Query("appId") String appId,
                                 @Query("txtCode") String txtCode);

    /**
     * The Java parameter cid is sent under the key categoryid, and the reply is converted into a
     * list of CategoryPrice.
     */
    @GET("Article_Category/Channel_ShangjiagoumaifuwuList")
    Observable<List<CategoryPrice>> getCategoryPrices(@Query("categoryid") int cid,
                                                      @Query("fuwu") String fuwu,
                                                      @Query("cityId") int cityId);

    @GET("Article_Category/CategroyID_GetCateGoryList2")
    Observable<List<CategoryBean>> getCategories(@Query("categoryid") int categoryId,
                                                 @Query("channelid") int channelId);

    @GET("AppApis/GetDate")
    Observable<SystemDate> getDates(
            @Query("token") String token
    );

    /**
     * Uses the same four query keys as the SellerApis methods in Post, but as a GET with no
     * request body.
     */
    @GET("AshxFiles/SellerApis.ashx")
    Observable<NoticeResult> getNotice(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp
    );

    /**
     * Shares the submit_ajax.ashx path with the login calls, but is a GET and converts its reply
     * into UploadMemberResult rather than Result.
     */
    @GET("tools/submit_ajax.ashx")
    Observable<UploadMemberResult> MemberVip(@Query("action") String action,
                             @Query("userName") String userName,
                             @Query("vipDate") String vipDate,
                             @Query("txtCode") String txtCode);

    /**
     * Only the token is sent; the reply is converted into UpdateVersion.
     */
    @GET("test/apk2")
    Observable<UpdateVersion> getVersion(@Query("token") String token);
}
