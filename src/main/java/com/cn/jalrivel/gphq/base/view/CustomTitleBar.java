package com.cn.jalrivel.gphq.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;

/**
 * Title bar: a back button on the left, the title in the middle, an optional icon or text on the
 * right. XML attributes (R.styleable.CustomTitleBar): ctb_title, ctb_showLeft (default true),
 * ctb_rightIcon, ctb_rightText.
 */
public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {

    private TextView mLeft;
    private TextView mMiddle;
    private ImageView mRightImage;
    private TextView mRightText;
    private TitleClickListener mListener;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            // The bar is the app's colour unless its layout gives another background.
            setBackgroundResource(R.color.colorPrimary);
        }
        LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar, this, true);
        mLeft = findViewById(R.id.title_left);
        mMiddle = findViewById(R.id.title_middle);
        mRightImage = findViewById(R.id.title_right_image);
        mRightText = findViewById(R.id.title_right_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        mMiddle.setText(a.getString(R.styleable.CustomTitleBar_ctb_title));
        mLeft.setVisibility(a.getBoolean(R.styleable.CustomTitleBar_ctb_showLeft, true) ? VISIBLE : GONE);
        int rightIcon = a.getResourceId(R.styleable.CustomTitleBar_ctb_rightIcon, 0);
        if (rightIcon != 0) {
            mRightImage.setImageResource(rightIcon);
            mRightImage.setVisibility(VISIBLE);
        }
        String rightText = a.getString(R.styleable.CustomTitleBar_ctb_rightText);
        if (rightText != null) {
            mRightText.setText(rightText);
            mRightText.setVisibility(VISIBLE);
        }
        a.recycle();
        mLeft.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mRightText.setOnClickListener(this);
    }

    public void setMiddleTitle(String title) {
        mMiddle.setText(title);
    }

    public void setTitleClickListener(TitleClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeft) {
            mListener.onLeftClick();
        } else {
            mListener.onRightClick();
        }
    }

    public interface TitleClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
