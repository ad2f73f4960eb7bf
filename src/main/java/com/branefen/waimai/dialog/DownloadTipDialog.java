/*
 * Dialog with a cancel button and a download button. Download closes it and sends an ACTION_VIEW
 * intent for the link given to the constructor.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.branefen.waimai.R;

/**
 * Asks whether to download the wholesaler app; "下载" opens the link in a browser.
 */
public class DownloadTipDialog extends Dialog {

    private final Context context;
    private final String link;

    public DownloadTipDialog(Context context, String link) {
        super(context);
        this.context = context;
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_tip_layout);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvDownload = findViewById(R.id.tv_download);
        tvCancel.setOnClickListener(v -> dismiss());
        tvDownload.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets the stored context start the activity even when that context isn't an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
}
