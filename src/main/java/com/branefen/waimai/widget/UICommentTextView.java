/*
 * Builds the comment line in a SpannableStringBuilder: each name is appended and coloured with its
 * own span, then the separator and content follow uncoloured, and the result replaces the view's
 * text. The reply form puts the common_reply string between the two names.
 */
package com.branefen.waimai.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.branefen.waimai.R;

/**
 * One comment line: "user: content", or "user 回复 replyUser: content" for a reply; the names are
 * coloured.
 */
public class UICommentTextView extends AppCompatTextView {

    public UICommentTextView(Context context) {
        super(context);
    }

    public UICommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UICommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextContent(String user, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, user);
        // A null content becomes empty, giving "name: " rather than "name: null".
        builder.append(": ").append(content == null ? "" : content);
        setText(builder);
    }

    public void setTextContent(String user, String replyUser, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, user);
        builder.append(getContext().getString(R.string.common_reply));
        appendName(builder, replyUser);
        builder.append(": ").append(content == null ? "" : content);
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, String name) {
        // start is taken before appending so the span covers exactly this name, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the colour; a null name is
        // appended as empty text.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.common_comment_name)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
