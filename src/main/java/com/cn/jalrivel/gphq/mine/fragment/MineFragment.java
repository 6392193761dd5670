/*
 * Drives the personal-centre tab: a header showing the account name and avatar, above a set of
 * rows that open further screens. onVisible refreshes the header from MyApplication's user each
 * time the fragment becomes visible and picks logged-in or guest content. initData wires the click
 * handlers once. Most rows check MainUtils.isLogin at tap time and then either open their screen
 * or show a dialog that offers the login screen. The dial row and the header button never show
 * that dialog.
 */
package com.cn.jalrivel.gphq.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.activity.MineInfoActivity;
import com.cn.jalrivel.gphq.mine.activity.MineNewsActivity;
import com.cn.jalrivel.gphq.mine.activity.OnlineSignActivity;
import com.cn.jalrivel.gphq.mine.activity.SettingActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;
import com.cn.jalrivel.gphq.zhibo.activity.FocusZhiboActitivy;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.btn_func)
    TextView btnFunc;
    @Bind(R.id.mine_header)
    RelativeLayout mineHeaderRL;
    @Bind(R.id.mine_header_image)
    CircleImageView imageHeader;
    @Bind(R.id.part_1)
    RelativeLayout onLineSignRL;
    @Bind(R.id.part_2)
    RelativeLayout myServicesRL;
    @Bind(R.id.part_3)
    RelativeLayout onLineKefuRL;
    @Bind(R.id.part_4)
    RelativeLayout liveOnRL;
    @Bind(R.id.part_6)
    RelativeLayout myNewsRL;
    @Bind(R.id.part_7)
    RelativeLayout callRL;


    @Override
    protected void onVisible() {
        super.onVisible();
        // The check runs on every visibility change rather than once, so returning from the login,
        // info or settings screens shows the current account. getUserDto is only read inside this
        // branch.
        if (MainUtils.isLogin()) {
            btnFunc.setText("账号:" + MyApplication.getInstance().getUserDto().getUserName());
            // The avatar URL is the picture endpoint with the user's attached picture id appended.
            // Glide loads it asynchronously into the circular header view.
            Glide.with(this).load("http://203.0.113.18:8080/danceWithCow/file/getPic?picId=" + MyApplication.getInstance().getUserDto().getAttachedPic()).into(imageHeader);
        } else {
            btnFunc.setText("点击登陆");
            // Loading the bundled drawable through Glide as well replaces any earlier remote
            // request on the same view. After logging out, the guest image therefore wins over a
            // previous avatar load.
            Glide.with(this).load(R.drawable.mine_header).into(imageHeader);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The listeners read the bound fields here, so those fields must already be non-null when
        // initData runs, or setup throws NullPointerException.
        setLisenter();
    }

    /**
     * Each handler reads MainUtils.isLogin when it is clicked, not when it is registered. A login
     * or logout after setup is therefore respected without re-registering anything.
     */
    private void setLisenter() {
        myNewsRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //我的消息
                    startActivity(new Intent(getActivity(), MineNewsActivity.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // Only the right action of the title bar is handled. It opens SettingActivity for a
        // logged-in user and otherwise shows the login prompt.
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                //点击进行设置
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }

            }
        });
        // The sign-in row opens OnlineSignActivity only for a logged-in user; guests get the login
        // prompt.
        onLineSignRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //在线签到
                    startActivity(new Intent(getActivity(), OnlineSignActivity.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }

            }
        });
        // The followed-live row opens FocusZhiboActitivy only for a logged-in user; guests get the
        // login prompt.
        liveOnRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //关注直播
                    startActivity(new Intent(getActivity(), FocusZhiboActitivy.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // The call row is available without logging in.
        callRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:000-000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own, apart from this
                // app's back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The header button serves as the login entry. A logged-in user goes to MineInfoActivity
        // to edit their details, and a guest goes straight to LoginByPassActivity without the
        // prompt dialog. This matches the guest label that onVisible sets on the button.
        btnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进行登陆
                if (MainUtils.isLogin()) {
                    //信息修改
                    startActivity(new Intent(getActivity(), MineInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                }
            }
        });
        // The services row opens VipRvActivity only for a logged-in user, since registering a
        // service needs the user's mobile number.
        myServicesRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //vip
                    startActivity(new Intent(getActivity(), VipRvActivity.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // The customer-service row opens ChatActivity only for a logged-in user; guests get the
        // same login prompt.
        onLineKefuRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登陆
                if (MainUtils.isLogin()) {
                    //在线客服
                    startActivity(new Intent(getActivity(), ChatActivity.class));
                } else {
                    //提示登陆
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alertDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }

            }
        });
    }
}
