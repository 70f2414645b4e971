/*
 * Lets the user pick one of three invoice kinds, fill in the fields for that kind, and pass the
 * result on by broadcast. invoice_type is the only state. setType writes it and redraws the check
 * marks and edit panels. onViewClicked turns each row tap into a setType call, or into confirm.
 * confirm reads invoice_type to decide which trimmed fields must be non-blank before sending. All
 * three texts are always sent, so a receiver has to go by invoice_type to know which ones apply.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.utils.ToastUtils;

/**
 * 发票抬头: no invoice (type 0), a personal invoice with a name (type 1) or a company invoice with
 * the firm and its tax number (type 2). Confirming broadcasts "invoice_message" with invoice_type,
 * invoice_name, invoice_firm and invoice_duty, which FirmOrderActivity receives, and closes.
 */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.invoice_none_image)
    ImageView invoice_none_image;
    @BindView(R.id.invoice_personal_image)
    ImageView invoice_personal_image;
    @BindView(R.id.invoice_company_image)
    ImageView invoice_company_image;
    @BindView(R.id.personal_edit_layout)
    LinearLayout personal_edit_layout;
    @BindView(R.id.company_edit_layout)
    LinearLayout company_edit_layout;
    @BindView(R.id.invoice_name_edit)
    EditText invoice_name_edit;
    @BindView(R.id.invoice_firm_edit)
    EditText invoice_firm_edit;
    @BindView(R.id.invoice_duty_edit)
    EditText invoice_duty_edit;

    /**
     * Holds 0, 1 or 2. Only setType writes it, so it always matches the check mark on screen.
     */
    private int invoice_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        // Draws the starting "no invoice" state. It has to come after ButterKnife.bind, because
        // setType touches the bound views.
        setType(0);
    }

    /**
     * Redraws everything for any type, so exactly one image gets the checked drawable and at most
     * one panel is visible. For example, type 0 checks the first image and hides both panels.
     */
    private void setType(int type) {
        invoice_type = type;
        invoice_none_image.setImageResource(type == 0 ? R.drawable.checked : R.drawable.unchecked);
        invoice_personal_image.setImageResource(type == 1 ? R.drawable.checked : R.drawable.unchecked);
        invoice_company_image.setImageResource(type == 2 ? R.drawable.checked : R.drawable.unchecked);
        personal_edit_layout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        company_edit_layout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.invoice_back, R.id.invoice_none_layout, R.id.invoice_personal_layout,
            R.id.invoice_company_layout, R.id.invoice_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_back:
                finish();
                break;
            case R.id.invoice_none_layout:
                setType(0);
                break;
            case R.id.invoice_personal_layout:
                setType(1);
                break;
            case R.id.invoice_company_layout:
                setType(2);
                break;
            case R.id.invoice_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String name = invoice_name_edit.getText().toString().trim();
        String firm = invoice_firm_edit.getText().toString().trim();
        String duty = invoice_duty_edit.getText().toString().trim();
        // The checks run in this order, so a company invoice missing both fields reports the firm
        // first. Type 0 requires nothing, and text typed earlier under another type is still sent,
        // because hidden panels keep their text.
        if (invoice_type == 1 && TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请填写个人发票抬头");
            return;
        }
        if (invoice_type == 2 && TextUtils.isEmpty(firm)) {
            ToastUtils.showShort(this, "请填写公司名称");
            return;
        }
        if (invoice_type == 2 && TextUtils.isEmpty(duty)) {
            ToastUtils.showShort(this, "请填写纳税人识别号");
            return;
        }
        // The extras are the selected type plus the three trimmed strings, any of which may be
        // empty.
        Intent intent = new Intent();
        intent.setAction("invoice_message");
        intent.putExtra("invoice_type", invoice_type);
        intent.putExtra("invoice_name", name);
        intent.putExtra("invoice_firm", firm);
        intent.putExtra("invoice_duty", duty);
        sendBroadcast(intent);
        finish();
    }
}
