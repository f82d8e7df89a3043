/*
 * Builds and renders one comment line. A factory copies fields into a plain entity, and setEntity
 * turns it into styled text, putting "回复 name：" in front with the name coloured when there is a
 * reply target.
 */
package com.example.sodasoccer.ui.widget.PinglunLayout;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 一条评论的文字：有被回复人时显示 "回复 名字：内容"
 */
public class Lu_Comment_TextView extends TextView {

    public Lu_Comment_TextView(Context context) {
        super(context);
    }

    /**
     * Copies the string arguments into a new entity; the tag argument is not copied.
     */
    public Lu_PingLun_info_Entity getLu_pingLun_info_entity(String commentId, String userId, String userName,
                                                            String userHead, String replyUserId, String replyUserName,
                                                            Object tag, String comment) {
        Lu_PingLun_info_Entity entity = new Lu_PingLun_info_Entity();
        entity.commentId = commentId;
        entity.userId = userId;
        entity.userName = userName;
        entity.userHead = userHead;
        entity.replyUserId = replyUserId;
        entity.replyUserName = replyUserName;
        entity.comment = comment;
        return entity;
    }

    public void setEntity(Lu_PingLun_info_Entity entity) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // isEmpty covers both null and empty names, so a comment with no reply target renders as
        // plain text.
        if (!TextUtils.isEmpty(entity.replyUserName)) {
            text.append("回复 ");
            int start = text.length();
            text.append(entity.replyUserName);
            // The span covers only the name, from start to the current length; EXCLUSIVE_EXCLUSIVE
            // keeps text appended afterwards, such as the colon, out of the colour.
            text.setSpan(new ForegroundColorSpan(0xff3a8ee6), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("：");
        }
        // A null comment leaves just the reply prefix, or empty text.
        if (entity.comment != null) {
            text.append(entity.comment);
        }
        setText(text);
    }

    /**
     * Holds one comment's ids, author, reply target and text; any field may be null.
     */
    public static class Lu_PingLun_info_Entity {
        public String commentId;
        public String userId;
        public String userName;
        public String userHead;
        public String replyUserId;
        public String replyUserName;
        public String comment;
    }
}
