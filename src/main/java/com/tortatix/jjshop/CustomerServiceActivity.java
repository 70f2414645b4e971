/*
 * Customer service screen with three phone rows (pre-sale, after-sale and technical support) and a
 * back button. Tapping a row opens the phone dialer with the number that row's TextView currently
 * shows. Changing the displayed text therefore changes the number dialled. The user still has to
 * place the call.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.pre_sale_tel)
    TextView pre_sale_tel;
    @BindView(R.id.after_sale_tel)
    TextView after_sale_tel;
    @BindView(R.id.tc_support_tel)
    TextView tc_support_tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerservice);
        // 注意要加上这个，用于绑定
        ButterKnife.bind(this);
    }

    @OnClick({R.id.pre_sale_layout, R.id.after_sale_layout, R.id.c_back, R.id.tc_support_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_sale_layout:
                // ACTION_DIAL only fills in the dialer rather than calling, so no calling
                // permission is needed.
                Intent preSaleIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pre_sale_tel()));
                preSaleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(preSaleIntent);
                break;
            case R.id.after_sale_layout:
                Intent afterSaleIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + after_sale_tel()));
                afterSaleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(afterSaleIntent);
                break;
            case R.id.tc_support_layout:
                Intent supportIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tc_support_tel()));
                supportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(supportIntent);
                break;
            case R.id.c_back:
                finish();
                break;
        }
    }

    /**
     * Each helper reads the row's text at tap time; empty text yields a bare "tel:" URI.
     */
    private String pre_sale_tel() {
        return pre_sale_tel.getText().toString();
    }

    private String after_sale_tel() {
        return after_sale_tel.getText().toString();
    }

    private String tc_support_tel() {
        return tc_support_tel.getText().toString();
    }
}
