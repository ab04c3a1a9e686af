/*
 * Dialog that asks for a six-character payment password and hands it to an ItemClickListener.
 * onCreate inflates the layout, binds the views, shows the title given to the constructor and,
 * after a 200 ms delay, forces focus onto the password grid. Either button reports to the listener
 * when one is set, and then dismisses the dialog.
 */
package com.prisalia.sobig.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.gridpasswordview.GridPasswordView;

public class PasswordDialog extends Dialog {

    @Bind(R.id.tv_input_title)
    TextView m_tvInputTitle;
    @Bind(R.id.et_input_password)
    GridPasswordView m_etInputPassword;
    @Bind(R.id.btn_input_cancel)
    Button m_btnInputCancel;
    @Bind(R.id.btn_input_ok)
    Button m_btnInputOk;

    /**
     * Created in onCreate and used only for the delayed focus request.
     */
    private Handler mHandler;
    private String mTitle;
    private ItemClickListener mListener;

    public void setItemListener(ItemClickListener listener){
        mListener = listener;
    }

    public PasswordDialog(Context context,String title) {
        super(context);
        mTitle = title;
    }

    public PasswordDialog(Context context,String title, int themeResId) {
        super(context, themeResId);
        mTitle = title;
    }

    protected PasswordDialog(Context context, String title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mTitle = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password_input);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede the setText below.
        ButterKnife.bind(this);

        mHandler = new Handler();
        m_tvInputTitle.setText(mTitle);

        // 延时200ms 弹出软键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(m_etInputPassword != null){
                    m_etInputPassword.forceInputViewGetFocus();
                }
            }
        }, 200);

    }


    @OnClick({R.id.btn_input_cancel,R.id.btn_input_ok})
    protected void onClick(View view){

        switch (view.getId()){
            case R.id.btn_input_cancel:{

                if(mListener != null){
                    mListener.onCancelClick();
                    // The grid is cleared only when a listener is set; dismiss runs in every case.
                    m_etInputPassword.clearPassword();
                }
                dismiss();

                break;
            }
            case R.id.btn_input_ok:{

                String password = m_etInputPassword.getPassWord();
                // Only a six-character entry reaches the listener; for example five digits shows a
                // format-error toast instead.
                if(!TextUtils.isEmpty(password) && password.length() == 6){
                    if(mListener != null){
                        mListener.onOKClick(password);
                        m_etInputPassword.clearPassword();
                    }
                }else{
                    ToastUtils.toast("支付密码格式不正确!");
                }
                // The dialog closes even after the format toast, so a wrong entry means opening it
                // again.
                dismiss();

                break;
            }
        }

    }

    /**
     * Callbacks for the two buttons; onOKClick receives the entered six-character password.
     */
    public interface ItemClickListener{

        void onOKClick(String password);

        void onCancelClick();
    }
}
