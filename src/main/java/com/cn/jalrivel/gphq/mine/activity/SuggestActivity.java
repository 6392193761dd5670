/*
 * Collects a feedback report, made of a type, a message and contact details, and sends it through
 * a presenter. onCreate loads the layout, creates the presenter with this activity as its
 * callback, preselects the first type and wires up the listeners. The three type views form a
 * single-choice group through their selected state. Submit checks both text fields, maps the
 * selected view to a type label and calls UpdateSuggest. The presenter answers through submitSus
 * or submitFail.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.mine.presenter.ISuggestPresenter;
import com.cn.jalrivel.gphq.mine.presenter.SuggestPresenterImpl;

public class SuggestActivity extends BaseActivity implements SuggestPresenterImpl.ISuggest{
    @Bind(R.id.type1)
    TextView type1;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.type3)
    TextView type3;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.contact)
    TextView contactText;
    @Bind(R.id.submit_btn)
    Button submit;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    /**
     * Created in init before setListener runs, so it is set before any submit click can happen.
     */
    ISuggestPresenter iSuggestPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        init();
        setListener();
    }

    private void init(){
        iSuggestPresenter = new SuggestPresenterImpl(this,this);
        // Starting with type1 selected means exactly one option is selected from the start, and
        // the click handlers below keep it that way.
        type1.setSelected(true);
    }

    private void setListener(){
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already selected option does nothing. Otherwise it selects this
                // option and clears the other two, so one option stays selected.
                if(type1.isSelected()!=true){
                    type1.setSelected(true);
                    type2.setSelected(false);
                    type3.setSelected(false);
                }
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type2.isSelected()!=true){
                    type1.setSelected(false);
                    type2.setSelected(true);
                    type3.setSelected(false);
                }
            }
        });
        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type3.isSelected()!=true){
                    type1.setSelected(false);
                    type2.setSelected(false);
                    type3.setSelected(true);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text made only of spaces counts as empty and blocks
                // the submit with a toast.
                String contentString = content.getText().toString().trim();
                String contact = contactText.getText().toString().trim();
                if(contentString.length()==0){
                    Toast.makeText(SuggestActivity.this,"请输入建议内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(contact.length()==0){
                    Toast.makeText(SuggestActivity.this,"请输入联系方式",Toast.LENGTH_SHORT).show();
                    return;
                }
                // type1 sends the program-bug label and type2 the feature-suggestion label. Any
                // other state sends the other-suggestion label.
                String type = "";
                if(type1.isSelected()){
                    type = "程序BUG";
                }else if(type2.isSelected()){
                    type = "功能建议";
                }else{
                    type = "其他建议";
                }
                iSuggestPresenter.UpdateSuggest(type,contentString,contact);
            }
        });
    }

    @Override
    public void submitSus() {
        // runOnUiThread makes the toast and finish work whichever thread the presenter reports on.
        // On success the user sees a toast and the screen closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SuggestActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void submitFail(String error) {
        // The error text is not shown. The user gets a generic retry toast, and the form stays
        // open with its input intact.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SuggestActivity.this,"提交失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
