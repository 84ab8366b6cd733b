/*
 * Runs an order submission as a chain of callbacks. startCommitOrderService stores the payment
 * fields, then UploadOrderImg uploads the local images one at a time, calling itself again from
 * each success. CommitOrder posts the order once the uploaded count reaches the local count.
 * imglist is the shared progress record and is never cleared, so an instance serves one
 * submission: starting again on it would treat the earlier uploads as done. Order and user data
 * are read from MyApp when CommitOrder runs, not when the service starts.
 */
package com.renrolio.hipai.service;

import android.util.Log;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.ui.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提交订单：先逐张上传 MyApp.dispatchOrder 的图片（如有），再提交订单数据。结果在主线程交给
 * CommitOrderLisenter；上传被拒时交出那次的回复，请求失败时交出 null。
 */
public class CommitOrderService {

    /**
     * One callback covers every outcome: the server reply on success, the refusing upload reply,
     * or null after a request error.
     */
    public interface CommitOrderLisenter {
        void commitOrderSuccess(ResultMsg resultMsg);
    }

    private String bankno;
    private String bankinfo;
    private String bankuser;
    private int payType;
    private boolean byWallet;
    private CommitOrderLisenter lisenter;

    /**
     * 已上传图片的服务器路径
     */
    private List<String> imglist = new ArrayList<>();

    /**
     * The arguments are kept in fields because CommitOrder runs later, after the asynchronous
     * uploads finish.
     */
    public void startCommitOrderService(String bankno, String bankinfo, String bankuser, int payType,
                                        CommitOrderLisenter lisenter, boolean byWallet) {
        this.bankno = bankno;
        this.bankinfo = bankinfo;
        this.bankuser = bankuser;
        this.payType = payType;
        this.lisenter = lisenter;
        this.byWallet = byWallet;
        UploadOrderImg();
    }

    /**
     * 上传下一张图片，全部上传后提交订单
     */
    private void UploadOrderImg() {
        List<String> local = MyApp.dispatchOrder.getImglist();
        // imglist.size() doubles as the index of the next local image. With 3 local paths, uploads
        // go for indexes 0, 1 and 2; after the third success the size is 3, so CommitOrder runs. A
        // null local list counts as having no images.
        if (local == null || imglist.size() >= local.size()) {
            CommitOrder();
            return;
        }
        // The part is always labelled image/png and named after the current millisecond time,
        // whatever the source file's real type.
        RequestBody file = RequestBody.create(MediaType.parse("image/png"), new File(local.get(imglist.size())));
        MultipartBody.Part part = MultipartBody.Part.createFormData("photoURI", System.currentTimeMillis() + ".png", file);
        UrlManager.call(UrlManager.post().uploadPhoto("UploadOrderImg", part), resultMsg -> {
            // A nonzero errcode stops the chain: the listener gets that reply, and no further
            // uploads or order post happen.
            if (resultMsg.getErrcode() != 0) {
                lisenter.commitOrderSuccess(resultMsg);
                return;
            }
            // The server path from each reply is appended in upload order, so imglist lines up
            // with the local list index for index.
            imglist.add(resultMsg.getResult());
            UploadOrderImg();
        }, this::CallBackErr);
    }

    /**
     * 提交订单数据
     */
    private void CommitOrder() {
        DispatchOrder order = MyApp.dispatchOrder;
        Map<String, Object> map = new HashMap<>();
        map.put("id", MyApp.user.getId());
        map.put("code", order.getCode());
        map.put("name", order.getUsername());
        map.put("mobile", order.getPhone());
        map.put("cityid", order.getCityid());
        map.put("city", order.getCity());
        map.put("sheng", order.getSheng());
        map.put("shi", order.getShi());
        map.put("qu", order.getQu());
        map.put("address", order.getAddress());
        map.put("servicetime", order.getTime());
        map.put("otype", order.getOtype());
        map.put("serviceList1", services(order.getServiceList1()));
        map.put("serviceList2", services(order.getServiceList2()));
        // A null remark is sent as an empty string; the other fields are sent as they are, nulls
        // included.
        map.put("remark", order.getRemark() == null ? "" : order.getRemark());
        map.put("omoney", order.getAllmoney());
        // Only the server paths collected above are sent, never the local file paths.
        map.put("imglist", imglist);
        map.put("bankno", bankno);
        map.put("bankinfo", bankinfo);
        map.put("bankuser", bankuser);
        map.put("paytype", payType);
        map.put("bywallet", byWallet);
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("CommitOrder", UrlManager.token(ts), UrlManager.userId(), ts,
                UrlManager.JsonToRequestBody(map)), lisenter::commitOrderSuccess, this::CallBackErr);
    }

    private List<Map<String, Object>> services(List<?> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list == null)
            return out;
        for (Object o : list) {
            // Each element is cast to StoreServiceBean, so any other element type throws
            // ClassCastException; a null list yields an empty list.
            StoreServiceBean bean = (StoreServiceBean) o;
            Map<String, Object> item = new HashMap<>();
            item.put("id", bean.getId());
            item.put("type", bean.getType());
            item.put("info", bean.getInfo());
            item.put("num", bean.getNum());
            item.put("price", bean.getPrice());
            out.add(item);
        }
        return out;
    }

    private void CallBackErr(Throwable e) {
        Log.i("oy", "CommitOrderService Err:" + e.getMessage());
        // On failure the listener receives null, so it must handle a null ResultMsg as well as a
        // nonzero errcode.
        lisenter.commitOrderSuccess(null);
    }
}
