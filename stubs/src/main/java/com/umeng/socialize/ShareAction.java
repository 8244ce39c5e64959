// Stand-in for Umeng share's share board (the share SDK is not served): hands the image and text to
// Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private UMImage image;
    private String text = "";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Ignores the platforms, which in Umeng's board limit the ones shown; Android's chooser below
     * lists every app that takes the intent.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public void open(ShareBoardConfig config) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (image != null && image.getBitmap() != null) {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.getBitmap(), "share", text);
            if (uri != null) {
                send.setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            }
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
