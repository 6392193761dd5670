/*
 * Runs the member's chat screen. onCreate loads the newest page with cursor -1, pull-down pages
 * back from oldId, and while the screen is resumed a 3-second poll and the push broadcast both
 * fetch messages after newId. Text and picture sends first add a right-hand row in the sending
 * state; a picture row also goes through copyToCache and the upload presenter before sendChat. The
 * presenter callbacks switch to the UI thread and share messageInfos, oldId, newId, loaded and the
 * advisor fields with the adapter. fillFrom keeps newId at the largest id seen and adopts the
 * advisor named by each message.
 */
package com.cn.jalrivel.gphq.chat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.mina.MinaService;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.base.pojo.PicUploadResult;
import com.cn.jalrivel.gphq.base.presenter.PicUploadPresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.chat.adapter.ChatAdapter;
import com.cn.jalrivel.gphq.chat.enity.MessageGetResult;
import com.cn.jalrivel.gphq.chat.enity.MessageInfo;
import com.cn.jalrivel.gphq.chat.enity.MessageSendDto;
import com.cn.jalrivel.gphq.chat.presenter.GetDataPresenterImpl;
import com.cn.jalrivel.gphq.chat.util.Constants;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat of the logged-in member with an advisor. It shows the latest page of the history, loads
 * older pages on pull-down, polls for new messages, and sends texts and pictures picked from the
 * gallery. Received messages are on the left, the member's own on the right with their send state.
 * Callers open it only for a logged-in member.
 */
public class ChatActivity extends BaseActivity implements GetDataPresenterImpl.IGetData, PicUploadPresenterImpl.IPicUpload {

    /**
     * Messages per getOldData page, used for both the first load and each pull-down.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_PICTURE = 1;
    // Module the chat pictures are stored under on the server
    private static final int FILE_MODULE = 1;
    /**
     * Milliseconds between polls for new messages while the screen is resumed.
     */
    private static final long POLL_TIME = 3000;

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.chat_refresh)
    SwipeRefreshLayout chatRefresh;
    @Bind(R.id.chat_list)
    RecyclerView chatList;
    @Bind(R.id.chat_edit)
    EditText chatEdit;
    @Bind(R.id.chat_send)
    Button chatSend;
    @Bind(R.id.chat_pic)
    ImageView chatPic;

    private ChatAdapter chatAdapter;
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private GetDataPresenterImpl getDataPresenter;
    private PicUploadPresenterImpl picUploadPresenter;

    private Long memberId;
    private String memberName;
    // The advisor: the last one who pushed a message, then whoever answers in the conversation
    private Long backId;
    private String backName;
    // Oldest and newest message ids shown; -1 while there is none
    private long oldId = -1;
    private long newId = -1;
    /**
     * Becomes true after the first getOldData answer, empty or not; until then polls are skipped
     * and an empty answer shows no toast, and afterwards getOldDataSuccess stops jumping to the
     * bottom.
     */
    private boolean loaded = false;

    private Handler handler = new Handler();
    private MsgReceiver msgReceiver = new MsgReceiver();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        memberId = MyApplication.getInstance().getUserDto().getOriginalId();
        memberName = MyApplication.getInstance().getUserDto().getUserName();
        // The last entry of webIdList is taken as the advisor; with an empty list backId stays
        // null until a loaded message names one.
        if (!MyApplication.webIdList.isEmpty()) {
            backId = Long.valueOf(MyApplication.webIdList.get(MyApplication.webIdList.size() - 1));
        }
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        chatAdapter = new ChatAdapter(this, messageInfos);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        getDataPresenter = new GetDataPresenterImpl(this);
        picUploadPresenter = new PicUploadPresenterImpl(this, this);
        // Pulling down loads the page before the oldest message shown
        chatRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // oldId is the id of the first row shown, so the server returns the page before
                // it; while nothing is loaded it is still -1, the same cursor the first load uses.
                getDataPresenter.getOldData(memberId, backId, memberName, backName, oldId, PAGE_SIZE);
            }
        });
        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        chatPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICTURE);
            }
        });
        // The spinner keeps running until getOldDataSuccess turns it off.
        chatRefresh.setRefreshing(true);
        // A -1 cursor requests the first page; its answer sets loaded and so unlocks polling.
        getDataPresenter.getOldData(memberId, backId, memberName, backName, -1L, PAGE_SIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening the chat reads the unread messages
        MyApplication.getInstance().newMsgCount = 0;
        // Registered here and unregistered in onPause, so the two calls must stay paired:
        // unregistering a receiver that is not registered throws.
        registerReceiver(msgReceiver, new IntentFilter(MinaService.MSG_ACTION));
        // The first poll comes POLL_TIME after resume; from then on pollRunnable reposts itself.
        handler.postDelayed(pollRunnable, POLL_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(msgReceiver);
        // Removing the pending runnable ends the self-reposting loop while the screen is hidden.
        handler.removeCallbacks(pollRunnable);
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            pollNewData();
            // Reposting from inside run keeps the poll going every POLL_TIME until onPause removes
            // it.
            handler.postDelayed(this, POLL_TIME);
        }
    };

    private void pollNewData() {
        // Until the first page has come, newId does not yet mark what is shown
        if (loaded) {
            // newId is the largest id seen, so only later messages are asked for;
            // getNewDataSuccess still skips any id already shown.
            getDataPresenter.getNewData(memberId, backId, memberName, backName, newId);
        }
    }

    private void sendText() {
        // Trimming means text made only of whitespace is rejected as empty.
        String content = chatEdit.getText().toString().trim();
        if (MainUtils.isEmpty(content)) {
            showToast("发送内容不能为空");
            return;
        }
        // The box is cleared and the row shown before the network call, so the row starts in the
        // sending state and sendChatSuccess later updates this same object.
        chatEdit.setText("");
        MessageInfo messageInfo = newSentInfo();
        messageInfo.setContent(content);
        addAndShow(messageInfo);
        getDataPresenter.sendChat(messageInfo, newSendDto(content, MessageGetResult.MSG_TEXT, null));
    }

    private MessageInfo newSentInfo() {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
        messageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
        // Local clock time in the same MM-dd HH:mm form as server times; on success fillFrom
        // overwrites it with the saved createTime.
        messageInfo.setTime(MainUtils.changeLongToDate(System.currentTimeMillis(), "MM-dd HH:mm"));
        return messageInfo;
    }

    private MessageSendDto newSendDto(String content, int msgType, Long picId) {
        MessageSendDto messageSendDto = new MessageSendDto();
        messageSendDto.setMemberId(memberId);
        messageSendDto.setMemberName(memberName);
        // backId and backName are the current advisor and may still be null if no message or push
        // has named one yet.
        messageSendDto.setBackId(backId);
        messageSendDto.setBackName(backName);
        messageSendDto.setContent(content);
        messageSendDto.setMsgType(msgType);
        messageSendDto.setPicId(picId);
        return messageSendDto;
    }

    private void addAndShow(MessageInfo messageInfo) {
        messageInfos.add(messageInfo);
        // Rows are appended at the end, notified and scrolled to, so the newest message comes into
        // view.
        chatAdapter.notifyItemInserted(messageInfos.size() - 1);
        chatList.scrollToPosition(messageInfos.size() - 1);
    }

    private MessageInfo toInfo(MessageGetResult result) {
        MessageInfo messageInfo = new MessageInfo();
        // A null senderType counts as the member's own message and goes to the right.
        boolean fromBack = result.getSenderType() != null && result.getSenderType() == MessageGetResult.SENDER_BACK;
        messageInfo.setType(fromBack ? Constants.CHAT_ITEM_TYPE_LEFT : Constants.CHAT_ITEM_TYPE_RIGHT);
        // Listed messages are already stored on the server, so they show as delivered.
        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
        fillFrom(messageInfo, result);
        return messageInfo;
    }

    private void fillFrom(MessageInfo messageInfo, MessageGetResult result) {
        messageInfo.setMsgId(result.getId());
        messageInfo.setContent(result.getContent());
        if (result.getPicId() != null) {
            // The picture address is GlobStr.getImageUrl with the picId appended.
            messageInfo.setImageUrl(GlobStr.getImageUrl + result.getPicId());
        }
        if (result.getCreateTime() != null) {
            messageInfo.setTime(MainUtils.changeLongToDate(result.getCreateTime(), "MM-dd HH:mm"));
        }
        // The advisor of the conversation is whoever answers in it
        if (result.getBackId() != null) {
            backId = result.getBackId();
            backName = result.getBackName();
        }
        if (result.getId() != null) {
            // Math.max keeps newId at the highest id whatever order rows arrive in: loading an
            // older page with ids 31 to 40 after 41 to 50 leaves newId at 50.
            newId = Math.max(newId, result.getId());
        }
    }

    private int indexOf(Long msgId) {
        for (int i = 0; i < messageInfos.size(); i++) {
            // A null msgId never matches, so rows still being sent, which have no id yet, are
            // never found here.
            if (msgId != null && msgId.equals(messageInfos.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void getNewDataSuccess(final List<MessageGetResult> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // chatList is cleared by the view binder's unbind, so an answer arriving after
                // that is dropped.
                if (chatList == null) {
                    return;
                }
                for (MessageGetResult result : list) {
                    // A message already shown (e.g. one just sent) is not added twice
                    if (indexOf(result.getId()) < 0) {
                        addAndShow(toInfo(result));
                    }
                }
            }
        });
    }

    @Override
    public void getOldDataSuccess(final List<MessageGetResult> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatList == null) {
                    return;
                }
                chatRefresh.setRefreshing(false);
                // An empty first page only marks loading as done; an empty later page means the
                // history is exhausted.
                if (list == null || list.isEmpty()) {
                    if (loaded) {
                        showToast("没有更多消息了");
                    }
                    loaded = true;
                    return;
                }
                List<MessageInfo> older = new ArrayList<>();
                for (MessageGetResult result : list) {
                    older.add(toInfo(result));
                }
                // The list is oldest first, so its first id becomes the cursor for the next
                // pull-down; ids 31 to 40 set oldId to 31.
                oldId = list.get(0).getId();
                // Inserting at index 0 with a range notify keeps the rows already shown as they
                // are.
                messageInfos.addAll(0, older);
                chatAdapter.notifyItemRangeInserted(0, older.size());
                // Only the first page jumps to the bottom; later pages are inserted above what the
                // member is reading.
                if (!loaded) {
                    chatList.scrollToPosition(messageInfos.size() - 1);
                }
                loaded = true;
            }
        });
    }

    @Override
    public void sendChatSuccess(final MessageInfo messageInfo, final MessageGetResult messageGetResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatList == null) {
                    return;
                }
                if (messageGetResult == null) {
                    // A null result means the send failed; the row keeps its local time and shows
                    // the failed label.
                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                } else {
                    // A poll may have listed the saved message before this answer came
                    int polled = indexOf(messageGetResult.getId());
                    if (polled >= 0) {
                        // The polled copy is dropped and the local row kept, so the message
                        // appears once, where it was sent.
                        messageInfos.remove(polled);
                        chatAdapter.notifyItemRemoved(polled);
                    }
                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    // fillFrom gives the row its server id, time and picture address, so later
                    // polls find it through indexOf.
                    fillFrom(messageInfo, messageGetResult);
                }
                // The index is looked up after any removal, since removing a row above this one
                // shifts its position.
                chatAdapter.notifyItemChanged(messageInfos.indexOf(messageInfo));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and answers without a Uri are ignored.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                showToast("图片读取失败");
                return;
            }
            MessageInfo messageInfo = newSentInfo();
            messageInfo.setFilepath(file.getAbsolutePath());
            addAndShow(messageInfo);
            // The upload answers through uploadSus or uploadFail; the file path is what ties a
            // success back to this row.
            picUploadPresenter.upLoadPic(FILE_MODULE, file.getAbsolutePath(), TImage.FromType.OTHER);
        }
    }

    /**
     * The gallery hands over a content Uri; the upload needs a file, so the picture is copied into
     * the cache folder under its own name.
     */
    private File copyToCache(Uri uri) {
        // The Uri's last segment is used as the file name when it contains a dot; otherwise a name
        // of the form chat_<millis>.jpg is made.
        String name = uri.getLastPathSegment();
        if (name == null || !name.contains(".")) {
            name = "chat_" + System.currentTimeMillis() + ".jpg";
        }
        // Only the part after the last '/' is kept, so a segment like a/b.jpg becomes b.jpg
        // directly in the cache folder.
        File file = new File(getCacheDir(), name.substring(name.lastIndexOf('/') + 1));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write failure returns null, and the caller shows a toast without adding
            // a row.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private MessageInfo findUploading(String path) {
        for (MessageInfo messageInfo : messageInfos) {
            // Only a row still in the sending state matches, so a picture already sent from the
            // same path is not sent again.
            if (path.equals(messageInfo.getFilepath()) && messageInfo.getSendState() == Constants.CHAT_ITEM_SENDING) {
                return messageInfo;
            }
        }
        return null;
    }

    @Override
    public void uploadSus(final PicUploadResult picUploadResult, final String originalFile, TImage.FromType type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no uploading row has this path, the upload result is dropped.
                MessageInfo messageInfo = findUploading(originalFile);
                if (chatList == null || messageInfo == null) {
                    return;
                }
                // The picture goes out as a MSG_PIC message with placeholder text and the uploaded
                // picture's id; sendChatSuccess then finishes the row just as it does for text.
                getDataPresenter.sendChat(messageInfo, newSendDto("[图片]", MessageGetResult.MSG_PIC, picUploadResult.getId()));
            }
        });
    }

    @Override
    public void uploadFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatList == null) {
                    return;
                }
                showToast(error);
                // The failure carries no path, so every picture row still uploading is marked
                // failed.
                for (MessageInfo messageInfo : messageInfos) {
                    if (messageInfo.getFilepath() != null && messageInfo.getSendState() == Constants.CHAT_ITEM_SENDING) {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        chatAdapter.notifyItemChanged(messageInfos.indexOf(messageInfo));
                    }
                }
            }
        });
    }

    /** A pushed message while the chat is open is fetched at once and counts as read. */
    class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyApplication.getInstance().newMsgCount = 0;
            // Fetches at once instead of waiting for the next poll; before the first page has
            // loaded, pollNewData does nothing.
            pollNewData();
        }
    }
}
