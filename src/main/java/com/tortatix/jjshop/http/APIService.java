/*
 * Declares the shop backend's Retrofit endpoints. Each one returns a Call whose reply Gson turns
 * into the named bean, while BuildApi supplies the base URL and enqueues the calls. Every method
 * is a POST, yet all arguments are @Query values, so they travel in the URL query string and the
 * request body stays empty. Several paths already carry an action parameter, and Retrofit appends
 * the remaining arguments after it with '&', e.g. getSecondOrder(3, 7) requests
 * ...action=service_cateid&cateid=3&id=7.
 */
package com.tortatix.jjshop.http;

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
import com.tortatix.jjshop.model.WXpayBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative and resolve against the base URL given to the Retrofit builder. The two
 * order/create methods hit the same URL with the same three parameters and differ only in the bean
 * the reply is parsed into. Integer arguments are written in decimal form, and Retrofit leaves a
 * null argument out of the query instead of sending it empty.
 */
public interface APIService {
    //首页活动接口
    @POST("login/get_ad")
    Call<ADBean> getAD();

    //首页轮播
    @POST("index/ajax_public_select?action=carousel")
    Call<HomePageBannerBean> getBanner();

    //首页一级分类
    @POST("index/ajax_public_select?action=service_hot")
    Call<HomePageListBean>getFirstOrder();

    //首页二级分类
    @POST("index/ajax_public_select?action=service_cateid")
    Call<HomePageSecondListBean>getSecondOrder(@Query("cateid")int cateid,@Query("id")int id);

    //分类一级接口
    @POST("index/ajax_public_select?action=service_category_sub")
    Call<ProductNamBean>getClassfication(@Query("gid")int gid);

    //分类二级接口
    @POST("index/ajax_public_select?action=service_brand")
    Call<ClassProductBean>getClassproduct(@Query("gid")int gid,@Query("id")int id,@Query("type") String type);

    //个人中心
    @POST("user/integral")
    Call<IntegralBean> getUserintegral(@Query("token") String token);

    //反馈接口
    @POST("user/send_opinion")
    Call<FeedBackBean> feedBack(@Query("token") String token, @Query("content") String content);

    //分类列表
    @POST("index/ajax_public_select?action=service_category")
    Call<CategoryListBean> getCategory();

    //商品列表接口
    @POST("index/ajax_public_select?action=service_list")
    Call<ProductListBean> getProductList(@Query("catid") String catid, @Query("page") String page);

    //商品详情接口
    @POST("index/ajax_public_select?action=service_detail")
    Call<ProductBean> getProductDetail(@Query("id") String id);


    //第三方登陆
    @POST("login/other")
    Call<LoginBean> ThirdLogin(@Query("uid") String uid, @Query("name") String name, @Query("headimg") String headimg);

    //获取地址列表
    @POST("index/ajax_private_select?action=my_address")
    Call<AddressManageBean> getAddressList(@Query("token") String token);

    //删除地址
    @POST("index/ajax_private_select?action=del_address")
    Call<ResponseBean> deleteAddress(@Query("token") String token, @Query("id") String id);

    //添加地址
    @POST("index/ajax_private_select?action=add_address")
    Call<ResponseBean> addAddress(@Query("token") String token, @Query("name") String name, @Query("phone") String phone,
                                  @Query("pca") String pca, @Query("address") String address, @Query("choose") String choose);
    //编辑地址
    @POST("index/ajax_private_select?action=edit_address")
    Call<ResponseBean> editAddress(@Query("token") String token, @Query("id") String id, @Query("name") String name, @Query("phone") String phone,
                                   @Query("pca") String pca, @Query("address") String address, @Query("choose") String choose);

    //订单提交
    @POST("order/create")
    Call<WXpayBean> orderCommit(@Query("type") String type, @Query("token") String token, @Query("json") String json);
    //订单提交
    @POST("order/create")
    Call<AlipayBean> orderAlipayCommit(@Query("type") String type, @Query("token") String token, @Query("json") String json);

    //获取订单列表
    @POST("order/index")
    Call<OrderListBean> getOrderList(@Query("token") String token, @Query("type") String type, @Query("page") String page);

    //获取用户信息
    @POST("login/get_info")
    Call<AuthorInfoBean> getAuthorInfo(@Query("token") String token);
}
