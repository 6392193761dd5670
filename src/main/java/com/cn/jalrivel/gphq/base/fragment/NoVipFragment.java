/*
 * Fragment for applying for a service with a mobile number. It reads serviceId from its arguments,
 * checks the typed number and passes it to a MobileServicePresenterImpl, which answers through
 * registerServiceSus or registerServiceFail. newInstance is how serviceId is supplied; without
 * arguments it stays 0. On success a dialog appears and closes itself after one second; on failure
 * the presenter's message is shown as a toast. Both callbacks post their UI work with
 * runOnUiThread, so the presenter may call them off the main thread.
 */
package com.cn.jalrivel.gphq.base.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.presenter.IMobileServicePresenter;
import com.cn.jalrivel.gphq.base.presenter.MobileServicePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;

public class NoVipFragment extends BaseFragment implements MobileServicePresenterImpl.IMobileService {

    @Bind(R.id.edit_phone)
    EditText phoneText;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    IMobileServicePresenter iMobileServicePresenter;
    int serviceId = 0;

    public NoVipFragment() {
    }

    public static NoVipFragment newInstance(int serviceId) {
        NoVipFragment fragment = new NoVipFragment();
        Bundle args = new Bundle();
        args.putInt("serviceId", serviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_vip;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A fragment built without newInstance has no arguments; serviceId then keeps its default
        // 0.
        if(getArguments()!=null){
            serviceId = getArguments().getInt("serviceId");
        }
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment as its callback target for the two register
        // methods.
        iMobileServicePresenter = new MobileServicePresenterImpl(getActivity(),this);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumberStr = phoneText.getText().toString().trim();
                // Input is trimmed first, so whitespace alone counts as empty and gets the
                // empty-number toast before any format check.
                if (phoneNumberStr.length() == 0) {
                    Toast.makeText(getActivity(),"号码不能为空",Toast.LENGTH_SHORT).show();;
                    return;
                }
                if(!MainUtils.isPhoneNumberValid(phoneNumberStr)){
                    Toast.makeText(getActivity(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();;
                    return;
                }
                // Reached only when the trimmed number is non-empty and passes
                // MainUtils.isPhoneNumberValid.
                iMobileServicePresenter.registerServices(phoneNumberStr, serviceId);
            }
        });
    }

    @Override
    public void registerServiceSus() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("申请成功");
                dialog.show();
                // This Handler is created inside the UI-thread runnable, so the dismiss runs on
                // the main thread 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                },1000);
            }
        });
    }

    @Override
    public void registerServiceFail(final String msg) {
        // The activity is read once and null-checked, so a detached fragment skips the toast, and
        // the runnable uses that same reference.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
