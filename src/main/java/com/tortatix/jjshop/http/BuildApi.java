/*
 * Wraps each APIService endpoint in a static method that enqueues the call asynchronously and
 * reports the outcome to a MyCallBack. Every report is tagged with the caller's what value, so one
 * callback can serve several requests. getAPIService builds a shared Retrofit instance with a Gson
 * converter and the application's OkHttp client on first use, and every helper goes through it.
 * The home-page, category, product, feedback, integral and Alipay helpers forward the raw body,
 * and getAddressList checks only for null. The login, address-change, order and profile helpers
 * check for a null body and then a status field before choosing onSuccess or onFail.
 */
package com.tortatix.jjshop.http;

import com.tortatix.jjshop.app.MyApplication;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.model.ADBean;
import com.tortatix.jjshop.model.AddressManageBean;
import com.tortatix.jjshop.model.AlipayBean;
import com.tortatix.jjshop.model.AuthorInfoBean;
import com.tortatix.jjshop.model.CategoryListBean;
import com.tortatix.jjshop.model.ClassProductBean;
import com.tortatix.jjshop.model.FeedBackBean;
import com.tortatix.jjshop.model.HomePageBannerBean;
import com.tortatix.jjshop.model.HomePageListBean;
import com.tortatix.jjshop.model.HomePageSecondListBean;
import com.tortatix.jjshop.model.IntegralBean;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.model.OrderListBean;
import com.tortatix.jjshop.model.ProductBean;
import com.tortatix.jjshop.model.ProductListBean;
import com.tortatix.jjshop.model.ProductNamBean;
import com.tortatix.jjshop.model.ResponseBean;
import com.tortatix.jjshop.model.StringBean;
import com.tortatix.jjshop.model.WXpayBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildApi {
    /**
     * Stays null until the first getAPIService call builds it; it is reused for every later
     * request.
     */
    private static Retrofit retrofit = null;
    /**
     * Sent to onFail only through onFailNet, when the request fails in transport or the reply
     * cannot be converted.
     */
    public static final String NET_FAIL = "请求出错";
    /**
     * The checked helpers use this for a missing body, while the unchecked helpers also use it for
     * transport failures, so there the two cases cannot be told apart.
     */
    public static final String GET_DATA_FAIL = "获取数据失败";

    public static APIService getAPIService() {
        // The jjshop.api.url property is read only inside this branch, so setting it after the
        // first request has no effect.
        if (retrofit == null) {
            // Retrofit rejects a base URL without a trailing slash, so a custom jjshop.api.url
            // must end with '/'. A path such as login/get_ad is then appended after the base's
            // last segment.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("jjshop.api.url", "https://www.shop.example/web/user/"))
                    .addConverterFactory(GsonConverterFactory.create())
                .client(MyApplication.defaultOkHttpClient())
                    .build();
        }
        // create returns a fresh proxy on each call, but all proxies share the one Retrofit
        // instance, its converter and its OkHttp client.
        return retrofit.create(APIService.class);
    }

    /**
     * The Throwable is dropped, so callers see only the fixed NET_FAIL text, whatever the cause.
     */
    private static void onFailNet(int what, MyCallBack myCallBack) {
        myCallBack.onFail(what, NET_FAIL);
    }

    /**
     * Reached when the server answered but body() is null, which Retrofit yields for a non-2xx
     * status.
     */
    private static void onFailData(int what, MyCallBack myCallBack) {
        myCallBack.onFail(what, GET_DATA_FAIL);
    }


    /**
     * Checks a StringBean reply: state 0 is treated as a server-side rejection and reported with
     * the server's own message, and any other state passes the whole bean to onSuccess.
     */
    private static void responseString(final int what, Call<StringBean> msgData, final MyCallBack myCallBack) {
        msgData.enqueue(new Callback<StringBean>() {
            @Override
            public void onResponse(Call<StringBean> call, Response<StringBean> response) {
                StringBean bean = response.body();
                if (bean != null) {
                    if (bean.getState() == 0) {
                        myCallBack.onFail(what, bean.getMsg());
                    } else {
                        myCallBack.onSuccess(what, bean);
                    }
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<StringBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }
    /**
     * 首页活动
     * @param what
     * @param callBack
     */
    public static void getAD(final int what, final MyCallBack callBack) {
        // The body is passed on unchecked, so onSuccess can receive null for an empty reply or any
        // non-2xx status; network errors report GET_DATA_FAIL rather than NET_FAIL. The home-page,
        // category and product helpers below follow the same pattern.
        Call<ADBean> call = getAPIService().getAD();
        call.enqueue(new Callback<ADBean>() {
            @Override
            public void onResponse(Call<ADBean> call, Response<ADBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<ADBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    /**
     * 首页轮播
     * @param what
     * @param callBack
     */
    public static void getHoamepageBanner(final int what,final MyCallBack callBack) {
        // Same unchecked pattern as getAD, so the banner bean handed to onSuccess may be null.
        Call<HomePageBannerBean> call = getAPIService().getBanner();
        call.enqueue(new Callback<HomePageBannerBean>() {
            @Override
            public void onResponse(Call<HomePageBannerBean> call, Response<HomePageBannerBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<HomePageBannerBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    public static void getFirstOrder(final int what,final MyCallBack callBack){
        // Takes no arguments; the action=service_hot query in the path selects what the server
        // returns.
        Call<HomePageListBean>call=getAPIService().getFirstOrder();
        call.enqueue(new Callback<HomePageListBean>() {
            @Override
            public void onResponse(Call<HomePageListBean> call, Response<HomePageListBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<HomePageListBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    public static void getSecondOrder(final int what,int cateid,int id,final MyCallBack callBack){
        // cateid and id are appended after the action parameter, e.g. cateid 3 and id 7 add
        // &cateid=3&id=7.
        Call<HomePageSecondListBean> call=getAPIService().getSecondOrder(cateid,id);
        call.enqueue(new Callback<HomePageSecondListBean>() {
            @Override
            public void onResponse(Call<HomePageSecondListBean> call, Response<HomePageSecondListBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<HomePageSecondListBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    /**
     * 分类二级界面接口
     * @param what
     * @param gid
     * @param callBack
     */
    public static void getClassfication(final int what,int gid,final MyCallBack callBack){
        // gid is the only argument and goes out as &gid=<value> after action=service_category_sub.
        Call<ProductNamBean> call =getAPIService().getClassfication(gid);
        call.enqueue(new Callback<ProductNamBean>() {
            @Override
            public void onResponse(Call<ProductNamBean> call, Response<ProductNamBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<ProductNamBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    /**
     * 分类多级界面接口
     * @param what
     * @param gid
     * @param id
     * @param type
     * @param callBack
     */
    public static void getClassproduct(final int what,int gid,int id,String type,final MyCallBack callBack){
        // A null type is left out of the query by Retrofit, so the server then receives only gid
        // and id.
        Call<ClassProductBean> call =getAPIService().getClassproduct(gid,id,type);
        call.enqueue(new Callback<ClassProductBean>() {
            @Override
            public void onResponse(Call<ClassProductBean> call, Response<ClassProductBean> response) {
                callBack.onSuccess(what,response.body());
            }

            @Override
            public void onFailure(Call<ClassProductBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    //个人中心信息查询
    public static void getUserintegral(final int what, String token, final MyCallBack callBack) {//我的积分
       // The callback below is declared with raw Call and Response types, so response.body() is
       // typed Object there; it is still passed straight through to onSuccess.
       Call<IntegralBean> call = getAPIService().getUserintegral(token);
        call.enqueue(new Callback<IntegralBean>() {

            @Override
            public void onResponse(Call call, Response response) {
                callBack.onSuccess(what, response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    //反馈接口
    public static void feedBack(final int what, String token, String content, final MyCallBack callBack) {
        // The feedback text travels in the query string, so a long message lengthens the URL
        // rather than filling a POST body.
        Call<FeedBackBean> call = getAPIService().feedBack(token, content);
        call.enqueue(new Callback<FeedBackBean>() {
            @Override
            public void onResponse(Call<FeedBackBean> call, Response<FeedBackBean> response) {
                callBack.onSuccess(what, response.body());
            }

            @Override
            public void onFailure(Call<FeedBackBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);

            }
        });

    }

    //分类列表
    public static void getCategory(final int what, final MyCallBack callBack) {
       // Forwards the category bean unchecked; a null body and a network error are told apart only
       // by which callback fires.
       Call<CategoryListBean> call = getAPIService().getCategory();
        call.enqueue(new Callback<CategoryListBean>() {
            @Override
            public void onResponse(Call<CategoryListBean> call, Response<CategoryListBean> response) {
                callBack.onSuccess(what, response.body());
            }

            @Override
            public void onFailure(Call<CategoryListBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);

            }
        });

    }

    //商品列表
    public static void getProductList(final int what, int cateid, int page, final MyCallBack callBack) {
        // The ints become strings by concatenation, e.g. cateid 12 and page 1 give
        // catid=12&page=1. The query key is catid, as declared in APIService.
        Call<ProductListBean> call = getAPIService().getProductList("" + cateid, "" + page);
        call.enqueue(new Callback<ProductListBean>() {
            @Override
            public void onResponse(Call<ProductListBean> call, Response<ProductListBean> response) {
                callBack.onSuccess(what, response.body());
            }

            @Override
            public void onFailure(Call<ProductListBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);

            }
        });
    }

    //商品详情
    public static void getProductDetail(final int what, int id, final MyCallBack callBack) {
       // The int id is sent as a decimal string, e.g. 42 becomes id=42.
       Call<ProductBean> call = getAPIService().getProductDetail("" + id);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                callBack.onSuccess(what, response.body());
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                callBack.onFail(what,GET_DATA_FAIL);
            }
        });
    }

    //第三方登陆
    public static void ThirdLogin(final int what, String uid, String name, String img, final MyCallBack myCallBack) {
        Call<LoginBean> msgData = getAPIService().ThirdLogin(uid, name, img);
        msgData.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean bean = response.body();
                if (bean != null) {
                    // Login tests getState rather than getCode, and only state 0 counts as a
                    // failure; any other value, including negative ones, is treated as success.
                    if (bean.getState() == 0) {
                        myCallBack.onFail(what, bean.getMsg());
                    } else {
                        // Only the data payload reaches onSuccess, not the wrapper bean, so
                        // callers receive whatever getData returns.
                        myCallBack.onSuccess(what, bean.getData());
                    }
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Transport errors use NET_FAIL here, unlike the unchecked helpers above, which
                // report GET_DATA_FAIL.
                onFailNet(what, myCallBack);
            }
        });

    }

    //获取地址列表
    public static void getAddressList(final int what, String token, final MyCallBack myCallBack) {
        Call<AddressManageBean> msgData = getAPIService().getAddressList(token);
        msgData.enqueue(new Callback<AddressManageBean>() {
            @Override
            public void onResponse(Call<AddressManageBean> call, Response<AddressManageBean> response) {
                AddressManageBean bean = response.body();
                if (bean != null) {
                        // No status field is examined, so any parsed body goes to onSuccess, even
                        // one the server marks as a failure.
                        myCallBack.onSuccess(what, bean);
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<AddressManageBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }

    //删除地址
    public static void deleteAddress(final int what, String token, int id, final MyCallBack myCallBack) {
        // The int id is sent as a string, e.g. 15 becomes id=15.
        Call<ResponseBean> msgData = getAPIService().deleteAddress(token, "" + id);
        msgData.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                ResponseBean bean = response.body();
                if (bean != null) {
                    // Success requires code exactly 1; 0 or any other value goes to onFail with
                    // the server's message.
                    if (bean.getCode() == 1) {
                        myCallBack.onSuccess(what, bean);
                    } else {
                        myCallBack.onFail(what, bean.getMsg());
                    }
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }

    //添加地址
    public static void addAddress(final int what, String token, String name, String phone,
                                  String pca, String address, String choose, final MyCallBack myCallBack) {
        // All six fields are forwarded as given, and any null among them is dropped from the query
        // by Retrofit.
        Call<ResponseBean> msgData = getAPIService().addAddress(token, name, phone, pca, address, choose);
        msgData.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                ResponseBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        myCallBack.onSuccess(what, bean);
                    } else {
                        myCallBack.onFail(what, bean.getMsg());
                    }
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }

    public static void editAddress(final int what, String token, int id, String name, String phone,
                                   String pca, String address, String choose, final MyCallBack myCallBack) {
        // Takes the same fields as addAddress plus the id of the address being edited, converted
        // to a string and sent right after the token.
        Call<ResponseBean> msgData = getAPIService().editAddress(token, "" + id, name, phone, pca, address, choose);
        msgData.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                ResponseBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        myCallBack.onSuccess(what, bean);
                    } else {
                        myCallBack.onFail(what, bean.getMsg());
                    }
                } else {
                    onFailData(what, myCallBack);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }

    public static void orderCommit(final int what, String type, String token, String json, final MyCallBack myCallBack) {
        // The reply is parsed as WXpayBean; orderAlipayCommit posts the same arguments to the same
        // endpoint but parses into AlipayBean, so the caller picks the parser by which helper it
        // calls.
        Call<WXpayBean> msgData = getAPIService().orderCommit(type, token, json);
        msgData.enqueue(new Callback<WXpayBean>() {
            @Override
            public void onResponse(Call<WXpayBean> call, Response<WXpayBean> response) {
                WXpayBean bean = response.body();
                if (bean != null) {
                    // Requires state exactly 1, which is stricter than ThirdLogin: a state of 2
                    // fails here but would count as success at login.
                    if (1==bean.getState()) {
                        myCallBack.onSuccess(what,bean);
                    } else {
                        myCallBack.onFail(what, bean.getMsg());
                    }
                } else {
                    onFailData(what, myCallBack);

                }
            }

            @Override
            public void onFailure(Call<WXpayBean> call, Throwable t) {
                onFailNet(what, myCallBack);
            }
        });
    }

    public static void orderAlipayCommit(final int what, String type, String token, String json, final MyCallBack myCallBack) {
        Call<AlipayBean> call = getAPIService().orderAlipayCommit(type, token, json);
        call.enqueue(new Callback<AlipayBean>() {
            @Override
            public void onResponse(Call<AlipayBean> call, Response<AlipayBean> response) {
                AlipayBean bean = response.body();
                // The body goes to onSuccess without a null or status check, so callers may
                // receive null.
                myCallBack.onSuccess(what,bean);
            }

            @Override
            public void onFailure(Call<AlipayBean> call, Throwable t) {

            }
        });
    }

    public static void getOrderList(final int what, String token, int type, int page, final MyCallBack myCallBack) {
        // type and page become decimal strings, e.g. type 2 and page 1 give type=2&page=1.
        Call<OrderListBean> msgData = getAPIService().getOrderList(token, "" + type, "" + page);
        msgData.enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                OrderListBean bean = response.body();
                if (bean!=null){
                    // Follows the code==1 rule of the address helpers rather than the state field
                    // used by orderCommit.
                    if (bean.getCode()==1){
                        myCallBack.onSuccess(what,bean);
                    }else{
                        myCallBack.onFail(what,bean.getMsg());
                    }
                }else{
                    onFailData(what,myCallBack);
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                onFailNet(what,myCallBack);
            }
        });
    }

    public static void getAuthorInfo(final int what, String token, final MyCallBack myCallBack) {
        // Only the token is sent; the reply identifies whose profile is returned.
        Call<AuthorInfoBean> msgData = getAPIService().getAuthorInfo(token);
        msgData.enqueue(new Callback<AuthorInfoBean>() {
            @Override
            public void onResponse(Call<AuthorInfoBean> call, Response<AuthorInfoBean> response) {
                AuthorInfoBean bean = response.body();
                if (bean!=null){
                    if (bean.getCode()==1){
                        // Passes the whole AuthorInfoBean to onSuccess on code 1, unlike
                        // ThirdLogin, which unwraps getData.
                        myCallBack.onSuccess(what,bean);
                    }else{
                        myCallBack.onFail(what,bean.getMsg());
                    }
                }else{
                    onFailData(what,myCallBack);
                }
            }

            @Override
            public void onFailure(Call<AuthorInfoBean> call, Throwable t) {
                onFailNet(what,myCallBack);
            }
        });
    }
}
