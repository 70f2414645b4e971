/*
 * Sends the text typed into the feedback box to the server along with the stored token, and
 * reports the result with toasts. A click on the submit button copies the box text into content
 * and only then calls feedBack, so content is set by that click alone. The request code Feed_back
 * goes to BuildApi and comes back in onSuccess. There a reply code of 1 clears the box, and any
 * other code shows the server's message.
 */
package com.tortatix.jjshop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.FeedBackBean;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.List;

/**意见反馈
 */


public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.feed_back)
    EditText feed_back;

    /**
     * token is read once in onCreate; content is refreshed on every submit click before feedBack
     * reads it.
     */
    private String token, content;

    //常量值
    private final static int Feed_back = 9;//意见反馈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        //获取存储的数据
        token = Constants.getToken(this);

    }

    private void feedBack() {
        // Blank text never reaches the server; an empty submit only shows a prompt toast.
        if(!content.equals("")) {
            BuildApi.feedBack(Feed_back, token, content, callBack);
        }else{
            ToastUtils.showShort(this,"请填写您对示例商城的建议！");
        }
    }

    @OnClick({R.id.fb_back, R.id.feedback_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_back:
                finish();
                break;
            case R.id.feedback_commit:
                content=feed_back.getText().toString();
                feedBack();
                break;
        }
    }

    //回调接口
    private MyCallBack callBack=new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
           // Only replies tagged with Feed_back are handled; any other code passes through the
           // switch with no effect.
           switch (code){
               case Feed_back:
                   FeedBackBean backBean= (FeedBackBean) result;
                   if(backBean.getCode()==1){
                       Toast.makeText(FeedBackActivity.this, "感谢您对示例商城提出的宝贵建议！", Toast.LENGTH_SHORT).show();
                       feed_back.setText("");
                   }else{
                       // A reply whose code is not 1 leaves the typed text in place so it can be
                       // sent again.
                       ToastUtils.showShort(FeedBackActivity.this, backBean.getMsg());
                   }
                   break;
           }

        }

        @Override
        public void onFail(int code, String result) {
            ToastUtils.showShort(FeedBackActivity.this, result);
        }

        @Override
        public void onSuccessList(int code, List result) {

        }
    };
}
