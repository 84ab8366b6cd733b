/*
 * Declares the Retrofit interface for the seller calls, every one a POST to
 * AshxFiles/SellerApis.ashx. Ten methods take the same four query values (api, token, user_id,
 * timestamp) plus a caller-built RequestBody, and differ only in the entity type the reply is
 * converted into. The api value and the body contents are all that distinguish those requests on
 * the wire, so callers must pair each api value with the method whose return type matches that
 * reply. Each Observable sends its request only when subscribed. The last method uploads a file as
 * multipart and sends no token or user id.
 */
package com.renrolio.hipai.api.apis;

import com.renrolio.hipai.entity.BalanceResult;
import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.CompensateOrderResult;
import com.renrolio.hipai.entity.OrderResult;
import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.SubsidyMoneyResult;
import com.renrolio.hipai.entity.TypeSection;
import com.renrolio.hipai.entity.UserResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface Post {

    /**
     * The RequestBody is sent exactly as the caller built it, including its content type, so the
     * caller decides the body format; this pattern repeats in the methods below.
     */
    @POST("AshxFiles/SellerApis.ashx")
    Observable<UserResult> UserResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<RecordPriceResult> RecordPriceResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<RechargeResult> RechargeResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<CompensateOrderResult> CompensateOrderResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<SubsidyMoneyResult> SubsidyMoneyResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<BalanceResult> BalanceResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<OrderResult> OrderResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @POST("AshxFiles/SellerApis.ashx")
    Observable<CityResult> CityResult(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    /**
     * Same request shape as the methods above; only TypeSection is used to read the reply.
     */
    @POST("AshxFiles/SellerApis.ashx")
    Observable<TypeSection> TypeSection(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    /**
     * Returns the generic ResultMsg, so any api call whose reply is only a status message can go
     * through this method.
     */
    @POST("AshxFiles/SellerApis.ashx")
    Observable<ResultMsg> ResultMsg(
            @Query("api") String api,
            @Query("token") String token,
            @Query("user_id") String user_id,
            @Query("timestamp") String timestamp,
            @Body RequestBody requestBody
    );

    @Multipart
    @POST("AshxFiles/SellerApis.ashx")
    Observable<ResultMsg> uploadPhoto(
            @Query("api") String api,
            @Part MultipartBody.Part file);
}
