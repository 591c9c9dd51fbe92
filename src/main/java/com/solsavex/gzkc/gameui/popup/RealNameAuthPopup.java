/*
 * Collects a name and an id number, each trimmed of surrounding spaces, and on confirm hands them
 * with the popup to the OnSubmitListener without closing, so the listener decides when to dismiss.
 * Close only dismisses. setOnSubmitListener must be called before confirm is tapped, because the
 * click calls the listener without a null check. Empty fields are passed on as empty strings.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.solsavex.gzkc.R;

/**
 * 实名认证弹窗：提交姓名和身份证号，成功后由提交的回调关闭
 */
public class RealNameAuthPopup extends CenterPopupView {

    public interface OnSubmitListener {
        void onSubmit(RealNameAuthPopup popup, String name, String idNumber);
    }

    private OnSubmitListener listener;

    public RealNameAuthPopup(Context context) {
        super(context);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_real_name_auth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etName = findViewById(R.id.et_name);
        EditText etIdNumber = findViewById(R.id.et_id_number);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> listener.onSubmit(this,
                etName.getText().toString().trim(), etIdNumber.getText().toString().trim()));
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
