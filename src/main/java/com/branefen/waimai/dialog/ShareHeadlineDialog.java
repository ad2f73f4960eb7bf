/*
 * Shows a ShareHeadlineMode's title. Send builds a plain-text share of the title and link and
 * opens the system chooser, and both send and cancel close the dialog.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.branefen.common.model.ShareHeadlineMode;
import com.branefen.waimai.R;

/**
 * Shows a headline's title and shares its title and link through the system share chooser.
 */
public class ShareHeadlineDialog extends Dialog implements View.OnClickListener {
    private ShareHeadlineMode item;

    public ShareHeadlineDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before show, because onCreate reads the item's title.
     */
    public void setItem(ShareHeadlineMode item) {
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_headline);
        ((TextView) findViewById(R.id.tv_share_title)).setText(item.getTitle());
        findViewById(R.id.tv_share_send).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share_send) {
            // For example, title "T" with a link gives "T", a newline, then the link. With no link
            // the text is just "T", and a null title starts from an empty string.
            String text = item.getTitle() == null ? "" : item.getTitle();
            if (!TextUtils.isEmpty(item.getLink())) {
                text = text + "\n" + item.getLink();
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The subject uses the raw title, which may be null.
            send.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, text);
            getContext().startActivity(Intent.createChooser(send, getContext().getString(R.string.hl_share_to)));
        }
        // Runs on every click, so cancel only closes the dialog.
        dismiss();
    }
}
