/*
 * Turns MessageInfo rows into RecyclerView items: the row's type picks a left or right layout, and
 * binding shows either a picture or the text, plus a state label when the layout has one. The list
 * is the caller's own instance, so ChatActivity changes it in place and then makes the matching
 * notify call.
 */
package com.cn.jalrivel.gphq.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.chat.enity.MessageInfo;
import com.cn.jalrivel.gphq.chat.util.Constants;

import java.io.File;
import java.util.List;

/**
 * Chat rows: received messages on the left, sent ones on the right with their send state. A
 * picture is shown from getPic, or from the local file while it is uploading.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with ChatActivity, which appends, inserts at the top and removes rows in this same
     * list; the adapter keeps only the reference.
     */
    private List<MessageInfo> messageInfos;

    public ChatAdapter(Context context, List<MessageInfo> data) {
        this.context = context;
        messageInfos = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's own type, so onCreateViewHolder receives CHAT_ITEM_TYPE_LEFT
        // or CHAT_ITEM_TYPE_RIGHT.
        return messageInfos.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than CHAT_ITEM_TYPE_LEFT gets the right-hand layout.
        int layout = viewType == Constants.CHAT_ITEM_TYPE_LEFT ? R.layout.item_chat_left : R.layout.item_chat_right;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageInfo messageInfo = messageInfos.get(position);
        holder.time.setText(messageInfo.getTime());
        // Holders are reused, so each branch sets both visibilities; otherwise a text row could
        // keep a picture left over from an earlier bind.
        if (messageInfo.getImageUrl() != null || messageInfo.getFilepath() != null) {
            holder.content.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            // The server address wins over the local file: once a picture is sent, fillFrom sets
            // imageUrl and the row switches from the cached file to the uploaded copy.
            if (messageInfo.getImageUrl() != null) {
                Glide.with(context).load(messageInfo.getImageUrl()).into(holder.picture);
            } else {
                Glide.with(context).load(new File(messageInfo.getFilepath())).into(holder.picture);
            }
        } else {
            holder.picture.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(messageInfo.getContent());
        }
        // Only sent rows have a state
        if (holder.state != null) {
            switch (messageInfo.getSendState()) {
                case Constants.CHAT_ITEM_SENDING:
                    holder.state.setText("发送中");
                    break;
                case Constants.CHAT_ITEM_SEND_ERROR:
                    holder.state.setText("发送失败");
                    break;
                // CHAT_ITEM_SEND_SUCCESS and any other value show the delivered label.
                default:
                    holder.state.setText("已送达");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return messageInfos == null ? 0 : messageInfos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView content;
        ImageView picture;
        TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.chat_time);
            content = itemView.findViewById(R.id.chat_content);
            picture = itemView.findViewById(R.id.chat_picture);
            // When the inflated layout has no chat_state view, findViewById leaves state null, and
            // onBindViewHolder then skips the label.
            state = itemView.findViewById(R.id.chat_state);
        }
    }
}
