/*
 * Starts each app screen from a given Context with an explicit Intent, one static method per
 * target Activity. Most screens get no extras. The rest pass data in one of two shapes. The
 * product id is a direct extra. Everything else goes into a Bundle stored under the extra
 * "bundle", so the receiving Activity must call getBundleExtra("bundle") before reading the inner
 * key. Address and order beans travel as Serializable values inside that Bundle.
 */
package com.tortatix.jjshop.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortatix.jjshop.AboutUsActivity;
import com.tortatix.jjshop.AboutUsnetActivity;
import com.tortatix.jjshop.AddEditAddressActivity;
import com.tortatix.jjshop.AddressManageActivity;
import com.tortatix.jjshop.CustomerServiceActivity;
import com.tortatix.jjshop.FeedBackActivity;
import com.tortatix.jjshop.FirmOrderActivity;
import com.tortatix.jjshop.GoodsActivity;
import com.tortatix.jjshop.HomeActivity;
import com.tortatix.jjshop.HomePageDetailActivity;
import com.tortatix.jjshop.IntegralActivity;
import com.tortatix.jjshop.InvoiceActivity;
import com.tortatix.jjshop.OrderActivity;
import com.tortatix.jjshop.OrderDetailActivity;
import com.tortatix.jjshop.ProductDetailActivity;
import com.tortatix.jjshop.SettingActivity;
import com.tortatix.jjshop.ShareActivity;
import com.tortatix.jjshop.model.AddressManageBean;
import com.tortatix.jjshop.model.OrderListBean;

import java.util.ArrayList;

/**
 * 描述：各页面的跳转入口统一放置在这里。
 */
public class IntentUtils {

    //进入主页面activity
    public static void GotoHomeActivity(Context context) {
        Intent mintent = new Intent(context, HomeActivity.class);
        context.startActivity(mintent);
    }

    //进入商品详情
    public static void GotoProductDetailActivity(Context context, int data) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // Unlike the other methods that pass data, this puts the id straight on the Intent, so
        // ProductDetailActivity reads it with getIntExtra("id", ...) and not from a nested Bundle.
        intent.putExtra("id",data);
        context.startActivity(intent);
    }

    //进入地址管理activity
    public static void GotoAddressManageActivity(Context context) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        context.startActivity(intent);
    }

    //添加新地址
    public static void GotoAddEditAddressActivity(Context context) {
        // Opens AddEditAddressActivity with no "bundle" extra, while the overload below passes the
        // address to edit.
        Intent intent = new Intent(context, AddEditAddressActivity.class);
        context.startActivity(intent);
    }

    //编辑地址
    public static void GotoAddEditAddressActivity(Context context,AddressManageBean.AddressDetailBean data) {
        Intent intent = new Intent(context, AddEditAddressActivity.class);
        Bundle bundle=new Bundle();
        // putSerializable needs AddressDetailBean to be Serializable. The Activity gets the bean
        // back under "address" inside the "bundle" extra.
        bundle.putSerializable("address",data);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    //关于我们-公司简介
    public static void GotoAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    //订单详情
    public static void GotoOrderDetailActivity(Context context, OrderListBean.OrderDetailBean data) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle=new Bundle();
        // The order detail travels the same way as an address, under "order" in the nested Bundle.
        bundle.putSerializable("order",data);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }
    //分类专题详情
    public static void GotoHomePageDetailActivity(Context context,int cateid,int id) {
        Intent intent = new Intent(context, HomePageDetailActivity.class);
        Bundle bundle=new Bundle();
        // Both ints go into the nested Bundle under "cateid" and "id". Keys are case-sensitive and
        // must match what HomePageDetailActivity reads.
        bundle.putInt("cateid",cateid);
        bundle.putInt("id",id);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }
    //商品分类 主页进入
    public static void GotoGoodsActivity(Context context,int gid,int id) {
        Intent intent = new Intent(context, GoodsActivity.class);
        Bundle bundle = new Bundle();
        // Same layout as GotoHomePageDetailActivity, except that the first id is stored as "gid".
        bundle.putInt("gid",gid);
        bundle.putInt("id",id);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    //跳转积分页面
    public static void GotoIntegralActivity(Context context){
        // This and the following screen methods pass no data. Each target only has to be a
        // declared Activity for startActivity to succeed.
        Intent intent=new Intent(context,IntegralActivity.class);
        context.startActivity(intent);
    }

    //订单页面
    public static void GotoOrderActivity(Context context){
        Intent intent=new Intent(context,OrderActivity.class);
        context.startActivity(intent);
    }

    //客户服务页面
    public static void GotoCustomerServiceActivity(Context context){
        Intent intent=new Intent(context,CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    //意见反馈页面
    public static void GotoFeedBackActivit(Context context){
        Intent intent=new Intent(context,FeedBackActivity.class);
        context.startActivity(intent);
    }

    //推荐好友页面
    public static void GotoShareActivity(Context context){
        Intent intent=new Intent(context,ShareActivity.class);
        context.startActivity(intent);
    }

    //进入设置页面
    public static void GotoSettingActivity(Context context){
        Intent intent=new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }

    //关于网站页面
    public static void GotoAboutUsnetActivity(Context context){
        Intent intent=new Intent(context,AboutUsnetActivity.class);
        context.startActivity(intent);
    }

    //发票抬头页面
    public static void GotoInvoiceActivity(Context context){
        Intent intent=new Intent(context,InvoiceActivity.class);
        context.startActivity(intent);
    }

    //确认订单页
    public static void GotoFirmOrderActivity(Context context, ArrayList<Integer> arrylist,double order_Product_Total) {
        Intent intent = new Intent(context, FirmOrderActivity.class);
        Bundle bundle=new Bundle();
        // The list goes in under "position" and the total as a double under "Order_Product_Total".
        // For example, the list [0, 2] and 59.8 reach FirmOrderActivity as those two entries of
        // the nested Bundle.
        bundle.putIntegerArrayList("position",arrylist);
        bundle.putDouble("Order_Product_Total",order_Product_Total);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);

    }


}
